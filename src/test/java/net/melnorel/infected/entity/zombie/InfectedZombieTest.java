/*
 * Runs the same checks on INFECTED_ZOMBIE and INFECTED_ZOMBIE_MINER, each in its own new world
 * with a player 1 block away. The zombie must take the player as its target within 400 ticks, turn
 * sculkActive and bite. Its brightness must reach full and later dip to about 0.2 over 240 ticks,
 * and it must drop the target 2 ticks after the player is removed.
 */
package net.melnorel.infected.entity.zombie;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectedZombieTest {

    @Test
    void bothTypesHuntPlayersGlowWhileHuntingAndDropGoneOnes() {
        for (class_1299<InfectedZombieEntity> type : java.util.List.of(SculkWormEntities.INFECTED_ZOMBIE, SculkWormEntities.INFECTED_ZOMBIE_MINER)) {
            class_3218 world = TestHost.world();
            class_3222 player = TestHost.player(world, 1, 64, 0);
            InfectedZombieEntity zombie = type.method_5883(world);
            zombie.method_5808(0, 64, 0, 0, 0);
            world.method_8649(zombie);

            for (int i = 0; i < 400 && zombie.method_5968() == null; i++) TestHost.tick(world, 1);
            assertSame(player, zombie.method_5968());
            TestHost.tick(world, 1);
            assertTrue(zombie.sculkActive());
            // The player must have lost at least 6 of 20, leaving 14 or less.
            assertTrue(player.method_6032() <= 20 - 6, "the zombie bites: " + player.method_6032());

            // The glow climbs to full, then sinks slowly to 0.2 and climbs again.
            float low = 1, high = 0;
            // low is only updated once high has reached 1, so it measures the dip after full glow
            // and not the rise before it.
            for (int i = 0; i < 240; i++) {
                TestHost.tick(world, 1);
                high = Math.max(high, zombie.getBrightness());
                if (high == 1f) low = Math.min(low, zombie.getBrightness());
                player.method_6033(20);
            }
            assertEquals(1f, high);
            // A tolerance of 0.011 accepts values from about 0.189 to 0.211.
            assertEquals(0.2f, low, 0.011f);

            player.method_31472();
            TestHost.tick(world, 2);
            assertNull(zombie.method_5968());
            assertFalse(zombie.sculkActive());
        }
    }
}
