/*
 * Describes where a biome may be placed, in one of two forms. The generic creators store explicit
 * ranges taken from the terrain_tools wrappers through get() and leave the predicate null. The
 * special creators store only a predicate over BiomePickConditions and leave all six ranges null.
 * Every instance carries a CompleteBiome.Type that tells which form it is. CompleteBiome reads
 * these through the getters: canBePicked tests the predicate, isCave checks depth and getTypes
 * collects the type.
 */
package net.melnorel.worldgen.biomes.util;

import java.util.function.Predicate;

import net.minecraft.class_6544;
import net.melnorel.worldgen.biomes.util.terrain_tools.Continentalness;
import net.melnorel.worldgen.biomes.util.terrain_tools.Depth;
import net.melnorel.worldgen.biomes.util.terrain_tools.Erosion;
import net.melnorel.worldgen.biomes.util.terrain_tools.Humidity;
import net.melnorel.worldgen.biomes.util.terrain_tools.Temperature;
import net.melnorel.worldgen.biomes.util.terrain_tools.Weirdness;

public class BiomePlacementParameters {
    // Fields

    private final class_6544.class_6546 temperature;
    private final class_6544.class_6546 humidity;
    private final class_6544.class_6546 weirdness;
    private final class_6544.class_6546 continentalness;
    private final class_6544.class_6546 erosion;
    private final class_6544.class_6546 depth;

    /**
     * Null for the generic creators, so CompleteBiome.canBePicked treats those entries as never
     * matching.
     */
    private final Predicate<BiomePickConditions> presetConditions;
    private final CompleteBiome.Type type;

    // Constructor

    private BiomePlacementParameters(CompleteBiome.Type type, Predicate<BiomePickConditions> presetConditions, class_6544.class_6546 temp, class_6544.class_6546 humidity, class_6544.class_6546 weirdness, class_6544.class_6546 continentalness, class_6544.class_6546 erosion, class_6544.class_6546 depth) {
        // The constructor takes continentalness before erosion, and each value is assigned by
        // name, so the field order does not matter.
        this.temperature = temp;
        this.humidity = humidity;
        this.weirdness = weirdness;
        this.erosion = erosion;
        this.continentalness = continentalness;
        this.depth = depth;
        this.presetConditions = presetConditions;
        this.type = type;
    }

    // Getters

    public class_6544.class_6546 temperature() {
        // The range getters return null for anything made by peak, slope, regular, shore or
        // nearMountain, so callers should check getType first.
        return temperature;
    }

    public class_6544.class_6546 humidity() {
        return humidity;
    }

    public class_6544.class_6546 weirdness() {
        return weirdness;
    }

    public class_6544.class_6546 continentalness() {
        return continentalness;
    }

    public class_6544.class_6546 erosion() {
        return erosion;
    }

    public class_6544.class_6546 depth() {
        return depth;
    }

    public Predicate<BiomePickConditions> presetConditions() {
        return presetConditions;
    }

    public CompleteBiome.Type getType() {
        return type;
    }

    // Generic creators

    public static BiomePlacementParameters custom(Temperature temp, Humidity humidity, Weirdness weirdness, Continentalness continentalness, Erosion erosion) {
        // Depth is left null, so a biome whose parameters all come from this creator gives false
        // from CompleteBiome.isCave.
        return new BiomePlacementParameters(CompleteBiome.Type.CUSTOM, null, temp.get(), humidity.get(), weirdness.get(), continentalness.get(), erosion.get(), null);
    }

    public static BiomePlacementParameters customCave(Temperature temp, Humidity humidity, Weirdness weirdness, Continentalness continentalness, Erosion erosion, Depth depth) {
        // Same as custom except that depth is filled in, which makes CompleteBiome.isCave return
        // true for the owning biome.
        return new BiomePlacementParameters(CompleteBiome.Type.CUSTOM, null, temp.get(), humidity.get(), weirdness.get(), continentalness.get(), erosion.get(), depth.get());
    }

    public static BiomePlacementParameters nether(Temperature temp, Humidity humidity, Weirdness weirdness, Continentalness continentalness, Erosion erosion, Depth depth) {
        // Has the same fields as customCave but is tagged NETHER. Because depth is set, isCave
        // also counts it as a cave.
        return new BiomePlacementParameters(CompleteBiome.Type.NETHER, null, temp.get(), humidity.get(), weirdness.get(), continentalness.get(), erosion.get(), depth.get());
    }

    // Special Creators

    public static BiomePlacementParameters peak(Predicate<BiomePickConditions> pickCondition) {
        // The special creators differ only in their Type tag. The predicate is stored as given,
        // and a null predicate makes the entry never match in canBePicked.
        return new BiomePlacementParameters(CompleteBiome.Type.PEAK, pickCondition, null, null, null, null, null, null);
    }

    public static BiomePlacementParameters slope(Predicate<BiomePickConditions> pickCondition) {
        return new BiomePlacementParameters(CompleteBiome.Type.SLOPE, pickCondition, null, null, null, null, null, null);
    }

    public static BiomePlacementParameters regular(Predicate<BiomePickConditions> pickCondition) {
        return new BiomePlacementParameters(CompleteBiome.Type.REGULAR, pickCondition, null, null, null, null, null, null);
    }

    public static BiomePlacementParameters shore(Predicate<BiomePickConditions> pickCondition) {
        return new BiomePlacementParameters(CompleteBiome.Type.SHORE, pickCondition, null, null, null, null, null, null);
    }

    public static BiomePlacementParameters nearMountain(Predicate<BiomePickConditions> pickCondition) {
        return new BiomePlacementParameters(CompleteBiome.Type.NEAR_MOUNTAIN, pickCondition, null, null, null, null, null, null);
    }
}
