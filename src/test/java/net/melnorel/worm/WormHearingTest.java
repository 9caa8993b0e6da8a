/*
 * Raises game events from a player's position and checks how the worm's listener responds. The
 * first event is counted, shown as a travelling particle, lights the worm part nearest the source
 * once it arrives, and starts an alert toward the source. The sixth event from the same player
 * makes that player a target and moves the worm into phase 3.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Comparator;
import java.util.stream.Stream;

import net.melnorel.TestHost;
import net.melnorel.worm.additions.WormListener;
import net.melnorel.worm.sculk.Sculked;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5712;
import net.minecraft.class_5745;
import org.junit.jupiter.api.Test;

class WormHearingTest {

    @Test
    void sixVibrationsFromAPlayerMakeItATargetAndLightTheNearestPart() {
        class_3218 world = WormWorld.stone();
        SculkWormEntity worm = WormWorld.laid(world, 0.5, 30, 0.5);
        class_3222 player = TestHost.player(world, 3.5, 41, 3.5);
        class_2338 at = player.method_24515();
        WormListener listener = worm.getListener();

        // The nearest part is chosen from the head and all ten segments by distance to the centre
        // of the event's block, before any event, so the assertions know which part should light.
        class_243 centre = class_243.method_24953(at);
        class_1297 nearest = Stream.concat(Stream.of(worm), Stream.of(worm.segments)).min(Comparator.comparingDouble(e -> e.method_19538().method_1022(centre))).get();
        world.method_33596(player, class_5712.field_28174, at);
        assertEquals(1, listener.getVibrationsFelt());
        assertEquals(at, listener.getVibrationOrigin());
        assertTrue(world.particles.stream().anyMatch(p -> p instanceof class_5745), "the vibration is shown travelling");
        assertFalse(((Sculked) nearest).sculkActive());
        // Fifteen ticks are allowed for the vibration to reach the worm.
        TestHost.tick(world, 15);
        assertTrue(((Sculked) nearest).sculkActive(), "the nearest part lights up once the vibration arrives");
        assertEquals(1, worm.getInvestigationPhase(), "the origin becomes an alert");
        assertEquals(at, worm.getGoalPos());

        // Events 2 to 6: the player is checked as untargeted before each one, so it is the sixth
        // event that adds the player, as checked after the loop.
        for (int n = 2; n <= 6; n++) {
            assertFalse(worm.targetedEntities.contains(player));
            world.method_33596(player, class_5712.field_28174, at);
            TestHost.tick(world, 15);
        }
        assertEquals(6, listener.getVibrationsFelt());
        assertTrue(worm.targetedEntities.contains(player));
        assertEquals(3, worm.getInvestigationPhase());
        WormWorld.forget(world);
    }
}
