/*
 * Drives crulk blocks through their states on stone worlds built by rock. Vibrations from
 * method_33596 move a crulk from ACTIVE to INVESTIGATING and make it resurface near the second
 * one; a close player raises suspicion to ALERTED and a worm is summoned. A removed summoned crulk
 * is recorded against its summoner, an unsupported one falls, and a crulk's state time survives an
 * NBT round trip.
 */
package net.melnorel.block.sculk.crulk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.base.DirectionalBlock;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.*;
import net.melnorel.watcher.additions.WatcherAura;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.additions.GlobalWormTracker;
import org.junit.jupiter.api.Test;

class CrulkBlockTest {

    /** Stone in x 0..31, z 0..11, y 0..3; air above. */
    static class_3218 field() {
        return rock(0, 32, 0, 12, 0);
    }

    /**
     * x and z stop before x1 and z1, while y always runs from y0 up to 3; e.g. rock(-14, 35, -19,
     * 30, -20) fills x -14 to 34, z -19 to 29 and y -20 to 3.
     */
    static class_3218 rock(int x0, int x1, int z0, int z1, int y0) {
        class_3218 world = TestHost.world();
        for (int x = x0; x < x1; x++) for (int z = z0; z < z1; z++) for (int y = y0; y < 4; y++)
            world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 16);
        return world;
    }

    static CrulkBlockEntity crulk(class_3218 world) {
        // Returns the first CrulkBlockEntity in iteration order, or null if none is left.
        for (class_2586 be : world.getBlockEntities()) if (be instanceof CrulkBlockEntity c) return c;
        return null;
    }

    @Test
    void hearsTwoVibrationsBurrowsAndResurfacesNearTheSecond() {
        class_3218 world = field();
        class_2338 start = new class_2338(5, 4, 5);
        place(world, start);
        class_3222 player = TestHost.player(world, 25.5, 4, 5.5);
        // The player is 20 blocks from the crulk along x.
        world.method_33596(player, class_5712.field_28174, player.method_24515());
        TestHost.tick(world, 25);
        assertEquals(CrulkBlockEntity.CrulkState.ACTIVE, crulk(world).getCrulkState());
        player.method_5808(21.5, 4, 5.5, 0, 0);
        class_2338 second = player.method_24515();
        // The second vibration comes from x 21, four blocks closer.
        world.method_33596(player, class_5712.field_28174, second);
        TestHost.tick(world, 25);
        assertEquals(CrulkBlockEntity.CrulkState.INVESTIGATING, crulk(world).getCrulkState());
        // 275 more ticks, 300 after the second vibration, is the time allowed for the move.
        TestHost.tick(world, 275);
        assertTrue(world.method_8320(start).method_26215(), "the old crulk is gone");
        CrulkBlockEntity moved = crulk(world);
        assertNotNull(moved);
        // method_10262 below 5 * 5 keeps the new crulk near the second vibration.
        assertTrue(moved.method_11016().method_10262(second) < 5 * 5);
    }

    static CrulkBlockEntity place(class_3218 world, class_2338 pos) {
        world.method_8501(pos, SculkWormBlocks.CRULK.method_9564().method_11657(DirectionalBlock.DIRECTION, class_2350.field_11036));
        // The cast assumes the block set just above creates a CrulkBlockEntity at pos.
        return (CrulkBlockEntity) world.method_8321(pos);
    }

    @Test
    void aPlayerWithinSevenRaisesSuspicionToAlertedAndTheAlertedCrulkSummonsAWorm() {
        class_3218 world = rock(-14, 35, -19, 30, -20); // deep rock to summon a worm into
        // wormList is static and shared, so it is cleared before and after this test.
        GlobalWormTracker.wormList.clear(); // worms other tests left in their worlds
        class_2338 pos = new class_2338(10, 4, 5);
        CrulkBlockEntity crulk = place(world, pos);
        class_3222 player = TestHost.player(world, 14.5, 4, 5.5);
        world.method_33596(player, class_5712.field_28174, player.method_24515());
        int sus = 0;
        for (int i = 0; i < 200 && crulk.getCrulkState() != CrulkBlockEntity.CrulkState.ALERTED; i++) {
            TestHost.tick(world, 1);
            // Suspicion is read only while the block at pos is still CRULK, and the peak is kept;
            // the loop stops at ALERTED or after 200 ticks.
            if (world.method_8320(pos).method_27852(SculkWormBlocks.CRULK)) sus = Math.max(sus, CrulkBlock.getSusLvl(world.method_8320(pos)));
        }
        assertEquals(3, sus);
        assertEquals(CrulkBlockEntity.CrulkState.ALERTED, crulk.getCrulkState());
        TestHost.tick(world, 300);
        assertNull(crulk(world), "the alerted crulk is gone");
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof SculkWormEntity), "it summoned a worm");
        GlobalWormTracker.wormList.clear();
    }

    @Test
    void aSummonedCrulkRemovedIsCountedForItsSummonerAndAnUnsupportedOneFalls() {
        class_3218 world = field();
        TestHost.tick(world, 1);
        class_2338 summoned = new class_2338(20, 4, 5);
        // The 7 passed here is the summoner value later queried through
        // WatcherAura.hasCrulkRemoval.
        CrulkBlock.spawnCrulk(world, summoned, class_2350.field_11036, new class_2338(28, 4, 5), 7, false);
        world.method_8501(summoned, class_2246.field_10124.method_9564());
        assertTrue(WatcherAura.hasCrulkRemoval(world, 7));

        class_2338 pos = new class_2338(5, 4, 5);
        place(world, pos);
        // Removing the block under the crulk leaves it unsupported; one tick later it is a
        // class_1540 entity carrying the CRULK state.
        world.method_8501(pos.method_10074(), class_2246.field_10124.method_9564());
        TestHost.tick(world, 1);
        assertFalse(world.method_8320(pos).method_27852(SculkWormBlocks.CRULK));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof class_1540 f && f.getBlockState().method_27852(SculkWormBlocks.CRULK)));
    }

    @Test
    void aReloadedCrulkKeepsItsStateTimeAndOneWithNoPlayerWithin96GoesDormant() {
        class_3218 world = field();
        class_2338 pos = new class_2338(5, 4, 5);
        CrulkBlockEntity crulk = place(world, pos);
        class_3222 player = TestHost.player(world, 25.5, 4, 5.5);
        crulk.recieveVibration(player.method_24515(), player, 20);
        TestHost.tick(world, 380);
        CrulkBlockEntity loaded = new CrulkBlockEntity(pos, world.method_8320(pos));
        loaded.method_11014(crulk.createNbt());
        // The copy comes from createNbt of the original after 380 ticks and replaces it in the
        // world.
        world.method_8438(loaded);
        TestHost.tick(world, 30);
        // 380 + 30 = 410 ticks since the vibration; a copy that restarted its timer would still be
        // ACTIVE after 30.
        assertEquals(CrulkBlockEntity.CrulkState.INACTIVE, loaded.getCrulkState(), "ACTIVE ends after 400 ticks in all");

        loaded.recieveVibration(player.method_24515(), player, 20);
        // At x 150 the player is 145 blocks from the crulk, beyond the 96 in the test name.
        player.method_5808(150, 4, 5.5, 0, 0);
        TestHost.tick(world, 200);
        assertEquals(CrulkBlockEntity.CrulkState.INACTIVE, loaded.getCrulkState());
    }
}
