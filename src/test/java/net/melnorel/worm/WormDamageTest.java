/*
 * Checks how damage flows between a worm's segments and its head, what the worm drops when it
 * dies, and which damage sources both parts refuse. A hit on a segment lowers the head's health
 * and makes the attacker a target. The segment itself is healed again, and the body dies on the
 * tick after the head does. The drops helper reads item stacks out of the world's entities after
 * each death.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WormDamageTest {

    private static List<class_1799> drops(class_3218 world) {
        // Gathers the stack of every entity that is a class_1542, so the assertions can count
        // stacks and check their items.
        return world.getEntities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).collect(Collectors.toList());
    }

    @Test
    void hitsOnASegmentGoToTheHeadAndDeathDropsFiveOrSixMucus() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        class_3222 player = TestHost.player(world, 0.5, 41, 0.5);
        SculkWormSegmentEntity seg = worm.segments[3];
        // A damage source with the player as its attacker.
        class_1282 hit = world.method_48963().method_48802(player);

        // A hit of 10 on segment 3 takes the full 10 from the head: 200 becomes 190.
        assertTrue(seg.method_5643(hit, 10));
        assertEquals(190, worm.method_6032());
        assertTrue(worm.targetedEntities.contains(player), "the attacker becomes a target");
        TestHost.tick(world, 1);
        assertEquals(seg.method_6063(), seg.method_6032(), "the segment heals while the worm lives");
        // This source has no attacker, so only a fifth of 10 reaches the head: 190 becomes 188.
        seg.method_5643(world.method_48963().method_48830(), 10);
        assertEquals(188, worm.method_6032(), "a fifth of a hit without attacker");

        // 200 is more than the 188 left, so this hit kills the head.
        seg.method_5643(hit, 200);
        assertTrue(worm.method_29504());
        List<class_1799> drops = drops(world);
        // All the mucus must come out as one stack holding 5 or 6 items.
        assertEquals(1, drops.size());
        assertSame(SculkWormItems.SCULK_MUCUS, drops.get(0).method_7909());
        assertTrue(drops.get(0).getCount() == 5 || drops.get(0).getCount() == 6);
        // The segments are checked one tick after the head dies.
        TestHost.tick(world, 1);
        for (SculkWormSegmentEntity s : worm.segments) assertTrue(s.method_29504(), "the body dies with the head");
        WormWorld.forget(world);
    }

    @Test
    void fallCrammingAndInWallAreIgnoredByHeadAndBody() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        class_8109 sources = world.method_48963();
        // Each of the three sources must be refused with a false return by both the head and
        // segment 0, even at 50 damage.
        for (class_1282 src : new class_1282[]{sources.method_48827(), sources.method_48823(), sources.method_48822()}) {
            assertFalse(worm.method_5643(src, 50));
            assertFalse(worm.segments[0].method_5643(src, 50));
        }
        // After all six refused hits, the head is still at 200 and the segment is still at full
        // health.
        assertEquals(200, worm.method_6032());
        assertEquals(worm.segments[0].method_6063(), worm.segments[0].method_6032());
        WormWorld.forget(world);
    }

    @Test
    void aSludgeWormAlsoDropsATendrilAndTellsItsSludge() {
        class_3218 world = WormWorld.stone();
        class_2338 sludge = new class_2338(0, 31, 0);
        // The sludge block goes one above the head, with both CAN_SUMMON and WORM_OUT set true.
        world.method_8652(sludge, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true).method_11657(SculkSludgeBlock.WORM_OUT, true), 16);
        SculkWormEntity worm = WormWorld.worm(world, 0.5, 30, 0.5);
        worm.sludgePos = sludge;
        // Six ticks so the body is laid before the kill.
        TestHost.tick(world, 6);
        worm.method_5643(world.method_48963().method_48830(), 200);
        assertTrue(drops(world).stream().anyMatch(s -> s.method_7909() == SculkWormItems.WATCHER_TENDRIL && s.getCount() == 1));
        assertTrue(drops(world).stream().anyMatch(s -> s.method_7909() == SculkWormItems.SCULK_MUCUS));
        // The kill switches CAN_SUMMON off on the sludge block at the worm's sludge position.
        assertFalse(world.method_8320(sludge).method_11654(SculkSludgeBlock.CAN_SUMMON), "the sludge summons no more");
        WormWorld.forget(world);
    }
}
