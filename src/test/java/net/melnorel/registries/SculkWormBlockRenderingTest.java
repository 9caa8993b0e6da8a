/*
 * Checks that the sculk slime block is put in the render layer given by class_1921.method_23581
 * and that neither the block nor its item has a colour provider. All three checks read the maps
 * that the registrations run by TestHost.start fill.
 */
package net.melnorel.registries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.melnorel.TestHost;
import net.minecraft.class_1921;
import org.junit.jupiter.api.Test;

class SculkWormBlockRenderingTest {

    @Test
    void sculkSlimeIsDrawnInTheCutoutLayerWithoutTint() {
        TestHost.start();
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.blocks.get(SculkWormBlocks.SCULK_SLIME));
        // Its tint option is NONE, so no colour provider is registered for the block or its item.
        assertFalse(ColorProviderRegistry.BLOCK.providers.containsKey(SculkWormBlocks.SCULK_SLIME));
        assertFalse(ColorProviderRegistry.ITEM.providers.containsKey(SculkWormBlocks.SCULK_SLIME.method_8389()));
    }
}
