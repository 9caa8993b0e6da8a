/*
 * One test asks a SculkSludgeBlockEntity to beginTransport to a point on a stone floor, then
 * checks what stands at the old and new places. The other drives WatcherPillar.createPillar one
 * step at a time and counts the blocks it placed. The first test sets up the sludge ring and its
 * NBT before the first tick. The second calls createPillar once for each step index, up to the
 * height given to the constructor.
 */
package net.melnorel.watcher.additions;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.biome.WatcherPillar;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WatcherTransporterTest {

    @Test
    void transportMovesTheSludgeToItsGoalAndLeavesSculkBehind() {
        class_3218 world = TestHost.world();
        // A 51 by 51 stone floor at y 63; the sludge ring below replaces five of its blocks.
        for (int x = -25; x <= 25; x++) for (int z = -25; z <= 25; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        class_2338 p = new class_2338(0, 63, 0);
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039})
            world.method_8501(p.method_10093(d), SculkWormBlocks.SCULK_SLUDGE.method_9564());
        // Only the centre has CAN_SUMMON; its block entity is cast and loaded with NBT next.
        world.method_8501(p, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true));
        SculkSludgeBlockEntity be = (SculkSludgeBlockEntity) world.method_8321(p);
        class_2487 nbt = new class_2487();
        nbt.method_10569("dormantLimit", 100000);
        nbt.method_10569("age", 40);
        be.method_11014(nbt);
        // A player is placed at (10.5, 64, 10.5) before the first tick.
        TestHost.player(world, 10.5, 64, 10.5);
        TestHost.tick(world, 1);
        // beginTransport must accept the point and return true.
        assertTrue(be.beginTransport(new class_2338(12, 63, 0)));
        // The goal is read back because the blocks are checked at getGoal(), which need not equal
        // the point passed in.
        class_2338 q = be.getGoal();
        // Stops once the old centre has turned into field_37568, or after 200 ticks, whichever
        // comes first.
        for (int i = 0; i < 200 && world.method_8320(p).method_26204() != class_2246.field_37568; i++) TestHost.tick(world, 1);
        assertSame(SculkWormBlocks.SCULK_SLUDGE, world.method_8320(q).method_26204());
        assertTrue(world.method_8321(q) instanceof SculkSludgeBlockEntity);
        assertSame(class_2246.field_37568, world.method_8320(p).method_26204());
        // Each of the old ring's four neighbours must also be field_37568.
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039})
            assertSame(class_2246.field_37568, world.method_8320(p.method_10093(d)).method_26204());
    }

    @Test
    void aPillarGrowsUpwardWithOneBendAtMostAndStopsAtABlock() {
        class_3218 world = TestHost.world();
        class_2338 base = new class_2338(4, 64, 4);
        WatcherPillar pillar = new WatcherPillar(world, base, 8);
        // One createPillar call for each step from 0 to 7; finished must be true after the last.
        for (int i = 0; i < 8; i++) pillar.createPillar(i, true);
        assertTrue(pillar.finished);
        int placed = 0;
        java.util.Set<Long> columns = new java.util.HashSet<>();
        // Scans the 3 by 9 by 3 box around base, x and z within 1 and y up to 8, for the two
        // pillar block types.
        for (class_2338 b : class_2338.method_10097(base.method_10069(-1, 0, -1), base.method_10069(1, 8, 1))) {
            class_2248 block = world.method_8320(b).method_26204();
            if (block == class_2246.field_37568 || block == SculkWormBlocks.ECHO_SHELL) {
                placed++;
                // Columns are keyed by x and z alone, with y forced to 0, so a straight pillar
                // gives one key and a single bend gives two.
                columns.add(new class_2338(b.method_10263(), 0, b.method_10260()).method_10063());
            }
        }
        assertEquals(8, placed);
        assertTrue(columns.size() <= 2, "one bend at most");
        // The base block itself is filled.
        assertFalse(world.method_8320(base).method_26215());

        world.method_8501(base.method_10069(10, 0, 0), class_2246.field_10340.method_9564());
        WatcherPillar blocked = new WatcherPillar(world, base.method_10069(10, 0, 0), 8);
        // A single step with stone at the root ends the pillar at once and leaves the stone in
        // place.
        blocked.createPillar(0, true);
        assertTrue(blocked.finished);
        assertSame(class_2246.field_10340, world.method_8320(base.method_10069(10, 0, 0)).method_26204());
    }
}
