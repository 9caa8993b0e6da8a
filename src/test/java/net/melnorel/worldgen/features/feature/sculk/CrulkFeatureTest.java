/*
 * Tests run the CRULK feature with a default config over a single block at P and collect the CRULK
 * blocks within 4 of it. generate retries with seeds 0, 1, 2 and so on, and stops at the first
 * seed that places, so one call places at most once. WormConfig.crulk_rarity_out_of_100 is static:
 * each test sets it, and reset restores the value saved when the instance was built, so one test's
 * odds don't leak into another.
 */
package net.melnorel.worldgen.features.feature.sculk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.crulk.CrulkBlock;
import net.melnorel.config.WormConfig;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worldgen.features.SculkWormFeatures;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_5819;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CrulkFeatureTest {
    /**
     * P shares x and z with the origin (0, -64, 0) that generate passes, 34 blocks above it.
     */
    static final class_2338 P = new class_2338(0, -30, 0);

    /** A world holding one block at P, air around. */
    static class_3218 world(class_2248 block) {
        class_3218 world = TestHost.world();
        // The single block is written with flag 2.
        world.method_8652(P, block.method_9564(), 2);
        return world;
    }

    /** Runs the registered feature as the feature step does, up to n times with new seeds; true once one places. */
    static boolean generate(class_3218 world, int n) {
        class_2975<?, ?> configured = new class_2975<>(SculkWormFeatures.CRULK.getPlainFeature(), class_3111.field_13603);
        // Each seed gets a fresh class_3233 over chunk (0, 0) with radius 1; a false from one seed
        // moves on to the next.
        for (int seed = 0; seed < n; seed++)
            if (configured.generate(new class_3233(world, new class_1923(0, 0), 1), null, class_5819.method_43049(seed), new class_2338(0, -64, 0))) return true;
        return false;
    }

    static List<class_2338> crulks(class_3218 world) {
        List<class_2338> out = new ArrayList<>();
        // Scans the 9 by 9 by 9 cube centred on P.
        for (class_2338 p : class_2338.method_10097(P.method_10069(-4, -4, -4), P.method_10069(4, 4, 4)))
            if (world.method_8320(p).method_27852(SculkWormBlocks.CRULK)) out.add(p);
        return out;
    }

    /**
     * Read when the test instance is built, before the test changes it.
     */
    private final int rarity = WormConfig.crulk_rarity_out_of_100;

    @AfterEach
    void reset() {
        WormConfig.crulk_rarity_out_of_100 = rarity;
    }

    @Test
    void crulkGrowsLockedOutOfAnOpenSideOfStoneOnce() {
        WormConfig.crulk_rarity_out_of_100 = 0;
        class_3218 world = world(class_2246.field_10340);
        assertTrue(generate(world, 40));
        List<class_2338> placed = crulks(world);
        assertEquals(1, placed.size());
        class_2680 crulk = world.method_8320(placed.get(0));
        class_2350 dir = crulk.method_11654(CrulkBlock.DIRECTION);
        // The crulk sits on the face of P that its DIRECTION names.
        assertEquals(P.method_10093(dir), placed.get(0));
        assertTrue(crulk.method_11654(CrulkBlock.LOCKED));

        // the stone now has a crulk beside it
        assertFalse(generate(world, 40));
        assertEquals(placed, crulks(world));
    }

    @Test
    void crulkKeepsAwayFromOtherCrulkHazardsAndFailedRolls() {
        WormConfig.crulk_rarity_out_of_100 = 0;
        class_3218 world = world(class_2246.field_10340);
        // A CRULK at offset (2, -2, 2) from P blocks all 40 seeds.
        world.method_8652(P.method_10069(2, -2, 2), SculkWormBlocks.CRULK.method_9564(), 2);
        assertFalse(generate(world, 40));
        world = world(class_2246.field_10340);
        // One at offset (-3, 0, 0) does not: placement still succeeds.
        world.method_8652(P.method_10069(-3, 0, 0), SculkWormBlocks.CRULK.method_9564(), 2);
        assertTrue(generate(world, 40));

        // TNT is no safe ground
        assertFalse(generate(world(class_2246.field_10375), 40));

        WormConfig.crulk_rarity_out_of_100 = 100;
        // Rarity 100 stops every seed, even on plain stone.
        assertFalse(generate(world(class_2246.field_10340), 40));
    }
}
