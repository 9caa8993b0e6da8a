/*
 * Tests the summoning sludge block entity on a stone field. It builds a ring of non-summoning
 * sludge on its four sides, then wakes and spawns a watcher that the world holds, and its aura
 * puts the watched effect on a nearby player. A second test keeps it from waking, tells it to
 * move, and then checks the old spot, the new summoning sludge and the carried crulk count. It
 * also checks that a crulk from before the move is uncounted once it is removed. A third test
 * shows that with no player within 96 the aura stops.
 */
package net.melnorel.block.sculk.sludge;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.block.sculk.crulk.CrulkBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.SculkWatcherEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkSludgeBlockEntityTest {

    /** Stone in x 0..39, z 0..11, y 0..3; air above; a summoning sludge in the top layer at (10,3,5). */
    static class_3218 field(class_2338 sludge) {
        class_3218 world = TestHost.world();
        for (int x = 0; x < 40; x++) for (int z = 0; z < 12; z++) for (int y = 0; y < 4; y++)
            world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 16);
        // The sludge replaces the top-layer stone at its spot with CAN_SUMMON set, which makes it
        // the summoning one.
        world.method_8501(sludge, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true));
        return world;
    }

    /**
     * True only when each of the four horizontal neighbours is sludge with CAN_SUMMON false; any
     * other block, or a summoning sludge, fails it.
     */
    static boolean ringBuilt(class_3218 world, class_2338 pos) {
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039}) {
            class_2680 s = world.method_8320(pos.method_10093(d));
            if (!s.method_27852(SculkWormBlocks.SCULK_SLUDGE) || s.method_11654(SculkSludgeBlock.CAN_SUMMON)) return false;
        }
        return true;
    }

    @Test
    void buildsItsRingWakesSpawnsItsWatcherAndRunsTheAura() {
        class_2338 pos = new class_2338(10, 3, 5);
        class_3218 world = field(pos);
        // The player is 10.5 blocks along +x from the sludge, near enough for the aura to reach.
        class_3222 player = TestHost.player(world, 20.5, 4, 5.5);
        SculkSludgeBlockEntity be = (SculkSludgeBlockEntity) world.method_8321(pos);
        // checked as the watcher comes out, before it may go for the player (a dead player is watched no more)
        for (int i = 0; i < 150 && be.getWatcher() == null; i++) TestHost.tick(world, 1);
        // The ring is checked on the first tick the watcher exists, with up to 150 ticks allowed.
        assertTrue(ringBuilt(world, pos));
        SculkWatcherEntity watcher = be.getWatcher();
        assertNotNull(watcher);
        // The world must answer this very watcher for its id, so it was added to the world and not
        // only created.
        assertSame(watcher, world.method_8469(watcher.method_5628()));
        assertTrue(player.method_6059(SculkWorm.WATCHED), "the aura watches the player");
    }

    @Test
    void relocatesWhenToldAndKeepsItsSummonerForEarlierCrulks() {
        class_2338 pos = new class_2338(10, 3, 5);
        class_3218 world = field(pos);
        // A block three above the sludge keeps it from waking, so after 80 ticks the ring stands
        // but no watcher has come out; the player is 80 blocks off, inside 96.
        world.method_8501(pos.method_10086(3), class_2246.field_9987.method_9564());
        TestHost.player(world, 90.5, 4, 5.5);
        TestHost.tick(world, 80);
        SculkSludgeBlockEntity old = (SculkSludgeBlockEntity) world.method_8321(pos);
        assertTrue(ringBuilt(world, pos) && old.getWatcher() == null);
        // The summoner id is read before the move so a crulk spawned later can carry it.
        int summoner = old.summonerId;
        // One crulk is counted by hand to see whether the count travels with the move.
        old.crulkSummoned = 1;
        assertTrue(old.beginTransport(new class_2338(28, 3, 5)));
        // The goal is read from the entity rather than taken to equal the asked (28,3,5).
        class_2338 goal = old.getGoal();
        TestHost.tick(world, 150);
        assertTrue(world.method_8320(pos).method_27852(class_2246.field_37568), "the old place turned to sculk");
        SculkSludgeBlockEntity moved = (SculkSludgeBlockEntity) world.method_8321(goal);
        assertTrue(world.method_8320(goal).method_11654(SculkSludgeBlock.CAN_SUMMON));
        assertEquals(1, moved.crulkSummoned);
        // a crulk it summoned before the move goes away
        class_2338 crulk = new class_2338(30, 4, 9);
        // The crulk is spawned with the pre-move id and then replaced by another block; two ticks
        // later the moved entity's count falls from 1 to 0, so the moved sludge still answers to
        // that id.
        CrulkBlock.spawnCrulk(world, crulk, class_2350.field_11036, crulk.method_10069(8, 0, 0), summoner, false);
        world.method_8501(crulk, class_2246.field_10124.method_9564());
        TestHost.tick(world, 2);
        assertEquals(0, moved.crulkSummoned, "the crulk summoned before the move is uncounted");
    }

    @Test
    void withNoPlayerWithin96ItGoesDormantAndStopsItsAura() {
        class_2338 pos = new class_2338(10, 3, 5);
        class_3218 world = field(pos);
        world.method_8501(pos.method_10086(3), class_2246.field_9987.method_9564()); // it can't wake
        // The player waits 205 ticks at 110 blocks out, beyond 96, and is then moved 4.5 blocks
        // from the sludge; even 100 ticks after that it is not watched.
        class_3222 player = TestHost.player(world, 120.5, 4, 5.5);
        TestHost.tick(world, 205);
        player.method_5808(14.5, 4, 5.5, 0, 0);
        TestHost.tick(world, 100);
        assertFalse(player.method_6059(SculkWorm.WATCHED));
    }
}
