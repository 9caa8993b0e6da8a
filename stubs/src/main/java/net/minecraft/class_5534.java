// Stand-in for Minecraft's FuzzyTargeting (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5534 {
    /** A random block (bottom centre) within the ranges around the mob. */
    public static class_243 method_31527(class_1314 mob, int horizontalRange, int verticalRange) {
        // Never null here, unlike Minecraft's.
        return class_5532.method_31510(mob, horizontalRange, verticalRange);
    }
}
