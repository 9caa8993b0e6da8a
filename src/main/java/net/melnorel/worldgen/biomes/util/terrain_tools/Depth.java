/*
 * Wraps a class_6544.class_6546 value for depth, built from a min and max by range and the regular
 * and total presets, or from one point by of(point).
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Depth {
    final class_6544.class_6546 val;
    public Depth(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Depth range(float min, float max) {
        return new Depth(class_6544.class_6546.method_38121(min,max));
    }

    public static Depth regular() {
        return new Depth(class_6544.class_6546.method_38121(0.2f, 0.9f));
    }

    /**
     * Spans -2 to 2, twice the -1 to 1 default the sibling wrappers use in of().
     */
    public static Depth total() {
        return new Depth(class_6544.class_6546.method_38121(-2f,2f));
    }

    public static Depth of(float point) {
        return new Depth(class_6544.class_6546.method_38120(point));
    }
}
