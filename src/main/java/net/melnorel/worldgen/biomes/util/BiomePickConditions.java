/*
 * Immutable value holding a temperature level, a humidity level and a weirdness range, built only
 * through create. Each is...Locale method tests for exactly one level, and the predicates held in
 * BiomePlacementParameters use these tests to decide whether a CompleteBiome can be picked.
 */
package net.melnorel.worldgen.biomes.util;

import net.minecraft.class_6544;

public class BiomePickConditions {
    // Fields

    private final int temperature;
    private final int humidity;
    private final class_6544.class_6546 weirdness;

    // Constructors

    /**
     * temperature: 0 - 4 (ascending from freezing to hot); humidity: 0 - 4 (ascending from very dry to very wet)
     */
    private BiomePickConditions(int temp, int humidity, class_6544.class_6546 weirdness) {
        // The ranges are not checked. A temperature of 5 makes all five temperature tests false,
        // and the same holds for humidity.
        this.temperature = temp;
        this.humidity = humidity;
        this.weirdness = weirdness;
    }

    // Worldgen methods

    public boolean isFreezingLocale() {
        return this.temperature == 0;
    }

    public boolean isColdLocale() {
        return this.temperature == 1;
    }

    public boolean isTemperateLocale() {
        return this.temperature == 2;
    }

    public boolean isWarmLocale() {
        return this.temperature == 3;
    }

    public boolean isHotLocale() {
        return this.temperature == 4;
    }

    public boolean isVeryDryLocale() {
        return this.humidity == 0;
    }

    public boolean isDryLocale() {
        return this.humidity == 1;
    }

    public boolean isAverageHumidityLocale() {
        return this.humidity == 2;
    }

    public boolean isWetLocale() {
        return this.humidity == 3;
    }

    public boolean isVeryWetLocale() {
        return this.humidity == 4;
    }

    // Getters

    public class_6544.class_6546 weirdness() {
        // The weirdness range is returned as given, with no level test, so a predicate must
        // compare it itself.
        return this.weirdness;
    }

    // Creators

    public static BiomePickConditions create(int temp, int humidity, class_6544.class_6546 weirdness) {
        // Passes the arguments unchanged to the private constructor.
        return new BiomePickConditions(temp, humidity, weirdness);
    }
}
