/*
 * Data generation entrypoint: one pack gets six providers for configured and placed features,
 * biomes, block tags, structures and structure sets. buildRegistry attaches SculkWormWorldGen
 * bootstrap methods to three registry keys.
 */
package net.melnorel;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;
import net.minecraft.class_7924;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worldgen.SculkWormWorldGen;
import net.melnorel.worldgen.biomes.provider.SculkWormBiomeProvider;
import net.melnorel.worldgen.features.provider.SculkWormConfiguredFeatureProvider;
import net.melnorel.worldgen.features.provider.SculkWormPlacedFeatureProvider;
import net.melnorel.worldgen.structures.provider.SculkWormStructureProvider;
import net.melnorel.worldgen.structures.provider.SculkWormStructureSetProvider;

public class SculkWormDataGen implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack data = fabricDataGenerator.createPack();
        data.addProvider(SculkWormConfiguredFeatureProvider::new);
        data.addProvider(SculkWormPlacedFeatureProvider::new);
        data.addProvider(SculkWormBiomeProvider::new);
        data.addProvider(SculkWormBlocks.SculkWormBlockTagsProvider::new);
        data.addProvider(SculkWormStructureProvider::new);
        data.addProvider(SculkWormStructureSetProvider::new);
    }

    @Override
    public void buildRegistry(class_7877 builder) {
        // Each call pairs a class_7924 registry key with the SculkWormWorldGen bootstrap method
        // that supplies its entries during generation.
        builder.method_46777(class_7924.field_41239, SculkWormWorldGen::configuredFeatureBootstrap);
        builder.method_46777(class_7924.field_41245, SculkWormWorldGen::placedFeatureBootstrap);
        builder.method_46777(class_7924.field_41236, SculkWormWorldGen::biomeBootstrap);
    }
}
