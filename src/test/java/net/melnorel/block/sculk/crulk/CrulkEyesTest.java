/*
 * Tests the crulk's eyes in a world built by TestHost. A blooming crulk is placed and the world is
 * ticked, then the test reads back the height, scale, frame and yaw of each eye. Tags built like a
 * server update are handed to the entity to give the eyes a target or to make them sink. The first
 * test also draws the crulk with the renderer made by the factory registered for its block entity
 * type, then checks the buffers and textures it filled. The second test walls the crulk in with
 * stone and checks that its eyes only peek half-way and that it drops no ash.
 */
package net.melnorel.block.sculk.crulk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.base.DirectionalBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormParticleTypes;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CrulkEyesTest {

    /**
     * Sets an upward-facing crulk at pos with BLOOM true and SUS_LVL 3, then casts what the world
     * holds there to CrulkBlockEntity, so the placed state must create that entity.
     */
    static CrulkBlockEntity blooming(class_638 world, class_2338 pos) {
        world.method_8501(pos, SculkWormBlocks.CRULK.method_9564().method_11657(DirectionalBlock.DIRECTION, class_2350.field_11036)
                .method_11657(CrulkBlock.BLOOM, true).method_11657(CrulkBlock.SUS_LVL, 3));
        return (CrulkBlockEntity) world.method_8321(pos);
    }

    static void tick(class_638 world, int n) {
        for (int i = 0; i < n; i++) world.hostTick();
    }

    /**
     * Builds the tag a server update would carry: the client flag, whether the eyes descend, and
     * the target's entity id, where -1 is used below for no target.
     */
    static class_2487 fromServer(boolean descending, int target) {
        class_2487 nbt = new class_2487();
        nbt.method_10556("client", true);
        nbt.method_10556("eyesDescending", descending);
        nbt.method_10569("targetId", target);
        return nbt;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void eyesRiseTrackTheirTargetAnimateAndAreDrawnWithTheirFrames() {
        TestHost.start();
        class_638 world = new class_638();
        class_1452 pig = new class_1299<>(class_1452::new, class_1311.field_17715, class_4048.method_18384(0.9F, 0.9F), false, true, false, 8, 3, "pig").method_5883(world);
        // The pig stands 10.5 blocks along +z from the crulk's centre at (2.5, 2.5), so each eye
        // that faces it reads a yaw of 90, within 1 degree, further down.
        pig.method_5808(2.5, 4, 12.5, 0, 0);
        world.method_8649(pig);
        CrulkBlockEntity crulk = blooming(world, new class_2338(2, 4, 2));
        // The argument to the eye getters is the eye's index, as the centre texture uses eye 1 and
        // the side texture eye 2; after ten ticks with no target, eye 1 has risen to 0.9.
        tick(world, 10);
        assertEquals(0.9f, crulk.getEyeHeight(1), 1e-4);
        assertTrue(crulk.getEyeYScale(1) >= 1);
        crulk.method_11014(fromServer(false, pig.method_5628()));
        java.util.Set<Byte> frames = new java.util.HashSet<>();
        // Thirty single ticks gather every frame the centre eye shows, so all 11 frames must come
        // round within 30 ticks.
        for (int i = 0; i < 30; i++) {
            tick(world, 1);
            frames.add(crulk.getEyeFrame(1));
        }
        assertEquals(11, frames.size(), "the centre eye runs through its 11 frames");
        for (int i = 1; i <= 3; i++) assertEquals(90, crulk.getEye(i).getYaw(1), 1, "eye " + i + " looks at the pig");

        // Makes the renderer the way the game would, from the factory registered for the crulk
        // block entity type, and draws the crulk once.
        class_827 renderer = ((class_5614) class_5616.FACTORIES.get(SculkWormBlocks.CRULK_BLOCK_ENTITY)).create(new class_5614.class_5615());
        class_4587 matrices = new class_4587();
        class_4597.class_4598 provider = new class_4597.class_4598();
        renderer.method_3569(crulk, 0, matrices, provider, 0, 0);
        // Depth 1 after drawing means each push inside the renderer was popped; three buffers are
        // expected, each holding vertices, and among them the centre and side textures for the
        // frames current now.
        assertEquals(1, matrices.depth());
        assertEquals(3, provider.buffers.size());
        for (class_287 buffer : provider.buffers.values()) assertTrue(buffer.vertices > 0);
        assertTrue(provider.buffers.values().stream().anyMatch(b -> b.texture.toString().equals("melnorel:textures/block/crulk_eyes/center_crulk_eye" + crulk.getEyeFrame(1) + ".png")));
        assertTrue(provider.buffers.values().stream().anyMatch(b -> b.texture.toString().equals("melnorel:textures/block/crulk_eyes/side_crulk_eye" + crulk.getEyeFrame(2) + ".png")));

        // A descending update with target -1 sinks the eyes to 0.1 within 30 ticks.
        crulk.method_11014(fromServer(true, -1));
        tick(world, 30);
        assertEquals(0.1f, crulk.getEyeHeight(1), 1e-4, "the eyes sink when told");
    }

    @Test
    void enclosedEyesPeekHalfWayAndAshOnlyFallsIntoOpenBlocksAtNegativeCoordinates() {
        TestHost.start();
        class_638 world = new class_638();
        // The 7x7x7 stone cube from -13 to -7 surrounds (-10,-10,-10) on all sides, and the crulk
        // replaces the stone at its centre.
        class_2338 pos = new class_2338(-10, -10, -10);
        for (int x = -13; x <= -7; x++) for (int y = -13; y <= -7; y++) for (int z = -13; z <= -7; z++)
            world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 16);
        CrulkBlockEntity crulk = blooming(world, pos);
        tick(world, 40);
        // Enclosed, the eyes stop at 0.5 instead of 0.9, and no ash particle appears in 40 ticks.
        assertEquals(0.5f, crulk.getEyeHeight(1), 1e-4);
        assertFalse(world.particles.contains(SculkWormParticleTypes.SCULK_ASH), "no open block within reach");
    }
}
