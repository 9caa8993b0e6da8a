/*
 * Data-generation provider that, once the registry lookup future completes, adds every entry of
 * the registry named by class_7924.field_41246 to its output, labelled melnorel_structures.
 */
package net.melnorel.worldgen.structures.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class SculkWormStructureProvider extends FabricDynamicRegistryProvider {

    public SculkWormStructureProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    public String method_10321() {
        return "melnorel_structures";
    }

    @Override
    protected void configure(class_7225.class_7874 registries, Entries entries) {
        // method_46762 gives the wrapper for that registry key, and it is added whole rather than
        // entry by entry.
        entries.addAll(registries.method_46762(class_7924.field_41246));
    }
}
