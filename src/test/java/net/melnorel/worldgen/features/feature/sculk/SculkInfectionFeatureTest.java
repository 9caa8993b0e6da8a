/*
 * Tests run the SCULK_INFECTION feature on a cave of six stone layers and read what it leaves
 * behind: the sludge at the origin of the top layer, the spreader recorded in class_7128.last, and
 * counts of the blocks it places. The failure test checks that a failed rarity roll, a solid block
 * overhead or a floor that isn't stone each stop the feature with nothing written. The last test
 * holds one run mid-write on its own thread while a second run completes, and expects both to
 * succeed. WormConfig.watcher_rarity_out_of_100 is static, so reset puts back the value saved when
 * the instance was built.
 */
package net.melnorel.worldgen.features.feature.sculk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.config.WormConfig;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worldgen.features.SculkWormFeatures;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_5819;
import net.minecraft.class_7128;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SculkInfectionFeatureTest {

    /** Stone floors at y = -10, -12 ... -20 over x, z in -12..12, air elsewhere. */
    static class_3218 cave() {
        class_3218 world = TestHost.world();
        // y steps by 2 from -20 to -10, giving six layers of 25 by 25, 3750 stone blocks in all;
        // only the top layer at -10 has open air above it.
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) for (int y = -20; y <= -10; y += 2)
            world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 2);
        return world;
    }

    /** Runs the registered feature as the feature step does: over a chunk region, from the bottom of the column. */
    static boolean generate(class_3218 world, long seed) {
        class_2975<?, ?> configured = new class_2975<>(SculkWormFeatures.SCULK_INFECTION.getPlainFeature(), class_3111.field_13603);
        // The region is built around chunk (0, 0) with radius 1, and the origin is (0, -64, 0),
        // below the whole cave.
        return configured.generate(new class_3233(world, new class_1923(0, 0), 1), null, class_5819.method_43049(seed), new class_2338(0, -64, 0));
    }

    static int count(class_3218 world, class_2248 block) {
        int n = 0;
        // Scans x and z from -16 to 16 and y from -20 to 10, wider and higher than the cave
        // itself.
        for (class_2338 p : class_2338.method_10097(new class_2338(-16, -20, -16), new class_2338(16, 10, 16)))
            if (world.method_8320(p).method_27852(block)) n++;
        return n;
    }

    /**
     * Saved on construction so that reset can restore it.
     */
    private final int rarity = WormConfig.watcher_rarity_out_of_100;

    @AfterEach
    void reset() {
        WormConfig.watcher_rarity_out_of_100 = rarity;
    }

    @Test
    void infectionSeedsSpreadRaisesPillarsAndLeavesALockedSludge() {
        class_3218 world = cave();
        WormConfig.watcher_rarity_out_of_100 = 0;
        assertTrue(generate(world, 3));

        // The sludge replaces the top layer's stone on the origin column.
        class_2680 sludge = world.method_8320(new class_2338(0, -10, 0));
        assertSame(SculkWormBlocks.SCULK_SLUDGE, sludge.method_26204());
        assertTrue(sludge.method_11654(SculkSludgeBlock.CAN_SUMMON));
        assertTrue(sludge.method_11654(SculkSludgeBlock.LOCKED));

        class_7128 spread = class_7128.last;
        assertTrue(spread.worldGen);
        // The spreader ran 300 ticks in world-gen mode.
        assertEquals(300, spread.ticks);
        // There must be between 1 and 40 cursors.
        assertTrue(spread.cursorPositions.size() > 0 && spread.cursorPositions.size() <= 40, "cursors: " + spread.cursorPositions.size());
        for (int k = 0; k < spread.cursorPositions.size(); k++) {
            class_2338 p = spread.cursorPositions.get(k);
            // Each cursor lies within 8 of the origin on x and z, and within 9 of y -10, so
            // between y -19 and -1.
            assertTrue(Math.abs(p.method_10263()) <= 8 && Math.abs(p.method_10260()) <= 8 && Math.abs(p.method_10264() + 10) <= 9, p.toString());
            // The block under each cursor must be stone.
            assertTrue(world.method_8320(p.method_10074()).method_27852(class_2246.field_10340), "on stone: " + p);
            int charge = spread.cursorCharges.get(k);
            // Each cursor's charge must be between 12 and 16.
            assertTrue(charge >= 12 && charge <= 16, "charge " + charge);
        }
        // At least one field_37568 or ECHO_SHELL block must exist, standing for a pillar.
        assertTrue(count(world, class_2246.field_37568) + count(world, SculkWormBlocks.ECHO_SHELL) > 0, "pillars");
    }

    @Test
    void infectionPlacesNothingWithoutItsRollClearSpaceOrStone() {
        // the rarity roll fails
        class_3218 world = cave();
        WormConfig.watcher_rarity_out_of_100 = 100;
        assertFalse(generate(world, 3));
        // A failed roll leaves all 25 * 25 * 6 = 3750 stone blocks as they were.
        assertEquals(25 * 25 * 6, count(world, class_2246.field_10340));

        WormConfig.watcher_rarity_out_of_100 = 0;
        // a solid block within eleven above the only open stone (y = -10): no column passes
        world = cave();
        // y 1 is 11 above the top floor at -10; this one block on the origin column is enough to
        // make generate return false.
        world.method_8652(new class_2338(0, 1, 0), class_2246.field_9987.method_9564(), 2);
        assertFalse(generate(world, 3));
        // Neither sludge nor any pillar block is written.
        assertEquals(0, count(world, SculkWormBlocks.SCULK_SLUDGE) + count(world, class_2246.field_37568) + count(world, SculkWormBlocks.ECHO_SHELL));

        // an open floor that is not stone
        world = TestHost.world();
        // A single field_37568 block at y -10 gives an open floor that isn't stone, and no sludge
        // is placed on it.
        world.method_8652(new class_2338(0, -10, 0), class_2246.field_37568.method_9564(), 2);
        assertFalse(generate(world, 3));
        assertEquals(0, count(world, SculkWormBlocks.SCULK_SLUDGE));
    }

    @Test
    void infectionsOfTwoChunksAtOnceEachFinishWithTheirOwnPillars() throws Exception {
        // the feature step runs chunks on several threads: the first stops at its first pillar block while a second chunk runs
        class_3218 first = cave();
        WormConfig.watcher_rarity_out_of_100 = 0;
        CountDownLatch paused = new CountDownLatch(1), resumed = new CountDownLatch(1);
        // The override holds the first write of any state other than SCULK_SLUDGE until resumed
        // opens, or for at most 10 seconds, and then writes it. Once paused reaches 0, no later
        // write waits.
        class_3233 region = new class_3233(first, new class_1923(0, 0), 1) {
            @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
                if (paused.getCount() > 0 && !state.method_27852(SculkWormBlocks.SCULK_SLUDGE)) {
                    paused.countDown();
                    try { resumed.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                }
                return super.method_8652(pos, state, flags);
            }
        };
        // The first chunk uses seed 3, as in the first test, and runs on its own thread through a
        // FutureTask so its result can be read afterwards.
        FutureTask<Boolean> firstChunk = new FutureTask<>(() -> new class_2975<>(SculkWormFeatures.SCULK_INFECTION.getPlainFeature(), class_3111.field_13603)
                .generate(region, null, class_5819.method_43049(3), new class_2338(0, -64, 0)));
        new Thread(firstChunk).start();
        // The main thread waits until the first run is held inside its write.
        assertTrue(paused.await(10, TimeUnit.SECONDS), "a pillar");
        try {
            // A second cave with seed 5 runs to completion while the first run is still held.
            assertTrue(generate(cave(), 5));
        } finally {
            // This sits in finally so the held thread is released even when the second run's
            // assert fails.
            resumed.countDown();
        }
        // Once released, the first run must still return true within 10 seconds.
        assertTrue(firstChunk.get(10, TimeUnit.SECONDS));
        // The first world keeps its own sludge at the origin.
        assertSame(SculkWormBlocks.SCULK_SLUDGE, first.method_8320(new class_2338(0, -10, 0)).method_26204());
    }
}
