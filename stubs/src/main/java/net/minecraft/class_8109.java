// Stand-in for Minecraft's DamageSources (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

// One shared instance per kind; sources with an attacker are made per call.
public class class_8109 {
    /**
     * Each kind is made from a name string alone, unlike the game, which looks up its damage type
     * in the registry manager the instance is built with.
     */
    private final class_1282 onFire = new class_1282("onFire", null);
    private final class_1282 lava = new class_1282("lava", null);
    private final class_1282 inWall = new class_1282("inWall", null);
    private final class_1282 cramming = new class_1282("cramming", null);
    private final class_1282 fall = new class_1282("fall", null);
    private final class_1282 flyIntoWall = new class_1282("flyIntoWall", null);
    private final class_1282 outOfWorld = new class_1282("outOfWorld", null);
    private final class_1282 generic = new class_1282("generic", null);
    private final class_1282 magic = new class_1282("magic", null);
    private final class_1282 stalagmite = new class_1282("stalagmite", null);
    private final class_1282 genericKill = new class_1282("genericKill", null);

    public class_1282 method_48802(class_1657 p0) { return new class_1282("player", p0); }
    public class_1282 method_48812(class_1309 p0) { return new class_1282("mob", p0); }
    public class_1282 method_48813() { return onFire; }
    public class_1282 method_48817() { return lava; }
    public class_1282 method_48821(class_1297 p0) { return new class_1282("sonic_boom", p0); }
    public class_1282 method_48822() { return inWall; }
    public class_1282 method_48823() { return cramming; }
    public class_1282 method_48827() { return fall; }
    public class_1282 method_48828() { return flyIntoWall; }
    public class_1282 method_48829() { return outOfWorld; }
    public class_1282 method_48830() { return generic; }
    public class_1282 method_48831() { return magic; }
    public class_1282 method_48837() { return stalagmite; }
    public class_1282 method_51847() { return genericKill; }
}
