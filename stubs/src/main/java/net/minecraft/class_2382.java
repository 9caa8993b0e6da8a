// Stand-in for Minecraft's Vec3i (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    protected int x, y, z;

    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    public double method_10262(class_2382 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }
    /** Squared distance from this position's corner to a point (as the game measures). */
    public double method_19770(class_2374 p) {
        double dx = x - p.method_10216(), dy = y - p.method_10214(), dz = z - p.method_10215();
        return dx * dx + dy * dy + dz * dz;
    }
    public int method_19455(class_2382 o) {
        return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof class_2382)) return false;
        class_2382 v = (class_2382) o;
        return x == v.x && y == v.y && z == v.z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public int compareTo(class_2382 o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }
    /**
     * Prints [x, y, z], where the game prints the class name with x=, y=, z= fields.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
