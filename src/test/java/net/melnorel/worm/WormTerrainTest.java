/*
 * Checks what the tunnelling head does to blocks in its path, that it grows temporary slime around
 * its body, and that a path check finds a hazard above its starting block. aroundNextHeadPos adds
 * the head's velocity to its position and fills the 3 by 3 by 3 cube around the result. That puts
 * the chosen block where the next tick's move will carry the head.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.SculkSlimeBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import org.junit.jupiter.api.Test;

class WormTerrainTest {

    /** Fills the 3x3x3 cube around where the head will be after its next move. */
    private static void aroundNextHeadPos(class_3218 world, SculkWormEntity worm, class_2248 block) {
        class_243 next = worm.method_19538().method_1031(worm.method_18798().field_1352, worm.method_18798().field_1351, worm.method_18798().field_1350);
        // Floor on each axis puts negative coordinates in the right block: -0.3 becomes -1, where
        // a plain int cast would give 0.
        class_2338 at = new class_2338((int) Math.floor(next.field_1352), (int) Math.floor(next.field_1351), (int) Math.floor(next.field_1350));
        // Offsets of -1 to +1 on each axis cover 27 positions.
        for (class_2338 p : class_2338.method_10097(at.method_10069(-1, -1, -1), at.method_10069(1, 1, 1))) world.method_8652(p, block.method_9564(), 16);
    }

    @Test
    void aTunnellingHeadStripsLogsCracksBricksAndBreaksWebs() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        worm.alertToLocation(new class_2338(0, 30, 15));
        // Five ticks, as in the pursuit test, for tunnel mode to begin.
        TestHost.tick(world, 5);
        assertTrue(worm.getTunnelMode());

        aroundNextHeadPos(world, worm, class_2246.field_10431);
        TestHost.tick(world, 1);
        // The block now at the head must be a different block from the one placed, as the message
        // says.
        assertSame(class_2246.field_10519, world.method_8320(worm.method_24515()).method_26204(), "stripped");

        aroundNextHeadPos(world, worm, class_2246.field_10056);
        TestHost.tick(world, 1);
        assertSame(class_2246.field_10416, world.method_8320(worm.method_24515()).method_26204(), "cracked");

        aroundNextHeadPos(world, worm, class_2246.field_10343);
        TestHost.tick(world, 1);
        assertTrue(world.method_8320(worm.method_24515()).method_26215(), "the web is broken");
        WormWorld.forget(world);
    }

    @Test
    void growsTemporarySculkSlimeAroundItsBody() {
        class_3218 world = WormWorld.stone();
        // a tunnel two blocks high along the body, so the slime has walls to grow on
        for (class_2338 p : class_2338.method_10097(new class_2338(0, 20, -15), new class_2338(0, 21, 20))) world.method_8652(p, class_2246.field_10124.method_9564(), 16);
        // The tunnel runs along x 0 from z -15 to 20 at y 20 and 21, so the worm at (0.5, 20, 0.5)
        // lies inside it.
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 20, 0.5);
        worm.alertToLocation(new class_2338(0, 20, 15));
        // the one-in-three roll of each 20th tick always passes, so it grows while the worm is still in the room
        worm.field_5974 = new class_5819() {
            @Override
            public int method_43048(int bound) {
                // Only a roll with bound 3 is forced to 0; other bounds use the normal generator.
                return bound == 3 ? 0 : super.method_43048(bound);
            }
        };
        class_2338 slime = null;
        // Each tick scans a 3 by 4 by 36 box around the tunnel for up to 60 ticks, stopping at the
        // first slime block found.
        for (int i = 0; i < 60 && slime == null; i++) {
            TestHost.tick(world, 1);
            for (class_2338 p : class_2338.method_10097(new class_2338(-1, 19, -15), new class_2338(1, 22, 20)))
                if (world.method_8320(p).method_26204() == SculkWormBlocks.SCULK_SLIME) { slime = p.toImmutable(); break; }
        }
        assertTrue(worm.getTunnelMode());
        assertNotNull(slime, "slime grew");
        class_2680 state = world.method_8320(slime);
        // CONDITIONAL set together with a scheduled tick on the block marks slime that will later
        // dissolve.
        assertTrue(state.method_11654(SculkSlimeBlock.CONDITIONAL));
        assertTrue(world.hasScheduledTick(slime, SculkWormBlocks.SCULK_SLIME), "it will dissolve");
        WormWorld.forget(world);
    }

    @Test
    void aPathCheckToTheNextBlockSeesAHazardOverItsStart() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.worm(world, 0.5, 30, 0.5);
        // a block the worm counts as a hazard, right above the start
        world.method_8652(new class_2338(5, 31, 5), class_2246.field_10092.method_9564(), 16);
        // The hazard is above the start, not the target (6, 30, 5), yet the check must still
        // report HAZARD.
        assertEquals(SculkWormEntity.HazardType.HAZARD, worm.pathTo(new class_2338(5, 30, 5), new class_2338(6, 30, 5), false));
        WormWorld.forget(world);
    }
}
