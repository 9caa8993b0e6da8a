// Stand-in for Minecraft's SwimGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) { this.mob = mob; }

    @Override public boolean method_6264() { return mob.method_5799(); }
    @Override public boolean method_38846() { return true; }
    /**
     * Jumps every tick; the game does so with an 80% chance.
     */
    @Override public void method_6268() { mob.getJumpControl().method_6233(); }
}
