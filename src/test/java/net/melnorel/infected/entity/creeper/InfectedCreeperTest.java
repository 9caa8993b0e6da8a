/*
 * Tests the infected creeper in a world from TestHost. One helper spawns a creeper at x 0, z 0 and
 * a given height, and another counts the blocks that pass a predicate in a box from -6 to 6 on x
 * and z and from 55 to 70 on y. The first test follows one creeper from getting a target, through
 * sculkActive, detected and its brightness fade, to losing the target, and then through a fuse and
 * a blast. The second test calls spreadSculk directly, reset and repeated 400 times on three
 * spots, to pin down which blocks it turns and into what.
 */
package net.melnorel.infected.entity.creeper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectedCreeperTest {

    /**
     * The entity is created from the registered type, placed with zero angles and added to the
     * world before it is returned, so the caller gets a live entity that the world ticks.
     */
    private static InfectedCreeperEntity creeper(class_1937 world, double y) {
        InfectedCreeperEntity creeper = SculkWormEntities.INFECTED_CREEPER.method_5883(world);
        creeper.method_5808(0, y, 0, 0, 0);
        world.method_8649(creeper);
        return creeper;
    }

    /**
     * The box holds 13 × 16 × 13 = 2704 positions. It reaches from y 55 to 70, below and above the
     * stone slab built in the first test.
     */
    private static int count(class_1937 world, Predicate<class_2680> test) {
        int n = 0;
        for (int x = -6; x <= 6; x++) for (int y = 55; y <= 70; y++) for (int z = -6; z <= 6; z++)
            if (test.test(world.method_8320(new class_2338(x, y, z)))) n++;
        return n;
    }

    @Test
    void aTargetWakesItItsEarsDetectItGlowsAndItsBlastSpreadsSculkAndInfects() {
        class_3218 world = TestHost.world();
        for (int x = -6; x <= 6; x++) for (int y = 58; y <= 63; y++) for (int z = -6; z <= 6; z++)
            world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
        class_3222 player = TestHost.player(world, 6, 64, 0);
        InfectedCreeperEntity creeper = creeper(world, 64);

        creeper.method_5980(player);
        // After one tick the creeper is sculkActive but not yet detected. After 20 ticks its
        // brightness is still exactly 1, and one tick later it has begun to fall. Detected only
        // holds once 41 ticks have passed.
        TestHost.tick(world, 1);
        assertTrue(creeper.sculkActive());
        assertFalse(creeper.detected());
        TestHost.tick(world, 19);
        assertEquals(1f, creeper.getBrightness());
        TestHost.tick(world, 1);
        assertTrue(creeper.getBrightness() < 1f);
        TestHost.tick(world, 20);
        assertTrue(creeper.detected());
        // The player is removed. Three ticks later the creeper has no target and both flags are
        // back to false.
        player.method_31472();
        TestHost.tick(world, 3);
        assertNull(creeper.method_5968());
        assertFalse(creeper.sculkActive() || creeper.detected());
        assertEquals(0, count(world, s -> s.method_26204() != class_2246.field_10340 && !s.method_26215()));

        // Close in: the fuse burns and the blast turns the stone around and the skeleton in reach.
        class_1613 skeleton = new class_1299<>(class_1613::new, class_1311.field_6302, class_4048.method_18384(0.6F, 1.99F), false, true, false, 8, 3, "skeleton").method_5883(world);
        skeleton.method_5808(-3, 64, 0, 0, 0);
        world.method_8649(skeleton);
        // A new player 2 blocks away becomes the target, much closer than the first one at x 6.
        creeper.method_5980(TestHost.player(world, 2, 64, 0));
        // The loop stops on the first tick where method_31481 reports true, capped at 60 ticks, so
        // the checks below see the world just after the blast.
        for (int i = 0; i < 60 && !creeper.method_31481(); i++) TestHost.tick(world, 1);
        assertTrue(creeper.method_31481() && skeleton.method_31481());
        assertTrue(count(world, s -> s.method_26204() == class_2246.field_37568) > 0);
        assertTrue(count(world, s -> s.method_26204() == class_2246.field_37569) > 0);
        // Exactly one InfectedBonemanEntity must exist afterward, while the skeleton itself is
        // gone.
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof InfectedBonemanEntity).count());
    }

    @Test
    void sculkTakesOnlyReplaceableBlocksNotBesideVeinsAndTrapsOnlyUnderOpenSky() {
        class_3218 world = TestHost.world();
        InfectedCreeperEntity creeper = creeper(world, 80);
        // The three spots are 4 blocks apart. Roofed gets a stone placed at its method_10086(7).
        // Beside gets a field_37569 block placed at its method_10084().
        class_2338 open = new class_2338(0, 64, 0), roofed = new class_2338(4, 64, 0), beside = new class_2338(8, 64, 0);
        world.method_8501(roofed.method_10086(7), class_2246.field_10340.method_9564());
        world.method_8501(beside.method_10084(), class_2246.field_37569.method_9564());
        boolean trap = false;
        for (int i = 0; i < 400; i++) {
            for (class_2338 pos : new class_2338[]{open, roofed, beside}) {
                world.method_8501(pos, class_2246.field_10340.method_9564());
                creeper.spreadSculk(pos, false);
            }
            class_2680 state = world.method_8320(open);
            if (state.method_26204() == SculkWormBlocks.SCULK_TRAP) {
                trap = true;
                assertFalse(state.method_11654(SculkTrapBlock.DISARMED));
            } else assertSame(class_2246.field_37568, state.method_26204());
            assertSame(class_2246.field_37568, world.method_8320(roofed).method_26204());
            assertSame(class_2246.field_10340, world.method_8320(beside).method_26204());
        }
        assertTrue(trap);

        // A field_37570 block must survive spreadSculk unchanged.
        world.method_8501(roofed, class_2246.field_37570.method_9564());
        creeper.spreadSculk(roofed, false);
        assertSame(class_2246.field_37570, world.method_8320(roofed).method_26204(), "not replaceable");

        // Veins grow on the open faces of blocks that are not sculk.
        world.method_8501(open, class_2246.field_37568.method_9564());
        // With true as the second argument, the block at beside.method_10074() gains FACES[1]. Run
        // on open, which now holds field_37568, it leaves open.method_10084() as air.
        creeper.spreadSculk(beside, true);
        assertTrue(world.method_8320(beside.method_10074()).method_11654(class_5778.FACES[1]));
        creeper.spreadSculk(open, true);
        assertTrue(world.method_8320(open.method_10084()).method_26215());
    }
}
