/*
 * Wraps a class_6544.class_6546 value for weirdness with no named presets: of() spans -1 to 1,
 * of(val) uses the one-argument method_38120 and of(min, max) uses method_38121 with lower and
 * upper bounds.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Weirdness {
    final class_6544.class_6546 val;
    public Weirdness(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Weirdness of() {
        return new Weirdness(class_6544.class_6546.method_38121(-1f, 1f));
    }

    public static Weirdness of(float val) {
        return new Weirdness(class_6544.class_6546.method_38120(val));
    }

    public static Weirdness of(float min, float max) {
        return new Weirdness(class_6544.class_6546.method_38121(min, max));
    }

}
