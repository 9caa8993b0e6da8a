/*
 * Checks the client particle setup after TestHost.start: the sheet order, a factory for every
 * particle type in the melnorel namespace, and the depth-test calls made while rendering. The
 * depth check counts RenderSystem enables across one method_3049 pass over an empty particle list.
 */
package net.melnorel.registries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import com.mojang.blaze3d.systems.RenderSystem;

import net.melnorel.SculkWormClient;
import net.melnorel.TestHost;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_702;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SculkWormParticlesTest {

    @Test
    void theModsSheetsComeFirstEachTypeHasAFactoryAndDepthTestingIsTurnedBackOn() {
        TestHost.start();
        // The two custom sheets must lead, followed by the five class_3999 sheets in exactly this
        // order.
        assertEquals(List.of(SculkWormClient.PARTICLE_SHEET_TRANSLUCENT_NO_CULL, SculkWormClient.PARTICLE_SHEET_NO_CULL,
                class_3999.field_17827, class_3999.field_17828, class_3999.field_17830, class_3999.field_17829, class_3999.field_17831), class_702.sheets());

        class_702 manager = class_310.method_1551().particleManager;
        // Only registry ids beginning with "melnorel:" are counted. The peek asserts a factory for
        // each one while the stream counts them, and there must be eight.
        long types = StreamSupport.stream(class_7923.field_41180.spliterator(), false)
                .filter(t -> class_7923.field_41180.getId(t).toString().startsWith("melnorel:"))
                .peek(t -> assertTrue(manager.factories.get(t) != null, t + " has a factory")).count();
        assertEquals(8, types);

        // Both custom sheets turn depth testing on in their end step; the mixin does it once more after the no-cull sheet.
        manager.particles.clear();
        int before = RenderSystem.depthTestEnables;
        manager.method_3049(new class_4587(), new class_4597.class_4598(), null, new class_4184(), 0);
        assertEquals(3, RenderSystem.depthTestEnables - before);
        // The depth-test flag must also be left on once the pass ends.
        assertTrue(RenderSystem.depthTest);
    }
}
