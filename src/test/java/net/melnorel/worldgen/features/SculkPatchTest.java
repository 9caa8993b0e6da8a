/*
 * One test runs the class_7140 feature over a class_3233 region with a RiggedRandom whose draws
 * are fixed. It then scans the area for traps and shriekers and checks a write outside the region.
 * The rigged draws decide which spots are picked and which branch each spot takes, so the asserted
 * positions and counts hold only for this exact sequence of calls to the random.
 */
package net.melnorel.worldgen.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.class_156;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6017;
import net.minecraft.class_7128;
import net.minecraft.class_7140;
import net.minecraft.class_7141;
import net.minecraft.class_7268;
import org.junit.jupiter.api.Test;

class SculkPatchTest {

    /**
     * Every spot drawn within 8 lies on the sculk floor (y offset -1) at its own column; the first float draws
     * skip the catalyst and make the first spot a shrieker, the rest draw traps; other ints are their largest.
     */
    static class RiggedRandom extends class_5819 {
        /**
         * Counts the draws made with bound 17; the count decides the value returned.
         */
        int draws17;
        /**
         * method_43057 returns these in order, then 0.9f for every later draw.
         */
        final float[] floats = {0.9f, 0.1f};
        int floatDraws;

        @Override public int method_43048(int bound) {
            // Any bound other than 17 yields bound - 1, its largest value.
            if (bound != 17) return bound - 1;
            int c = draws17++;
            // Every third draw, starting from the second, yields 7; the rest yield c * 7 mod 17.
            // The sequence runs 0, 7, 14, 4, 7, 1, 8, 7, 5, always within 0 to 16.
            return c % 3 == 1 ? 7 : c * 7 % 17;
        }
        @Override public float method_43057() { return floatDraws < floats.length ? floats[floatDraws++] : 0.9f; }
        /**
         * Every boolean draw is true.
         */
        @Override public boolean method_43056() { return true; }
    }

    @Test
    void patchGetsAShriekerAndAtMostFiveArmedTrapsAndFarWritesStayQuiet() {
        class_3218 world = TestHost.world();
        // Lays a 17 by 17 floor of field_37568 at y 63 around the origin, with flag 2.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++)
            world.method_8652(new class_2338(x, 63, z), class_2246.field_37568.method_9564(), 2);
        class_3233 region = new class_3233(world, new class_1923(0, 0), 1);
        // These config values, together with the rigged draws, fix the counts asserted below.
        class_7141 config = new class_7141(2, 5, 3, 1, 2, class_6017.constant(1), 0.5f);

        assertTrue(new class_7140(null).method_13151(new class_5821<>(region, null, new RiggedRandom(), new class_2338(0, 64, 0), config)));
        // class_7128.last is the spreader the feature last used; its ticks must be 9.
        assertEquals(9, class_7128.last.ticks, "the game's patch: 3 rounds of 3 spread attempts");

        List<class_2338> traps = new ArrayList<>(), shriekers = new ArrayList<>();
        // Scans x and z from -8 to 8 and y from 63 to 68; the shriekers list keeps the order in
        // which this scan meets them.
        for (class_2338 p : class_2338.method_10097(new class_2338(-8, 63, -8), new class_2338(8, 68, 8))) {
            class_2680 s = world.method_8320(p);
            if (s.method_27852(SculkWormBlocks.SCULK_TRAP)) {
                traps.add(p);
                // Each trap must have DISARMED false.
                assertFalse(s.method_11654(SculkTrapBlock.DISARMED));
            }
            if (s.method_27852(class_2246.field_37571)) {
                shriekers.add(p);
                // Each shrieker must have field_38422 true.
                assertTrue(s.method_11654(class_7268.field_38422));
            }
        }
        assertEquals(5, traps.size());
        // one on the first spot drawn (-8, 63, 6), one from the extra growths at (-7, 64, -7)
        assertEquals(List.of(new class_2338(-7, 64, -7), new class_2338(-8, 64, 6)), shriekers);
        assertFalse(world.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_37570), "no catalyst");

        // a write into a far chunk is refused without the error report
        int errors = class_156.ERRORS.size();
        // x 100 lies outside the region built around chunk (0, 0) with radius 1. So method_8652
        // returns false, the world keeps air there, and class_156.ERRORS gains no entry.
        assertFalse(region.method_8652(new class_2338(100, 64, 0), class_2246.field_10340.method_9564(), 2));
        assertTrue(world.method_8320(new class_2338(100, 64, 0)).method_26215());
        assertEquals(errors, class_156.ERRORS.size());
    }
}
