/*
 * Tests a worm's close attacks on a player in a built world: a bite, a grab that carries the
 * player off and drops them elsewhere, and a tendril shot. Each test keeps its world in the world
 * field so that reset can release it. Each test sets WormConfig.worms_grab only after the worm is
 * set up, and reset restores the value this instance captured. Every wait ticks the host one step
 * at a time up to a fixed bound, so a behaviour that never happens fails an assertion instead of
 * looping forever.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.config.WormConfig;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WormAttackTest {
    /**
     * Captured when the test instance is built, so reset can put the shared static setting back
     * after a test changes it.
     */
    private final boolean grabs = WormConfig.worms_grab;
    private class_3218 world;

    @AfterEach
    void reset() {
        WormConfig.worms_grab = grabs;
        WormWorld.forget(world);
    }

    private static void air(class_3218 world, int x0, int y0, int z0, int x1, int y1, int z1) {
        // Bounds are inclusive on every axis, so air(world, 0, 30, 2, 0, 31, 2) sets exactly two
        // blocks, at y 30 and y 31.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 16);
    }

    /** A pursuing worm in stone with wide caves below (spit-out spots), the player in a pocket two blocks south of its head. */
    private SculkWormEntity pursuing(class_3222[] player) {
        world = WormWorld.stone(40);
        // y takes the values 11, 14, 17, 20, 23 and 26, giving six two-block-high layers across an
        // 81 by 81 area with one stone layer between each pair.
        for (int y = 11; y <= 26; y += 3) air(world, -40, y, -40, 40, y + 1, 40);
        // Two blocks at the player's spot, y 30 for the feet and y 31 above them.
        air(world, 0, 30, 2, 0, 31, 2);
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        // the one-in-five grab roll always passes
        worm.field_5974 = new class_5819() {
            @Override
            public int method_43048(int bound) {
                // Only a roll with bound 5 is forced to 0; every other bound falls through to the
                // normal generator.
                return bound == 5 ? 0 : super.method_43048(bound);
            }
        };
        player[0] = TestHost.player(world, 0.5, 30, 2.5);
        // The worm is put straight into pursuit without hearing anything: target listed, phase 3,
        // then the target set.
        worm.targetedEntities.add(player[0]);
        worm.setInvestigationPhase(3);
        worm.method_5980(player[0]);
        return worm;
    }

    @Test
    void biteDealsItsAttackDamageAndStartsItsCooldown() {
        class_3222[] player = new class_3222[1];
        SculkWormEntity worm = pursuing(player);
        WormConfig.worms_grab = false; // after the start, which reads the settings file
        // Stops on the first tick the cooldown is non-zero, which is the bite; if no bite comes
        // within 20 ticks, the cooldown stays 0 and the next assertion fails.
        for (int i = 0; i < 20 && worm.getBiteCooldown() == 0; i++) TestHost.tick(world, 1);
        assertEquals(40, worm.getBiteCooldown());
        assertEquals(2.0f, player[0].method_6032(), "18 of 20");
        assertFalse(worm.isGrabbing(), "no grab with worms_grab off");
        assertSame(worm, player[0].method_6065());
    }

    @Test
    void withGrabbingOnItCarriesItsPreyAwayAndSpitsItOut() {
        class_3222[] player = new class_3222[1];
        SculkWormEntity worm = pursuing(player);
        WormConfig.worms_grab = true; // after the start, which reads the settings file
        // the grab waits for a spit-out spot; bites before it are healed
        for (int i = 0; i < 400 && !worm.isGrabbing(); i++) {
            TestHost.tick(world, 1);
            player[0].method_6033(20);
        }
        assertTrue(worm.isGrabbing());
        // One further tick after the grab begins, before checking that method_5854 on the player
        // reports the worm.
        TestHost.tick(world, 1);
        assertSame(worm, player[0].method_5854());
        // Cleared so that the later WORM_GRAB check can only pass on a sound played during the
        // carry.
        world.sounds.clear();
        int ticks = 0;
        // The carry is bounded at 300 ticks; while it lasts the player must stay within 2 blocks
        // of the head.
        while (worm.isGrabbing() && ticks++ < 300) {
            TestHost.tick(world, 1);
            if (worm.isGrabbing()) assertTrue(player[0].method_19538().method_1022(worm.method_19538()) < 2, "held at the mandibles");
        }
        assertFalse(worm.isGrabbing());
        assertNull(player[0].method_5854());
        assertTrue(world.sounds.contains(SculkWorm.WORM_GRAB));
        // The player started at (0.5, 30, 2.5), so the drop point must be more than 12 blocks from
        // that start.
        assertTrue(player[0].method_19538().method_1022(new class_243(0.5, 30, 2.5)) > 12, "spat out at a spot away from the worm");
    }

    @Test
    void shootsATendrilAtAVisibleTarget() {
        world = WormWorld.stone();
        air(world, -20, 20, -20, 20, 25, 20);
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 20, 0.5);
        // east of it, off the south it faces: it roars, retreats, comes back round and shoots
        class_3222 player = TestHost.player(world, 10.5, 20, 0.5);
        worm.targetedEntities.add(player);
        // Zeroed so that no starting cooldown holds back the shot within the 600-tick wait.
        worm.shootingCooldown = 0;
        for (int i = 0; i < 600 && !worm.getShooting(); i++) TestHost.tick(world, 1);
        assertTrue(worm.getShooting());
        // Twenty ticks into the shot before checking that a tendril exists.
        TestHost.tick(world, 20);
        assertFalse(worm.getTendrilManager().areTendrilsEmpty(), "the tendril is out");
        int ticks = 0;
        while (worm.getShooting() && ticks++ < 60) TestHost.tick(world, 1);
        assertFalse(worm.getShooting());
        assertTrue(worm.shootingCooldown >= 800, "shooting ends with a long cooldown");
        assertTrue(player.method_6032() < 20, "the tendril hits");
    }
}
