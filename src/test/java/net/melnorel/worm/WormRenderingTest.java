/*
 * Draws a worm head and its segments with the renderers made by the factories registered for their
 * entity types. The output goes into an immediate buffer source, and the tests check which
 * textures were drawn and with what alpha. For the head, the mandible angle is blended between its
 * previous and current pitch, and the glow alphas follow the heart and sculk brightness. For a
 * segment, the skin type chooses both its base texture and its glow texture.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

@SuppressWarnings({"unchecked", "rawtypes"})
class WormRenderingTest {

    private static class_4597.class_4598 render(class_927 renderer, class_1308 entity) {
        class_4597.class_4598 buffers = new class_4597.class_4598();
        // Renders at partial tick 0.5 with a new matrix stack, so interpolated values fall halfway
        // between previous and current.
        renderer.render(entity, 0, 0.5f, new class_4587(), buffers, 15728880);
        return buffers;
    }

    /** The buffer drawn with the texture melnorel:textures/worm/NAME, or null. */
    private static class_287 drawn(class_4597.class_4598 buffers, String name) {
        // Buffers with no vertices are skipped, so a texture that was set up but never drawn does
        // not count; the texture is compared as a string.
        return buffers.buffers.values().stream().filter(b -> b.vertices > 0 && ("melnorel:textures/worm/" + name).equals(String.valueOf(b.texture))).findFirst().orElse(null);
    }

    @Test
    void theHeadOpensItsMandiblesAndGlowsByItsHeartAndSculkBrightness() {
        TestHost.start();
        SculkWormEntity worm = new SculkWormEntity(SculkWormEntities.MELNOREL, new class_638());
        // Pitch 10 before and 30 now, at partial tick 0.5, gives 20 degrees on all four mandible
        // bases.
        worm.setPrevMandiblePitch(10);
        worm.setMandiblePitch(30);
        worm.setHeartBrightness(0.25f);
        worm.setSculkBrightness(0.75f);
        SculkWormRenderer renderer = (SculkWormRenderer) EntityRendererRegistry.FACTORIES.get(SculkWormEntities.MELNOREL).create(new class_5617.class_5618());
        class_4597.class_4598 buffers = render(renderer, worm);

        class_630 head = renderer.method_4038().method_32008().method_32086("head");
        for (String side : new String[] {"top", "left", "right", "bottom"}) {
            assertEquals(Math.toRadians(20), head.method_32086("mandible_base_" + side).field_3654, 1e-6, side); // halfway from 10 to 30 degrees
        }
        assertNotNull(drawn(buffers, "melnorel_head.png"));
        // The heart layer's alpha must equal the heart brightness, and the head_a layer's alpha
        // the sculk brightness.
        assertEquals(0.25f, drawn(buffers, "melnorel_heart.png").alpha);
        assertEquals(0.75f, drawn(buffers, "melnorel_head_a.png").alpha);
    }

    @Test
    void eachSegmentIsDrawnAndGlowsWithItsOwnSkin() {
        TestHost.start();
        class_638 world = new class_638();
        class_927 renderer = (class_927) EntityRendererRegistry.FACTORIES.get(SculkWormEntities.SCULK_SEGMENT).create(new class_5617.class_5618());
        // Two skins show that the texture name follows the skin number, e.g. skin 3 gives
        // body/melnorel_body_3.png and body/on/melnorel_body_3_a.png.
        for (int skin : new int[] {3, 7}) {
            SculkWormSegmentEntity segment = new SculkWormSegmentEntity(SculkWormEntities.SCULK_SEGMENT, world);
            segment.setSkinType(skin);
            // Brightness 1 so the glow layer has something to draw.
            segment.setSculkBrightness(1f);
            segment.field_6012 = 1;
            class_4597.class_4598 buffers = render(renderer, segment);
            assertNotNull(drawn(buffers, "body/melnorel_body_" + skin + ".png"), "skin " + skin);
            // The message lists every buffer key, to show what was drawn if the glow texture is
            // missing.
            assertNotNull(drawn(buffers, "body/on/melnorel_body_" + skin + "_a.png"), "glow of skin " + skin + " in " + buffers.buffers.keySet());
        }
    }
}
