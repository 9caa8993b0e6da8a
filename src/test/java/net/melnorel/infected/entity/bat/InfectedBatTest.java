/*
 * Follows one infected bat from roosting to attack. It is spawned roosting 6 blocks from a player,
 * and the test waits for it to target the player. It then checks that the bat wakes, turns
 * sculk-active and plays a sound, and counts its bites over 200 ticks. Last, a stone wall is
 * raised between them to check that the target is dropped.
 */
package net.melnorel.infected.entity.bat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectedBatTest {

    private static InfectedBatEntity roostingBat(class_3218 world, double x) {
        InfectedBatEntity bat = SculkWormEntities.INFECTED_BAT.method_5883(world);
        bat.method_5808(x, 66, 0, 0, 0);
        bat.method_6449(true);
        world.method_8649(bat);
        return bat;
    }

    @Test
    void aRoostingBatWakesForItsTargetFliesAtItAndBitesOnACooldown() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 0, 64, 0);
        InfectedBatEntity bat = roostingBat(world, 6);
        assertFalse(bat.sculkActive());

        // Up to 400 ticks are allowed for the bat to pick a target.
        for (int i = 0; i < 400 && bat.method_5968() == null; i++) TestHost.tick(world, 1);
        assertSame(player, bat.method_5968());
        TestHost.tick(world, 1);
        assertFalse(bat.method_6450(), "awake");
        assertTrue(bat.sculkActive());
        assertTrue(world.sounds.contains(class_3417.field_15102));

        List<Integer> bites = new ArrayList<>();
        for (int t = 0; t < 200; t++) {
            TestHost.tick(world, 1);
            // Each bite must take exactly 2 from 20; health is topped back to 20 so the next bite
            // shows as a fresh drop.
            if (player.method_6032() < 20) {
                assertEquals(18, player.method_6032());
                bites.add(t);
                player.method_6033(20);
            }
        }
        assertTrue(bites.size() >= 2, "bites " + bites);
        assertTrue(bites.get(0) < 60, "it reached the player first: " + bites);
        // The first bite lands within 60 ticks, and the bites come at least 30 ticks apart.
        for (int i = 1; i < bites.size(); i++) assertTrue(bites.get(i) - bites.get(i - 1) >= 30, "bites " + bites);

        // A wall between them: the bat loses its target.
        player.method_5808(-8, 64, 0, 0, 0);
        bat.method_5808(8, 66, 0, 0, 0);
        // The wall at x 0 spans y 56 to 74 and z -8 to 8, between the player at x -8 and the bat
        // at x 8; one tick later the target is gone.
        for (int y = 56; y <= 74; y++) for (int z = -8; z <= 8; z++) world.method_8501(new class_2338(0, y, z), class_2246.field_10340.method_9564());
        TestHost.tick(world, 1);
        assertNull(bat.method_5968());
    }
}
