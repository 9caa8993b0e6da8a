/*
 * Wraps a class_6544.class_6546 value for temperature; of() spans -1 to 1, of(val) uses the
 * one-argument method_38120, and of(min, max) and the presets use method_38121 with lower and
 * upper bounds.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Temperature {
    final class_6544.class_6546 val;
    public Temperature(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Temperature of() {
        return new Temperature(class_6544.class_6546.method_38121(-1f, 1f));
    }

    public static Temperature of(float val) {
        return new Temperature(class_6544.class_6546.method_38120(val));
    }

    public static Temperature of(float min, float max) {
        return new Temperature(class_6544.class_6546.method_38121(min, max));
    }

    /**
     * The five presets meet end to end across -1 to 1 at -0.45, -0.15, 0.2 and 0.55, so temperate
     * sits just either side of zero.
     */
    public static Temperature freezing() {
        return new Temperature(class_6544.class_6546.method_38121(-1f,-0.45f));
    }

    public static Temperature cold() {
        return new Temperature(class_6544.class_6546.method_38121(-0.45f,-0.15f));
    }

    public static Temperature temperate() {
        return new Temperature(class_6544.class_6546.method_38121(-0.15f,0.2f));
    }

    public static Temperature warm() {
        return new Temperature(class_6544.class_6546.method_38121(0.2f,0.55f));
    }

    public static Temperature hot() {
        return new Temperature(class_6544.class_6546.method_38121(0.55f,1f));
    }

}
