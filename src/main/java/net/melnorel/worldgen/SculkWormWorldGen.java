/*
 * Collects worldgen entries by name in static maps and later registers them during registry
 * bootstrap. The createFeature variants build a CompleteFeature with configured and placed keys in
 * the melnorel namespace, and createBiome stores a CompleteBiome and, for Nether biomes, adds it
 * to Fabric's NetherBiomes. The bootstrap methods walk these maps and register configured
 * features, placed features and biomes. All create calls must therefore run before the bootstrap
 * methods. placedFeatureBootstrap looks up each placed feature's configured feature by the same
 * key that configuredFeatureBootstrap registers.
 */
package net.melnorel.worldgen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.NetherBiomes;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2922;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.melnorel.worldgen.biomes.biome.base.CustomBiome;
import net.melnorel.worldgen.biomes.util.BiomePlacementParameters;
import net.melnorel.worldgen.biomes.util.CompleteBiome;
import net.melnorel.worldgen.features.util.CompleteFeature;
import net.melnorel.worldgen.structures.structure.util.CompleteStructure;
import net.melnorel.worldgen.structures.structure.util.StructureSetHelper;

public abstract class SculkWormWorldGen {
    
    /**
     * Keyed by the name passed to a create method; a second create call with the same name
     * replaces the earlier entry. Bootstrap follows HashMap iteration order, not creation order.
     */
    public static final Map<String, CompleteFeature> FEATURES = new HashMap<>();
    public static final Map<String, CompleteBiome> BIOMES = new HashMap<>();
    public static final Map<String, CompleteStructure> STRUCTURES = new HashMap<>();
    public static final Map<String, StructureSetHelper> STRUCTURE_SETS = new HashMap<>();

    /**
     * For name "crulk" this gives keys "crulk_config" and "crulk_placed", and registers the
     * feature itself under "crulk" at call time through makePlainFeature.
     */
    public static <C extends class_3037, F extends class_3031<C>> CompleteFeature createFeature(String name, F feature, C config, class_6797... modifiers){
        CompleteFeature data = new CompleteFeature(
                name,
                makeConfigKey(name + "_config"),
                makePlacedKey(name + "_placed"),
                makePlainFeature(name, feature),
                config,
                modifiers
        );
        FEATURES.put(name, data);
        return data;
    }

    /**
     * Same as the varargs overload, but takes the placement modifiers as a List.
     */
    public static <C extends class_3037, F extends class_3031<C>> CompleteFeature createFeature(String name, F feature, C config, List<class_6797> list){
        CompleteFeature data = new CompleteFeature(
                name,
                makeConfigKey(name + "_config"),
                makePlacedKey(name + "_placed"),
                makePlainFeature(name, feature),
                config,
                list
        );
        FEATURES.put(name, data);
        return data;
    }

    /**
     * Stores the feature as passed, without the makePlainFeature registration step that the two
     * createFeature overloads perform.
     */
    public static <C extends class_3037, F extends class_3031<C>> CompleteFeature createFeatureInstance(String name, F feature, C config, class_6797... modifiers){
        CompleteFeature data = new CompleteFeature(
                name,
                makeConfigKey(name + "_config"),
                makePlacedKey(name + "_placed"),
                feature,
                config,
                modifiers
        );
        FEATURES.put(name, data);
        return data;
    }

    /**
     * The unchecked cast lets one untyped registerable be used; each stored feature is paired with
     * its config under its "_config" key.
     */
    public static void configuredFeatureBootstrap(class_7891<?> registerable){
        for(String name: FEATURES.keySet()) {
            registerConfiguredFeature(
                    (class_7891<class_2975<?, ?>>) registerable,
                    FEATURES.get(name).getConfiguredFeatureKey(),
                    FEATURES.get(name).getPlainFeature(),
                    FEATURES.get(name).getFeatureConfig()
            );
        }
    }

    private static class_5321<class_2975<?,?>> makeConfigKey(String name){
        return class_5321.method_29179(class_7924.field_41239, class_2960.method_43902("melnorel", name));
    }
    private static class_5321<class_6796> makePlacedKey(String name){
        return class_5321.method_29179(class_7924.field_41245, class_2960.method_43902("melnorel", name));
    }
    /**
     * Returns the value from class_2378.method_10230, so the stored feature is the one handed back
     * by the registration call.
     */
    private static <C extends class_3037, F extends class_3031<C>> F makePlainFeature(String name, F feature){
        return class_2378.method_10230(class_7923.field_41144, class_2960.method_43902("melnorel", name), feature);
    }
    private static <C extends class_3037, F extends class_3031<C>> void registerConfiguredFeature(class_7891<class_2975<?, ?>> registerable, class_5321<class_2975<?, ?>> key, F feature, C config){
        registerable.method_46838(key, new class_2975<>(feature, config));
    }
    /**
     * Resolves the configured feature through the lookup of the same registry field that
     * makeConfigKey uses, so the key must already be registered there.
     */
    private static void registerPlacedFeature(class_7891<class_6796> registerable, class_5321<class_6796> key, class_5321<class_2975<?, ?>> feature, List<class_6797> mods){
        registerable.method_46838(key, new class_6796(registerable.method_46799(class_7924.field_41239).method_46747(feature), mods));
    }
    public static void placedFeatureBootstrap(class_7891<?> registerable){
        for(String name: FEATURES.keySet()) {
            registerPlacedFeature(
                    (class_7891<class_6796>) registerable,
                    FEATURES.get(name).getPlacedFeatureKey(),
                    FEATURES.get(name).getConfiguredFeatureKey(),
                    FEATURES.get(name).getMods()
            );
        }
    }

    /**
     * Each biome receives the placed-feature and carver lookups, so its generated settings can
     * refer to registered placed features and carvers.
     */
    public static final void biomeBootstrap(class_7891<class_1959> registerable){
        for(String name: BIOMES.keySet()) {
            final class_7871<class_6796> placedLookup = registerable.method_46799(class_7924.field_41245);
            final class_7871<class_2922<?>> carverLookup = registerable.method_46799(class_7924.field_41238);
            registerable.method_46838(BIOMES.get(name).getKey(), BIOMES.get(name).getGeneratedBiome(placedLookup, carverLookup));

        }
    }

    public static CompleteBiome createBiome(String name, CustomBiome biome){
        // A biome with no placement parameters is not stored and the caller gets null, so callers
        // must handle a null result.
        if(biome.biomeGenerationParameters().length <= 0){
            return null;
        }
        CompleteBiome data = new CompleteBiome(
                name,
                makeBiomeKey(name),
                biome,
                biome.biomeGenerationParameters()
        );
        BIOMES.put(name, data);
        // Only biomes typed NETHER are placed here, once for each parameter set; each set becomes
        // a class_6544 point from its six values plus 0f.
        if (data.getTypes().contains(CompleteBiome.Type.NETHER)) {
            for (final BiomePlacementParameters params : data.getCustomParams()) {
                NetherBiomes.addNetherBiome(data.getKey(), class_6544.method_38118(
                        params.temperature(), params.humidity(), params.continentalness(),
                        params.erosion(), params.depth(), params.weirdness(), 0f
                ));
            }
        }
        return data;
    }

    private static class_5321<class_1959> makeBiomeKey(String name){
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_43902("melnorel", name));
    }
}
