/*
 * Checks that a worm survives a save and reload: the stored fields come back, the body regrows for
 * the new head, and the target is picked up again. The second test checks that a worm reloaded
 * without a detour can shoot at once. A third test covers despawning by distance from players and
 * on peaceful. reload writes the old worm to NBT, removes it, and builds a new worm of the same
 * type from that data before adding it to the world.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WormSavingTest {

    /** As a chunk unload and reload: the worm is saved and removed, then a new one is read from the save and spawned. */
    private static SculkWormEntity reload(class_3218 world, SculkWormEntity worm) {
        // The save is taken before the old worm is removed, and the data is read before the new
        // worm is added to the world.
        class_2487 nbt = worm.method_5647(new class_2487());
        worm.method_31472();
        SculkWormEntity loaded = SculkWormEntities.MELNOREL.method_5883(world);
        loaded.method_5651(nbt);
        world.method_8649(loaded);
        return loaded;
    }

    @Test
    void aWormSavedMidPursuitComesBackWithItsStageCooldownsAndPositionsAndRegrowsItsBody() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.worm(world, 0.5, 30, 0.5);
        // Both positions are set to the block above the head, so each has a non-null value to
        // round-trip.
        worm.sludgePos = new class_2338(0, 31, 0);
        worm.setAwokenPos(new class_2338(0, 31, 0), true);
        class_3222 player = TestHost.player(world, 0.5, 41, 12.5);
        worm.targetedEntities.add(player);
        TestHost.tick(world, 70);
        assertTrue(worm.getBiteCooldown() > 0, "the roar ended with a bite cooldown");

        SculkWormEntity loaded = reload(world, worm);
        assertEquals(3, loaded.getInvestigationPhase());
        // Each value is compared with the removed worm, whose fields are still readable after
        // removal.
        assertEquals(worm.getBiteCooldown(), loaded.getBiteCooldown());
        assertEquals(worm.getRoarTicks(), loaded.getRoarTicks());
        assertEquals(worm.getPursuitTimeoutTicks(), loaded.getPursuitTimeoutTicks());
        assertEquals(worm.getGoalPos(), loaded.getGoalPos());
        assertEquals(worm.getDetourPos(), loaded.getDetourPos());
        assertEquals(worm.sludgePos, loaded.sludgePos);
        assertEquals(worm.getAwokenPos(), loaded.getAwokenPos());

        // Six ticks, as the body test needs for a fresh worm to lay its body.
        TestHost.tick(world, 6);
        // Only ten segments remain, all pointing at the loaded worm.
        assertEquals(10, WormWorld.segments(world).size(), "the old body went with the old worm");
        assertTrue(WormWorld.segments(world).stream().allMatch(s -> s.worm == loaded));
        assertTrue(loaded.targetedEntities.contains(player), "the pursuit picks its player up again");
        WormWorld.forget(world);
    }

    @Test
    void aWormLoadedWithoutADetourShootsAtItsTargetWithoutFirstGoingToItsGoal() {
        class_3218 world = WormWorld.stone();
        // Clears a 41 by 6 by 41 room from y 20 to 25 so the target is in open air.
        for (class_2338 p : class_2338.method_10097(new class_2338(-20, 20, -20), new class_2338(20, 25, 20))) world.method_8652(p, class_2246.field_10124.method_9564(), 16);
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 20, 0.5);
        class_3222 player = TestHost.player(world, 0.5, 20, 10.5);
        worm.targetedEntities.add(player);
        // The pursuit is set up directly and runs one tick before the save.
        worm.setInvestigationPhase(3);
        worm.method_5980(player);
        TestHost.tick(world, 1);
        SculkWormEntity loaded = reload(world, worm);
        // Zeroed on the loaded worm so only a missing detour or goal could delay the shot within
        // 10 ticks.
        loaded.shootingCooldown = 0;
        TestHost.tick(world, 10);
        assertTrue(loaded.getShooting(), "no detour held it back");
        WormWorld.forget(world);
    }

    @Test
    void despawnsBeyond160BlocksFromEveryPlayerOr224InPursuitAndOnPeaceful() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity far = WormWorld.laid(world, -19.5, 30, 0.5);
        SculkWormEntity near = WormWorld.laid(world, 0.5, 30, 0.5);
        // the game's despawn check in the host's tick: 170 and 150 blocks from the only player
        class_3222 player = TestHost.player(world, 150.5, 30, 0.5);
        TestHost.tick(world, 1);
        assertTrue(far.method_31481());
        assertFalse(near.method_31481());
        // a pursuing worm is kept out to 224 (what the check asks it, at the squared distance)
        near.targetedEntities.add(TestHost.player(world, 0.5, 41, 20.5));
        TestHost.tick(world, 1);
        assertEquals(3, near.getInvestigationPhase());
        // method_5974 takes the squared distance: 220 squared is 48400, which keeps the worm, and
        // 228 squared is 51984, which removes it, bracketing 224.
        assertFalse(near.method_5974(220 * 220));
        assertTrue(near.method_5974(228 * 228));
        world.setDifficulty(class_1267.field_5801);
        TestHost.tick(world, 1);
        assertTrue(near.method_31481(), "removed on peaceful");
        WormWorld.forget(world);
    }
}
