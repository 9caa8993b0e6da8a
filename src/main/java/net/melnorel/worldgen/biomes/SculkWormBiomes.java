package net.melnorel.worldgen.biomes;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.class_2893;
import net.minecraft.class_6908;
import net.melnorel.worldgen.features.SculkWormFeatures;

public class SculkWormBiomes {
    /**
     * Both features go into the same generation step, so their relative order within that step is
     * left to registration order.
     */
    public static void init(){
        /*
         * adds the sculk infection and crulk features to biomes with the same tag;
         * the sculk infection additionally skips biomes carrying the second tag
         */

        BiomeModifications.addFeature(
                ctx -> ctx.hasTag(class_6908.field_37393) && !ctx.hasTag(class_6908.field_38372),
                class_2893.class_2895.field_13177,
                SculkWormFeatures.SCULK_INFECTION.getPlacedFeatureKey()
        );

        BiomeModifications.addFeature(
                ctx -> ctx.hasTag(class_6908.field_37393),
                class_2893.class_2895.field_13177,
                SculkWormFeatures.CRULK.getPlacedFeatureKey()
        );
    }
}
