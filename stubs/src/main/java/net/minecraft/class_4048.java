// Stand-in for Minecraft's EntityDimensions (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4048 {
    public final float width;
    public final float height;
    public final boolean fixed;

    public class_4048(float width, float height, boolean fixed) {
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    public static class_4048 method_18384(float p0, float p1) { return new class_4048(p0, p1, false); }
    public static class_4048 method_18385(float p0, float p1) { return new class_4048(p0, p1, true); }

    // The box of these dimensions standing at (x, y, z).
    public class_238 getBoxAt(double x, double y, double z) {
        return class_238.method_30048(new class_243(x, y + height / 2.0, z), width, height, width);
    }

    @Override
    public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
