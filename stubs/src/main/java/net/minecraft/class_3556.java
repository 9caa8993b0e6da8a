// Stand-in for Minecraft's ChunkToNibbleArrayMap (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/** Section position -> light array. */
public abstract class class_3556<M extends class_3556<M>> {
    protected final Long2ObjectOpenHashMap<class_2804> field_15791;

    protected class_3556(Long2ObjectOpenHashMap<class_2804> arrays) { this.field_15791 = arrays; }

    /** Replaces the section's array with a copy and hands the copy back (null when there is none). */
    public class_2804 method_15502(long sectionPos) {
        class_2804 array = field_15791.get(sectionPos);
        if (array == null) return null;
        class_2804 copy = array.copy();
        field_15791.put(sectionPos, copy);
        return copy;
    }

    /** Host: the plain concrete map. */
    public static final class Simple extends class_3556<Simple> {
        public Simple() { super(new Long2ObjectOpenHashMap<>()); }
    }
}
