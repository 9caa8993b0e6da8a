// Stand-in for Minecraft's BlockPos (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    // long packing: x 26 bits (high), z 26 bits, y 12 bits (low)
    private static final int BITS_XZ = 26, BITS_Y = 12;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1, MASK_Y = (1L << BITS_Y) - 1;

    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 v) { this(v.method_10263(), v.method_10264(), v.method_10260()); }

    /** Host helper: the block containing a point. */
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public static long asLong(int x, int y, int z) {
        return ((x & MASK_XZ) << (BITS_Y + BITS_XZ)) | ((z & MASK_XZ) << BITS_Y) | (y & MASK_Y);
    }
    public long method_10063() { return asLong(x, y, z); }
    public static int method_10061(long l) { return (int) (l >> (BITS_Y + BITS_XZ)); }
    public static int method_10071(long l) { return (int) (l << (64 - BITS_Y) >> (64 - BITS_Y)); }
    public static int method_10083(long l) { return (int) (l << (64 - BITS_Y - BITS_XZ) >> (64 - BITS_XZ)); }
    public static class_2338 method_10092(long l) { return new class_2338(method_10061(l), method_10071(l), method_10083(l)); }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
    }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    public class_2338 method_10079(class_2350 d, int n) {
        return method_10069(d.getOffsetX() * n, d.getOffsetY() * n, d.getOffsetZ() * n);
    }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    public class_2338 method_10095() { return method_10069(0, 0, -1); }
    public class_2338 method_10076(int n) { return method_10069(0, 0, -n); }
    public class_2338 method_10072() { return method_10069(0, 0, 1); }
    public class_2338 method_10077(int n) { return method_10069(0, 0, n); }
    public class_2338 method_10067() { return method_10069(-1, 0, 0); }
    public class_2338 method_10088(int n) { return method_10069(-n, 0, 0); }
    public class_2338 method_10078() { return method_10069(1, 0, 0); }
    public class_2338 method_10089(int n) { return method_10069(n, 0, 0); }

    public class_2338.class_2339 method_25503() { return new class_2339(x, y, z); }
    /** Host helper: an immutable copy (a Mutable hands back a fresh BlockPos). */
    public class_2338 toImmutable() { return this; }

    /** Every position in the box spanned by the two corners, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        // The whole box is built here as a list of new immutable positions when the method is
        // called. The game's BlockPos.iterate instead yields lazily and hands back one reused
        // Mutable that changes on each step, so code written for the game must call toImmutable
        // before storing a result.
        List<class_2338> out = new ArrayList<>();
        for (int z = z0; z <= z1; z++) for (int y = y0; y <= y1; y++) for (int x = x0; x <= x1; x++) out.add(new class_2338(x, y, z));
        return out;
    }

    /** Positions within the given ranges of the center, nearest (Manhattan distance) first. */
    public static Iterable<class_2338> method_25996(class_2338 c, int rx, int ry, int rz) {
        // Positions are built eagerly here as fresh immutable objects. The game's iterateOutwards
        // is lazy and returns the same reused Mutable for every position it yields.
        List<class_2338> out = new ArrayList<>();
        int max = rx + ry + rz;
        for (int d = 0; d <= max; d++)
            for (int dx = -Math.min(rx, d); dx <= Math.min(rx, d); dx++) {
                int restX = d - Math.abs(dx);
                for (int dy = -Math.min(ry, restX); dy <= Math.min(ry, restX); dy++) {
                    int dz = restX - Math.abs(dy);
                    if (dz > rz) continue;
                    out.add(new class_2338(c.x + dx, c.y + dy, c.z + dz));
                    if (dz != 0) out.add(new class_2338(c.x + dx, c.y + dy, c.z - dz));
                }
            }
        return out;
    }

    /** {@code count} random positions within {@code range} of the center on each axis. */
    public static Iterable<class_2338> method_34848(class_5819 random, int count, class_2338 c, int range) {
        // All count times three random draws happen here at call time, and walking the list twice
        // gives the same positions. The game's iterateRandomly draws as the iterable is walked and
        // reuses one Mutable for the positions.
        List<class_2338> out = new ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++)
            out.add(new class_2338(c.x + random.method_43048(2 * range + 1) - range,
                    c.y + random.method_43048(2 * range + 1) - range,
                    c.z + random.method_43048(2 * range + 1) - range));
        return out;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2338.class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public class_2338.class_2339 method_16363(long l) { return method_10103(method_10061(l), method_10071(l), method_10083(l)); }
        public class_2338.class_2339 method_33098(int y) { this.y = y; return this; }
        @Override public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
        @Override public class_2338 toImmutable() { return new class_2338(x, y, z); }
    }
}
