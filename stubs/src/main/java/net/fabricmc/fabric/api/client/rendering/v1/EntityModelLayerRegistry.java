// Stand-in for Fabric API's EntityModelLayerRegistry (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.*;

public class EntityModelLayerRegistry {
    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        class_5602.LAYERS.put(layer, provider::createModelData);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
