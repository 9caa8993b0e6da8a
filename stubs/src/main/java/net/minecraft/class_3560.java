// Stand-in for Minecraft's LightStorage (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

/** Light values by block, kept per section in a class_3556 map. */
public class class_3560<M extends class_3556<M>> {
    protected final M field_15796;
    protected final LongSet field_15802 = new LongOpenHashSet();
    protected final LongSet field_16448 = new LongOpenHashSet();

    public class_3560(M storage) { this.field_15796 = storage; }

    /** A section's first write since it was marked takes a copy of its array, later ones the array itself; the section and its neighbours are marked for update. */
    protected void method_15525(long blockPos, int value) {
        long section = class_4076.method_18691(blockPos);
        class_2804 array = field_15802.add(section) ? field_15796.method_15502(section) : method_15522(section, true);
        array.method_12145(class_4076.method_18684(class_2338.method_10061(blockPos)), class_4076.method_18684(class_2338.method_10071(blockPos)), class_4076.method_18684(class_2338.method_10083(blockPos)), value);
        class_4076.method_39490(blockPos, field_16448::add);
    }
    /** The section's array; with create, a new one is made when there is none. */
    protected class_2804 method_15522(long sectionPos, boolean create) {
        class_2804 array = field_15796.field_15791.get(sectionPos);
        // The game never makes an array here; its flag picks the cached or uncached map.
        if (array == null && create) field_15796.field_15791.put(sectionPos, array = new class_2804());
        return array;
    }
    /** Host: the stored light at a block (0 where nothing was stored). */
    public int getLight(class_2338 pos) {
        class_2804 array = method_15522(class_4076.method_18691(pos.method_10063()), false);
        return array == null ? 0 : array.get(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15);
    }
}
