/*
 * Wraps a class_6544.class_6546 value for erosion so biome code can pass named presets instead of
 * raw bounds. of() spans -1 to 1, of(val) goes through the single-argument method_38120, and
 * of(min, max) and every preset go through method_38121 with a lower and an upper bound.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Erosion {
    final class_6544.class_6546 val;
    public Erosion(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Erosion of() {
        return new Erosion(class_6544.class_6546.method_38121(-1f, 1f));
    }

    public static Erosion of(float val) {
        return new Erosion(class_6544.class_6546.method_38120(val));
    }

    public static Erosion of(float min, float max) {
        return new Erosion(class_6544.class_6546.method_38121(min, max));
    }

    /**
     * Presets run end to end from -1 to 1, breaking at -0.78, -0.375, -0.2225, 0.05, 0.45 and
     * 0.55.
     */
    public static Erosion extremelyUneven() {
        return new Erosion(class_6544.class_6546.method_38121(-1f,-0.78f));
    }

    public static Erosion veryUneven() {
        return new Erosion(class_6544.class_6546.method_38121(-0.78f,-0.375f));
    }

    public static Erosion uneven() {
        return new Erosion(class_6544.class_6546.method_38121(-0.375f,-0.2225f));
    }

    /**
     * Given the same -0.375 to -0.2225 bounds as uneven.
     */
    public static Erosion slightlyUneven() {
        return new Erosion(class_6544.class_6546.method_38121(-0.375f,-0.2225f));
    }

    public static Erosion slightlyEven() {
        return new Erosion(class_6544.class_6546.method_38121(-0.2225f,0.05f));
    }

    public static Erosion even() {
        return new Erosion(class_6544.class_6546.method_38121(0.05f,0.45f));
    }

    public static Erosion veryEven() {
        return new Erosion(class_6544.class_6546.method_38121(0.45f,0.55f));
    }

    public static Erosion extremelyEven() {
        return new Erosion(class_6544.class_6546.method_38121(0.55f,1f));
    }

}
