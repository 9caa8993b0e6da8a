// Stand-in for Minecraft's GrassColors (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1933 {
    /** Host: the grass colour (no colour map here, so one colour). */
    public static int color = 0x91BD59;

    public static int method_8377(double temperature, double downfall) { return color; }
}
