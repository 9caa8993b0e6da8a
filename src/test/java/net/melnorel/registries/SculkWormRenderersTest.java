/*
 * Checks that the mod's model layers, entity renderers and crulk block entity renderer are
 * registered and usable. Each entity type in the melnorel namespace gets a renderer from a fresh
 * context, an entity created in a client world, and one render into a fresh buffer provider. The
 * test then finds the buffer keyed to that renderer's own texture, which must hold vertices, and
 * counts twelve such types.
 */
package net.melnorel.registries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.melnorel.TestHost;
import net.melnorel.block.sculk.crulk.CrulkBlockEntityRenderer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;

class SculkWormRenderersTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void eachRegisteredRendererIsBuiltFromTheHostsContextAndDrawsItsEntityWithItsTexture() {
        TestHost.start();
        // Exactly eight model layers carry the melnorel namespace, and each of them must build a
        // part.
        long layers = class_5602.LAYERS.keySet().stream().filter(l -> l.id.getNamespace().equals("melnorel")).count();
        assertEquals(8, layers);
        for (class_5601 layer : class_5602.LAYERS.keySet()) {
            if (layer.id.getNamespace().equals("melnorel")) assertNotNull(class_5602.createPart(layer), layer.toString());
        }

        class_638 world = new class_638();
        class_5617.class_5618 context = new class_5617.class_5618();
        int renderers = 0;
        for (class_1299<?> type : class_7923.field_41177) {
            String id = class_7923.field_41177.getId(type).toString();
            if (!id.startsWith("melnorel:")) continue;
            // The renderer comes from the factory registered for this entity type, built with a
            // fresh context.
            class_897 renderer = EntityRendererRegistry.FACTORIES.get(type).create(context);
            assertNotNull(renderer, id);
            class_1297 entity = type.method_5883(world);
            class_4597.class_4598 provider = new class_4597.class_4598();
            renderer.render(entity, 0, 0, new class_4587(), provider, 15728880);
            class_2960 texture = renderer.method_3931(entity);
            // Buffers are matched by texture. A renderer that drew only with other textures leaves
            // no match, or an empty one, and fails the next assertion.
            class_287 buffer = provider.buffers.values().stream().filter(b -> texture.equals(b.texture)).findFirst().orElse(null);
            assertTrue(buffer != null && buffer.vertices > 0, id + " draws with " + texture);
            renderers++;
        }
        assertEquals(12, renderers);

        // The crulk block entity factory is looked up by the block entity type and must build a
        // CrulkBlockEntityRenderer.
        class_5614<?> crulk = class_5616.FACTORIES.get(SculkWormBlocks.CRULK_BLOCK_ENTITY);
        assertTrue(crulk.create(new class_5614.class_5615()) instanceof CrulkBlockEntityRenderer);
    }
}
