/*
 * Wraps a class_6544.class_6546 value for continentalness so biome code can pass named presets
 * instead of raw bounds. of() spans -1 to 1, of(val) goes through the single-argument
 * method_38120, and of(min, max) and every preset go through method_38121 with a lower and an
 * upper bound.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_6544;

public class Continentalness {
    final class_6544.class_6546 val;
    public Continentalness(class_6544.class_6546 val) {
        this.val = val;
    }

    public class_6544.class_6546 get() {
        return val;
    }

    public static Continentalness of() {
        return new Continentalness(class_6544.class_6546.method_38121(-1f, 1f));
    }

    public static Continentalness of(float val) {
        return new Continentalness(class_6544.class_6546.method_38120(val));
    }

    public static Continentalness of(float min, float max) {
        return new Continentalness(class_6544.class_6546.method_38121(min, max));
    }

    /**
     * deepOcean, ocean, beach, lowLands, midLands and highLands meet end to end from -1.05 up to
     * 1, e.g. ocean ends at -0.19 where beach starts; river spans -0.11 to 0.55 across them, so
     * 0.1 lies in both river and midLands.
     */
    public static Continentalness deepOcean() {
        return new Continentalness(class_6544.class_6546.method_38121(-1.05f,-0.455f));
    }

    public static Continentalness ocean() {
        return new Continentalness(class_6544.class_6546.method_38121(-.455f,-0.19f));
    }

    public static Continentalness beach() {
        return new Continentalness(class_6544.class_6546.method_38121(-.19f,-0.11f));
    }

    public static Continentalness river() {
        return new Continentalness(class_6544.class_6546.method_38121(-.11f,0.55f));
    }

    public static Continentalness lowLands() {
        return new Continentalness(class_6544.class_6546.method_38121(-.11f,0.03f));
    }

    public static Continentalness midLands() {
        return new Continentalness(class_6544.class_6546.method_38121(0.03f,0.3f));
    }

    public static Continentalness highLands() {
        return new Continentalness(class_6544.class_6546.method_38121(.3f,1f));
    }
}
