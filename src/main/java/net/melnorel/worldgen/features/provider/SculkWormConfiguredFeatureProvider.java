package net.melnorel.worldgen.features.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/**
 * Datagen provider that writes every entry of the registry selected by field_41239 from the
 * supplied lookup, so anything registered there ends up in this output.
 */
public class SculkWormConfiguredFeatureProvider extends FabricDynamicRegistryProvider {

    public SculkWormConfiguredFeatureProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    public String method_10321() {
        // Name for this provider; it should differ from the other providers' names.
        return "melnorel_configured_features";
    }

    @Override
    protected void configure(class_7225.class_7874 registries, Entries entries) {
        // Every entry of this registry in the lookup is written, so adding an entry there changes
        // this output and the shipped files the datagen test compares against.
        entries.addAll(registries.method_46762(class_7924.field_41239));
    }
}
