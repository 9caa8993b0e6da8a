// Stand-in for Minecraft's MultiNoiseUtil (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_6544 {
    public static class_6544.class_4762 method_38118(class_6546 temperature, class_6546 humidity, class_6546 continentalness, class_6546 erosion, class_6546 depth, class_6546 weirdness, float offset) {
        return new class_4762(temperature, humidity, continentalness, erosion, depth, weirdness, offset);
    }

    /** A point or box in the six noise dimensions. */
    public record class_4762(class_6546 temperature, class_6546 humidity, class_6546 continentalness,
                             class_6546 erosion, class_6546 depth, class_6546 weirdness, float offset) {
    }

    /**
     * Holds the floats as given; the game's range stores longs, each float times 10000.
     */
    public record class_6546(float min, float max) {
        public static class_6544.class_6546 method_38120(float point) { return new class_6546(point, point); }
        public static class_6544.class_6546 method_38121(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new class_6546(min, max);
        }
    }
}
