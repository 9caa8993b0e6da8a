// Stand-in for Minecraft's FoliageColors (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1926 {
    /** Host: the default foliage colour. */
    public static int defaultColor = 0x48B518;

    public static int method_8341() { return defaultColor; }
}
