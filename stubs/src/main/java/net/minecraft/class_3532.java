// Stand-in for Minecraft's MathHelper (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3532 {
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15375(float v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    /**
     * Exact Math.sin and Math.cos, whereas Minecraft reads a sine table, so results can differ
     * slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /**
     * Exact too, while Minecraft's atan2 is table-based.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** Wraps an angle into [-180, 180). */
    public static float method_15393(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
}
