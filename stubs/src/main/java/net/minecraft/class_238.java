// Stand-in for Minecraft's Box (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_238 {
    public final double field_1323; // minX
    public final double minY;
    public final double field_1321; // minZ
    public final double field_1320; // maxX
    public final double maxY;
    public final double field_1324; // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); minY = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); maxY = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }
    /** The unit box of a block. */
    public class_238(class_2338 p) {
        this(p.method_10263(), p.method_10264(), p.method_10260(), p.method_10263() + 1, p.method_10264() + 1, p.method_10260() + 1);
    }
    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    public static class_238 method_30048(class_243 c, double dx, double dy, double dz) {
        return new class_238(c.field_1352 - dx / 2, c.field_1351 - dy / 2, c.field_1350 - dz / 2, c.field_1352 + dx / 2, c.field_1351 + dy / 2, c.field_1350 + dz / 2);
    }

    public double method_17939() { return field_1320 - field_1323; }
    public double method_17940() { return maxY - minY; }
    public double method_17941() { return field_1324 - field_1321; }
    public double method_995() { return (method_17939() + method_17940() + method_17941()) / 3.0; }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, minY - y, field_1321 - z, field_1320 + x, maxY + y, field_1324 + z);
    }
    public class_238 method_1014(double d) { return method_1009(d, d, d); }
    public class_238 offset(double x, double y, double z) {
        return new class_238(field_1323 + x, minY + y, field_1321 + z, field_1320 + x, maxY + y, field_1324 + z);
    }
    public class_238 method_997(class_243 v) { return offset(v.field_1352, v.field_1351, v.field_1350); }
    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= minY && y < maxY && z >= field_1321 && z < field_1324;
    }
    /** Host helper: true when the two boxes overlap. */
    public boolean intersects(class_238 b) {
        return field_1323 < b.field_1320 && field_1320 > b.field_1323 && minY < b.maxY && maxY > b.minY && field_1321 < b.field_1324 && field_1324 > b.field_1321;
    }
    public class_243 getCenter() { return new class_243((field_1323 + field_1320) / 2, (minY + maxY) / 2, (field_1321 + field_1324) / 2); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof class_238)) return false;
        class_238 b = (class_238) o;
        // Coordinates are compared with == here, so 0.0 matches -0.0 and NaN never matches. The
        // game's Box compares each coordinate with Double.compare.
        return field_1323 == b.field_1323 && minY == b.minY && field_1321 == b.field_1321 && field_1320 == b.field_1320 && maxY == b.maxY && field_1324 == b.field_1324;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1323, minY, field_1321, field_1320, maxY, field_1324); }
    @Override public String toString() { return "AABB[" + field_1323 + ", " + minY + ", " + field_1321 + "] -> [" + field_1320 + ", " + maxY + ", " + field_1324 + "]"; }
}
