// Stand-in for Fabric API's DataGeneratorEntrypoint (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.datagen.v1;

import net.minecraft.class_7877;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);

    /** Adds the bootstraps of the dynamic registries the providers read. */
    default void buildRegistry(class_7877 registryBuilder) {
    }
}
