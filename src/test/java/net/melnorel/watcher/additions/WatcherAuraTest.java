/*
 * Tests build a sludge ring whose centre block entity exposes getAura(). They place a player under
 * the WATCHED effect on stone 45 blocks east, then tick the world and read the effect's amplifier,
 * a class_1294 effect, the crulkSummoned count and the static WatcherAura crulk maps. Points and
 * removals passed to WatcherAura.addCrulkPOI and addCrulkRemoval are only seen after later ticks,
 * so each test feeds them and then ticks before it checks.
 */
package net.melnorel.watcher.additions;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WatcherAuraTest {

    /** A dormant sludge ring at the origin, floating, and a stone floor 35 to 55 blocks east where a player stands watched. */
    static SculkSludgeBlockEntity stalking(class_3218 world, class_3222[] player) {
        class_2338 p = new class_2338(0, 64, 0);
        // The stone floor covers x 35 to 55 and z -10 to 10 at y 63; nothing is placed under the
        // sludge at the origin.
        for (int x = 35; x <= 55; x++) for (int z = -10; z <= 10; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039})
            world.method_8501(p.method_10093(d), SculkWormBlocks.SCULK_SLUDGE.method_9564());
        // The centre is set after its four neighbours and is the only block with CAN_SUMMON true;
        // its block entity is cast next.
        world.method_8501(p, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true));
        SculkSludgeBlockEntity be = (SculkSludgeBlockEntity) world.method_8321(p);
        class_2487 nbt = new class_2487();
        nbt.method_10569("dormantLimit", 100000);
        nbt.method_10569("age", 40);
        // method_11014 reads the compound into the block entity, setting only dormantLimit to
        // 100000 and age to 40 before any tick.
        be.method_11014(nbt);
        player[0] = TestHost.player(world, 45.5, 64, 0.5);
        // The player starts at WATCHED amplifier 0, which the first test waits to see rise.
        Utils.applyWatched(player[0], 0);
        return be;
    }

    /**
     * A missing effect yields -1, so the loops can compare the level as a plain number.
     */
    private static int amplifier(class_1309 e) {
        return e.method_6059(SculkWorm.WATCHED) ? e.method_6112(SculkWorm.WATCHED).method_5578() : -1;
    }

    @Test
    void raisesTheWatchedLevelDarkensAMaxedPlayerAndSummonsACrulk() {
        class_3218 world = TestHost.world();
        class_3222[] player = new class_3222[1];
        SculkSludgeBlockEntity be = stalking(world, player);
        int ticks = 0;
        // Capped at 800 ticks, so a level that never rises ends the loop and fails on the next
        // assert.
        while (amplifier(player[0]) < 1 && ticks < 800) { TestHost.tick(world, 1); ticks++; }
        assertEquals(1, amplifier(player[0]));
        // The rise must take more than 16 * 22 = 352 ticks.
        assertTrue(ticks > 16 * 22, "after 17 to 26 steps of 22 ticks: " + ticks);
        // Sets the player straight to level 2 instead of waiting for it to climb.
        Utils.applyWatched(player[0], 2);
        TestHost.tick(world, 1);
        assertTrue(player[0].method_6059(class_1294.field_38092));
        assertTrue(be.getAura().sensesPlayer());
        // Gives crulkSummoned at most 22 ticks to leave 0.
        for (int i = 0; i < 22 && be.crulkSummoned == 0; i++) TestHost.tick(world, 1);
        assertEquals(1, be.crulkSummoned);
        // The summon drops the player back to amplifier 0.
        assertEquals(0, amplifier(player[0]));
        boolean crulk = false;
        // Scans a 51-block cube centred on the player's spot (45, 64, 0) for a CRULK block.
        for (class_2338 b : class_2338.method_10097(new class_2338(20, 39, -25), new class_2338(70, 89, 25)))
            crulk |= world.method_8320(b).method_26204() == SculkWormBlocks.CRULK;
        assertTrue(crulk);
    }

    @Test
    void movesTheSludgeTowardACrulkAndKeepsCrulkCountsPerWorld() {
        class_3218 world = TestHost.world();
        class_3222[] player = new class_3222[1];
        SculkSludgeBlockEntity be = stalking(world, player);
        TestHost.tick(world, 2);
        class_2338 poi = new class_2338(40, 63, 5);
        WatcherAura.addCrulkPOI(world, poi);
        Utils.applyWatched(player[0], 2);
        for (int i = 0; i < 46 && be.getGoal() == null; i++) TestHost.tick(world, 1);
        assertNotNull(be.getGoal());
        // The goal need not be the POI itself, only within 17 blocks of it on x and z.
        assertTrue(Utils.distanceXZ(be.getGoal(), poi) <= 17);
        assertNull(be.getAura().getCrulkAlert(world, be.method_11016()), "the crulk point is used up");

        // Starting from 3 lets the two queued removals be seen to subtract 2.
        be.crulkSummoned = 3;
        WatcherAura.addCrulkRemoval(world, be.summonerId);
        WatcherAura.addCrulkRemoval(world, be.summonerId);
        TestHost.tick(world, 2);
        assertEquals(1, be.crulkSummoned);
        WatcherAura.addCrulkPOI(world, poi);
        // 2401 ticks is one past the 2400 the message names; the POI is looked up by its packed
        // method_10063 long.
        TestHost.tick(world, 2401);
        assertFalse(WatcherAura.crulkPOIs.get(world.method_27983()).containsKey(poi.method_10063()), "a crulk point expires after 2400 ticks");
    }
}
