// Stand-in for Minecraft's ChunkPos (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1923 {
    public final int field_9181; // x
    public final int field_9180; // z

    public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    public static long toLong(int x, int z) { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
    public long method_8324() { return toLong(field_9181, field_9180); }
    public class_2338 method_8323() { return new class_2338(field_9181 << 4, 0, field_9180 << 4); }

    @Override public boolean equals(Object o) {
        return o instanceof class_1923 && ((class_1923) o).field_9181 == field_9181 && ((class_1923) o).field_9180 == field_9180;
    }
    /**
     * Hashes the packed long, not with Minecraft's ChunkPos formula; equal positions still hash
     * alike.
     */
    @Override public int hashCode() { return Long.hashCode(method_8324()); }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
