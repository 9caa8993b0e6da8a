/*
 * Data-generation provider, output under the name "melnorel_biomes", that copies every entry of
 * the registry looked up by class_7924.field_41236 from the supplied lookup into the generated
 * entries.
 */
package net.melnorel.worldgen.biomes.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class SculkWormBiomeProvider extends FabricDynamicRegistryProvider {
    public SculkWormBiomeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> future) {
        super(output, future);
    }

    @Override
    public String method_10321() {
        return "melnorel_biomes";
    }

    @Override
    protected void configure(class_7225.class_7874 registryLookup, Entries entries) {
        entries.addAll(registryLookup.method_46762(class_7924.field_41236));
    }
}
