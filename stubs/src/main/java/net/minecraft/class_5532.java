// Stand-in for Minecraft's NoPenaltyTargeting (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5532 {
    /** A random block (bottom centre) within the ranges around the mob. */
    public static class_243 method_31510(class_1314 mob, int horizontalRange, int verticalRange) {
        class_5819 r = mob.method_6051();
        class_2338 p = mob.method_24515();
        int x = p.method_10263() + r.method_43048(2 * horizontalRange + 1) - horizontalRange;
        int y = p.method_10264() + r.method_43048(2 * verticalRange + 1) - verticalRange;
        int z = p.method_10260() + r.method_43048(2 * horizontalRange + 1) - horizontalRange;
        // Never null here, unlike Minecraft's.
        return new class_243(x + 0.5, y, z + 0.5);
    }
}
