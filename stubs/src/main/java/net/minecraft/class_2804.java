// Stand-in for Minecraft's ChunkNibbleArray (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** 16x16x16 light values, one per block of a section. */
public class class_2804 {
    private final byte[] values = new byte[4096];

    /**
     * Stores the whole value here; the game's array keeps only its low four bits.
     */
    public void method_12145(int x, int y, int z, int value) { values[y << 8 | z << 4 | x] = (byte) value; }
    /** Host: the value at (x, y, z) within the section. */
    public int get(int x, int y, int z) { return values[y << 8 | z << 4 | x]; }
    /** Host: an independent copy. */
    public class_2804 copy() { class_2804 c = new class_2804(); System.arraycopy(values, 0, c.values, 0, values.length); return c; }
}
