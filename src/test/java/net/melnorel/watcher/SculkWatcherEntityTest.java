/*
 * Tests the sculk watcher on a server world together with the sludge block that makes it. The
 * tests cover rising, watching and sinking at its life limit; finding a target and handing it to
 * the sludge; calling up the worm; easing its look spot; ignoring a creative player; retreating
 * from a warden; and setting a trap. sludge() builds a cross of five sludge blocks with a
 * summoning centre and loads living state into the centre's block entity through NBT. watching()
 * ticks until that block entity has a watcher that is watching, and each test then reads state
 * from both.
 */
package net.melnorel.watcher;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worm.SculkWormEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkWatcherEntityTest {

    /** A CAN_SUMMON sludge ring at p (with a stone floor when floor is set), its block entity set living with the given life limit. */
    static SculkSludgeBlockEntity sludge(class_3218 world, class_2338 p, int lifeLimit, boolean floor) {
        // The optional stone floor is 41 by 41, one block below p, covering x and z from -20 to 20
        // around it.
        if (floor) for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) world.method_8501(p.method_10069(x, -1, z), class_2246.field_10340.method_9564());
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039})
            world.method_8501(p.method_10093(d), SculkWormBlocks.SCULK_SLUDGE.method_9564());
        // The four side blocks are plain sludge, and only the centre has CAN_SUMMON set to true.
        world.method_8501(p, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true));
        SculkSludgeBlockEntity be = (SculkSludgeBlockEntity) world.method_8321(p);
        // The NBT marks the block entity living with the given life limit, and sets dormantLimit
        // far beyond any test's tick count.
        class_2487 nbt = new class_2487();
        nbt.method_10556("living", true);
        nbt.method_10569("lifeLimit", lifeLimit);
        nbt.method_10569("dormantLimit", 100000);
        be.method_11014(nbt);
        return be;
    }

    /** The watcher its sludge at p makes, ticked until it watches. */
    static SculkWatcherEntity watching(class_3218 world, class_2338 p, boolean floor) {
        // A life limit of 100000 keeps the watcher from sinking during any test. Three ticks let
        // the block entity make it, then up to 40 more wait for it to start watching.
        SculkSludgeBlockEntity be = sludge(world, p, 100000, floor);
        TestHost.tick(world, 3);
        SculkWatcherEntity w = be.getWatcher();
        for (int i = 0; i < 40 && w != null && !w.isWatching(); i++) TestHost.tick(world, 1);
        assertTrue(w.isWatching());
        return w;
    }

    @Test
    void risesFromItsSludgeWatchesAndSinksAtTheLifeLimit() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        // With a life limit of 60 the timeline is as follows. At tick 3 the watcher is spawning
        // below p. At 25 it is watching between 2 and 2.34 blocks above p. At 26 it has a goal. At
        // 64 it is dying. At 94 it is removed at least a block below p, and the sludge is no
        // longer living but still stands.
        SculkSludgeBlockEntity be = sludge(world, p, 60, true);
        TestHost.tick(world, 3);
        SculkWatcherEntity w = be.getWatcher();
        assertTrue(w.isSpawning() && w.method_23318() < p.method_10264());
        TestHost.tick(world, 22);
        assertTrue(w.isWatching());
        assertTrue(w.method_23318() >= p.method_10264() + 2 && w.method_23318() <= p.method_10264() + 2.34);
        TestHost.tick(world, 1);
        assertNotSame(Utils.effectivelyNull, w.getGoalPos());
        TestHost.tick(world, 38);
        assertFalse(w.isWatching());
        assertTrue(w.isDying());
        TestHost.tick(world, 30);
        assertTrue(w.method_31481());
        assertTrue(w.method_23318() <= p.method_10264() - 1);
        assertFalse(be.isLiving());
        assertSame(SculkWormBlocks.SCULK_SLUDGE, world.method_8320(p).method_26204());
    }

    @Test
    void findsAVisibleLivingEntityAndHandsItToTheSludgeWhenItFlees() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = watching(world, p, true);
        SculkSludgeBlockEntity be = w.getSludge();
        class_3222 player = TestHost.player(world, 9.5, 64, 8.5);
        // The player stands a block east, and up to 11 ticks are allowed for the watcher to pick
        // it as its target. One tick later it is focusing, with its goal at the block of the
        // player's eyes.
        for (int i = 0; i < 11 && w.method_5968() == null; i++) TestHost.tick(world, 1);
        assertSame(player, w.method_5968());
        assertTrue(w.sculkActive());
        TestHost.tick(world, 1);
        assertTrue(w.isFocusing());
        assertEquals(net.melnorel.help.tools.BP.of(player.method_33571()), w.getGoalPos());
        // Moving the player to z 33.5, 25 blocks from the sludge, makes the watcher hand the
        // player to the sludge. The player gets WATCHED at amplifier 2, the pursuit start is
        // recorded as p, and the watcher starts dying.
        player.method_5808(8.5, 64, 33.5, 0, 0);
        TestHost.tick(world, 1);
        assertSame(player, be.getTransferTarget());
        assertEquals(2, player.method_6112(SculkWorm.WATCHED).method_5578());
        assertEquals(p, be.getPursuitStart());
        assertTrue(w.isDying());
    }

    @Test
    void aLethalHitBringsUpTheWormBelowItsSludge() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = watching(world, p, true);
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        pig.method_5808(12, 64, 8, 0, 0);
        // A hit of 200 from the pig is refused, returning false, and starts the watcher animating
        // instead. Within 300 ticks it is removed, a worm stands two blocks below p, and the
        // sludge shows WORM_OUT.
        assertFalse(w.method_5643(world.method_48963().method_48812(pig), 200));
        assertTrue(w.isAnimating());
        for (int i = 0; i < 300 && !w.method_31481(); i++) TestHost.tick(world, 1);
        assertTrue(w.method_31481());
        SculkWormEntity worm = world.getEntities().stream().filter(e -> e instanceof SculkWormEntity).map(e -> (SculkWormEntity) e).findFirst().orElseThrow();
        assertEquals(p.method_10087(2), worm.method_24515());
        assertTrue(world.method_8320(p).method_11654(SculkSludgeBlock.WORM_OUT));
    }

    @Test
    void theLookSpotEasesOutwardAndTheScanLeavesTheSharedPredicateAlone() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(40, 64, 40);
        SculkWatcherEntity w = watching(world, p, true);
        class_1452 near = new class_1452(class_1299.field_6093, world), far = new class_1452(class_1299.field_6093, world);
        far.method_5808(40, 64, 100, 0, 0);
        // a fresh watch window of 40 ticks or more, so the goal set below is not dropped
        for (int i = 0; i < 200 && w.getGoalPos() != Utils.effectivelyNull; i++) TestHost.tick(world, 1);
        // After the wait, one more tick passes, then the goal is set 12 blocks east of the
        // watcher.
        TestHost.tick(world, 1);
        w.setGoalPos(w.method_24515().method_10069(12, 0, 0));
        double last = 0;
        // Over 14 ticks the look spot's horizontal distance from the watcher may grow by at most 3
        // a tick, and it must end at least 10 away. On no tick may the look line hold the world
        // origin.
        for (int i = 0; i < 14; i++) {
            TestHost.tick(world, 1);
            double d = Utils.distanceXZ(w.getLookPos(), w.method_24515());
            assertTrue(d <= last + 3, "eases about a block a tick: " + last + " -> " + d);
            assertFalse(w.isInLineOfSight(class_2338.field_10980, 4), "the look line never holds the world origin");
            last = d;
        }
        assertTrue(last >= 10);
        // One pig is 60 blocks beyond the other, and the default predicate must still accept it,
        // so the watcher's range rule stays out of it.
        assertTrue(class_4051.field_18092.test(near, far), "the game's default predicate keeps no watcher rule");
    }

    @Test
    void ignoresACreativePlayerAndRetreatsNearAWarden() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = watching(world, p, true);
        class_3222 player = TestHost.player(world, 9.5, 64, 8.5);
        // A creative player a block away is still untargeted after 20 ticks. A warden placed 6
        // blocks east then makes the watcher start dying within 50 ticks.
        player.setGameMode(class_1657.GameMode.CREATIVE);
        TestHost.tick(world, 20);
        assertNull(w.method_5968());
        assertTrue(w.isWatching());
        class_7260 warden = new class_7260(class_1299.field_38095, world);
        warden.method_5808(14, 64, 8, 0, 0);
        world.method_8649(warden);
        TestHost.tick(world, 50);
        assertTrue(w.isDying());
    }

    @Test
    void aPursuitThatStraysTooFarFromItsStartSummonsTheWorm() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = watching(world, p, true);
        // The pursuit start is moved 90 blocks east, so the first target it finds already counts
        // as too far from the start. Up to 12 ticks are allowed for the watcher to start
        // animating, then up to 300 for it to be removed and leave a worm.
        w.getSludge().updatePursuitStart(p.method_10069(90, 0, 0));
        TestHost.player(world, 9.5, 64, 8.5);
        for (int i = 0; i < 12 && !w.isAnimating(); i++) TestHost.tick(world, 1);
        assertTrue(w.isAnimating());
        for (int i = 0; i < 300 && !w.method_31481(); i++) TestHost.tick(world, 1);
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof SculkWormEntity));
    }

    @Test
    void setsATrapUnderATargetAwayFromItsSludge() {
        class_3218 world = TestHost.world();
        SculkWatcherEntity w = watching(world, new class_2338(8, 64, 8), true);
        // Both random sources get fixed seeds, so the watcher's choices repeat from run to run.
        // The trap must appear in the stone under the player, 5 blocks south of the sludge, within
        // 120 ticks.
        w.field_5974.setSeed(8);
        class_3222 player = TestHost.player(world, 8.5, 64, 13.5);
        player.field_5974.setSeed(1);
        class_2338 under = new class_2338(8, 63, 13);
        for (int i = 0; i < 120 && world.method_8320(under).method_26204() != SculkWormBlocks.SCULK_TRAP; i++) TestHost.tick(world, 1);
        assertSame(player, w.method_5968());
        assertSame(SculkWormBlocks.SCULK_TRAP, world.method_8320(under).method_26204());
    }
}
