/*
 * Checks that a worm's body of ten segments appears on the first logic tick, trails the head, and
 * gets a new segment when one is removed. It also checks that the body hangs straight down when
 * the worm has a sludge position. Worlds come from WormWorld and are released with
 * WormWorld.forget at the end of each test.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class WormBodyTest {

    @Test
    void laysTenSegmentsBehindTheHeadThatFollowAndAreRebuilt() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.worm(world, 0.5, 30, 0.5);
        // Five ticks produce no segments; the sixth tick is where the body is expected to appear.
        TestHost.tick(world, 5);
        assertTrue(WormWorld.segments(world).isEmpty(), "nothing before the first logic tick");
        TestHost.tick(world, 1);

        assertTrue(worm.isSpawned());
        List<SculkWormSegmentEntity> segments = WormWorld.segments(world);
        assertEquals(10, segments.size());
        for (int i = 0; i < 10; i++) {
            SculkWormSegmentEntity seg = worm.segments[i];
            assertSame(worm, seg.worm);
            // facing south: laid north of the head, one block apart
            assertEquals(new class_243(0.5, 30.5, -0.5 - i), seg.method_19538());
            // Only the tail segment has skin type 0; every other segment must have a skin type
            // from 1 to 9.
            if (i == 9) assertEquals(0, seg.getSkinType());
            else assertTrue(seg.getSkinType() >= 1 && seg.getSkinType() <= 9);
        }

        TestHost.tick(world, 30);
        // After 30 ticks each link in the chain, head to segment 0 and then segment to segment,
        // must be under 2 blocks long.
        assertTrue(worm.method_19538().method_1022(worm.segments[0].method_19538()) < 2.0, "segment 0 follows the head");
        for (int i = 1; i < 10; i++) assertTrue(worm.segments[i].method_19538().method_1022(worm.segments[i - 1].method_19538()) < 2.0);

        SculkWormSegmentEntity gone = worm.segments[4];
        // After segment 4 is removed, one tick must restore the count to ten with a new entity in
        // slot 4 and the old one absent from the world.
        gone.method_31472();
        TestHost.tick(world, 1);
        segments = WormWorld.segments(world);
        assertEquals(10, segments.size());
        assertFalse(segments.contains(gone));
        for (int i = 0; i < 10; i++) assertTrue(segments.contains(worm.segments[i]));
        assertNotSame(gone, worm.segments[4]);
        WormWorld.forget(world);
    }

    @Test
    void aSludgeWormLaysItsBodyStraightDown() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.worm(world, 0.5, 30, 0.5);
        // The sludge block is one above the head, so segment i is laid at y 29.5 - i: segment 0 at
        // 29.5 and segment 9 at 20.5, with x and z those of the head.
        worm.sludgePos = new class_2338(0, 31, 0);
        TestHost.tick(world, 6);
        for (int i = 0; i < 10; i++) assertEquals(new class_243(0.5, 29.5 - i, 0.5), worm.segments[i].method_19538());
        WormWorld.forget(world);
    }
}
