/*
 * Wraps a class_6544.class_6546 value for humidity; of() spans -1 to 1, of(val) uses the
 * one-argument method_38120, and of(min, max) and the presets use method_38121 with lower and
 * upper bounds.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Humidity {
    final class_6544.class_6546 val;
    public Humidity(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Humidity of() {
        return new Humidity(class_6544.class_6546.method_38121(-1f, 1f));
    }

    public static Humidity of(float val) {
        return new Humidity(class_6544.class_6546.method_38120(val));
    }

    public static Humidity of(float min, float max) {
        return new Humidity(class_6544.class_6546.method_38121(min, max));
    }

    /**
     * The five presets meet end to end across -1 to 1 at -0.35, -0.1, 0.1 and 0.3, so average is
     * the narrow band around zero.
     */
    public static Humidity veryDry() {
        return new Humidity(class_6544.class_6546.method_38121(-1f,-0.35f));
    }

    public static Humidity dry() {
        return new Humidity(class_6544.class_6546.method_38121(-0.35f,-0.1f));
    }

    public static Humidity average() {
        return new Humidity(class_6544.class_6546.method_38121(-0.1f,0.1f));
    }

    public static Humidity wet() {
        return new Humidity(class_6544.class_6546.method_38121(0.1f,0.3f));
    }

    public static Humidity veryWet() {
        return new Humidity(class_6544.class_6546.method_38121(0.3f,1f));
    }

}
