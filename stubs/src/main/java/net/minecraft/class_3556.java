// Stand-in for Minecraft's ChunkToNibbleArrayMap (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/** Section position -> light array. */
public abstract class class_3556<M extends class_3556<M>> {
    protected final Long2ObjectOpenHashMap<class_2804> field_15791;

    protected class_3556(Long2ObjectOpenHashMap<class_2804> arrays) { this.field_15791 = arrays; }

    /** Replaces the section's array with a copy and hands the copy back (the section must have one). */
    public class_2804 method_15502(long sectionPos) {
        class_2804 copy = field_15791.get(sectionPos).copy();
        field_15791.put(sectionPos, copy);
        return copy;
    }

    /** Host: the plain concrete map. */
    public static final class Simple extends class_3556<Simple> {
        public Simple() { super(new Long2ObjectOpenHashMap<>()); }
    }
}
