// Stand-in for Minecraft's AvoidSunlightGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1384 extends class_1352 {
    private final class_1314 mob;

    public class_1384(class_1314 mob) { this.mob = mob; }

    /** Sunlight is not modelled: never starts. */
    @Override public boolean method_6264() { return false; }
}
