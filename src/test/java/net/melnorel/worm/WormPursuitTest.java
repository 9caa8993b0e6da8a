/*
 * Follows the worm through its investigation phases. alertToLocation sets phase 1 with the given
 * goal. The worm then tunnels toward that goal and switches to phase 2 with a new goal once it is
 * near. Adding a target moves it to phase 3 with a roar, aiming at the block above the player. The
 * second test shows that an alert during a pursuit replaces only the goal, unless the alert
 * matches the worm's awoken position.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class WormPursuitTest {

    private static double toGoal(SculkWormEntity worm, class_2338 goal) {
        // Straight-line distance from the worm to the centre of the goal block.
        return worm.method_19538().method_1022(net.minecraft.class_243.method_24953(goal));
    }

    @Test
    void anAlertSendsItTunnellingToTheGoalThenSearchingAndATargetStartsThePursuit() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        class_2338 goal = new class_2338(0, 30, 14);
        worm.alertToLocation(goal);
        assertEquals(1, worm.getInvestigationPhase());
        assertSame(goal, worm.getGoalPos());
        // At the start the worm is at (0.5, 30, 0.5) and the goal centre is (0.5, 30.5, 14.5),
        // about 14 blocks away.
        double start = toGoal(worm, goal);
        TestHost.tick(world, 5);
        assertTrue(worm.getTunnelMode());
        assertTrue(worm.field_5960, "tunnels through the stone");
        // Five ticks must bring it at least half a block closer.
        assertTrue(toGoal(worm, goal) < start - 0.5);
        int ticks = 0;
        while (worm.getInvestigationPhase() == 1 && ticks++ < 300) TestHost.tick(world, 1);

        assertEquals(2, worm.getInvestigationPhase(), "searches near the goal");
        assertTrue(toGoal(worm, goal) < 3.5);
        assertNotEquals(goal, worm.getGoalPos());

        class_3222 player = TestHost.player(world, 0.5, 41, 20.5);
        worm.targetedEntities.add(player);
        // Cleared so the roar check sees only sounds from the next tick.
        world.sounds.clear();
        TestHost.tick(world, 1);
        assertEquals(3, worm.getInvestigationPhase());
        assertSame(player, worm.method_5968());
        // Roar ticks read 59 after the single tick in which the pursuit began.
        assertEquals(59, worm.getRoarTicks());
        assertTrue(world.sounds.contains(SculkWorm.WORM_ROAR));
        // The goal is the block directly above the player's block.
        assertEquals(player.method_24515().method_10084(), worm.getGoalPos(), "pursues the target");
        WormWorld.forget(world);
    }

    @Test
    void aCrulkAlertReachesAPursuingWormFromTheSpawnEgg() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        worm.targetedEntities.add(TestHost.player(world, 0.5, 41, 20.5));
        TestHost.tick(world, 1);
        assertEquals(3, worm.getInvestigationPhase());
        class_2338 crulk = new class_2338(5, 30, 5);
        worm.alertToLocation(crulk);
        assertEquals(3, worm.getInvestigationPhase(), "a pursuit goes on");
        assertSame(crulk, worm.getGoalPos());
        // Once the awoken position equals the alert's spot, the same alert moves the worm out of
        // its pursuit and back to phase 1.
        worm.setAwokenPos(crulk, false);
        worm.alertToLocation(crulk);
        assertEquals(1, worm.getInvestigationPhase(), "its awoken position calls it back");
        WormWorld.forget(world);
    }
}
