// Stand-in for Minecraft's Vec3d (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_243 implements class_2374 {
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    /** Host: the zero vector. */
    public static final class_243 ZERO = new class_243(0, 0, 0);

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    public static class_243 method_24953(class_2382 v) {
        return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5);
    }

    public double method_10216() { return field_1352; }
    public double method_10214() { return field_1351; }
    public double method_10215() { return field_1350; }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 add(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    public class_243 method_1020(class_243 v) { return method_1023(v.field_1352, v.field_1351, v.field_1350); }
    /** {@code v - this}. */
    public class_243 method_1035(class_243 v) { return new class_243(v.field_1352 - field_1352, v.field_1351 - field_1351, v.field_1350 - field_1350); }
    public class_243 method_1021(double f) { return method_18805(f, f, f); }
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }
    public double method_1033() { return Math.sqrt(method_1026(this)); }
    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? new class_243(0, 0, 0) : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }
    public double method_1022(class_243 v) { return Math.sqrt(squaredDistanceTo(v)); }
    public double squaredDistanceTo(class_243 v) {
        double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    /** Rotates about the Y axis by {@code angle} radians. */
    public class_243 method_1024(float angle) {
        // This computes in double with Math.cos and Math.sin. The game's rotateY takes float
        // cosine and sine from MathHelper's lookup table, so results can differ slightly.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(field_1352 * c + field_1350 * s, field_1351, field_1350 * c - field_1352 * s);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof class_243)) return false;
        class_243 v = (class_243) o;
        return Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
