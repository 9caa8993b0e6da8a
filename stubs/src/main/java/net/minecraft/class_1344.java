// Stand-in for Minecraft's EscapeSunlightGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1344 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;

    public class_1344(class_1314 mob, double speed) { this.mob = mob; this.speed = speed; }

    /** Sunlight and burning are not modelled: never starts. */
    @Override public boolean method_6264() { return false; }
}
