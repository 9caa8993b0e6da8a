/*
 * Tests the infector spider's volleys. The spider first idles for 20 ticks while the player stands
 * 100 blocks away. The player is then moved to 8, 65, 0 and made the target, and 500 ticks are
 * recorded. For each tick the test notes whether shooting is true, the first-seen tick of every
 * InfectedSpawnEntity, the spawnCooldown read from a save at the first shooting tick, and the tick
 * when the first spawn is removed. The second test switches the target to creative partway through
 * a volley and expects the volley to end.
 */
package net.melnorel.infected.entity.spider;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectorSpiderTest {

    @Test
    void itShootsSpawnsEveryTwentyTicksThenRestsAndSpawnsPoofAfterFourHundred() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 100, 64, 0);
        InfectorSpiderEntity spider = SculkWormEntities.INFECTOR_SPIDER.method_5883(world);
        spider.method_5808(0, 64, 0, 0, 0);
        world.method_8649(spider);
        TestHost.tick(world, 20);

        player.method_5808(8, 65, 0, 0, 0);
        spider.method_5980(player);
        Map<InfectedSpawnEntity, Integer> spawns = new LinkedHashMap<>();
        List<Integer> shootingTicks = new ArrayList<>();
        int cooldown = 0, firstGone = 0;
        for (int t = 1; t <= 500; t++) {
            // The position is read before the tick, because each spawn must appear one block above
            // where the spider stood when that tick began.
            class_243 at = spider.method_19538();
            TestHost.tick(world, 1);
            if (spider.shooting) {
                // spawnCooldown is read only once, from a fresh save made on the first shooting
                // tick.
                if (shootingTicks.isEmpty()) cooldown = spider.method_5647(new class_2487()).method_10550("spawnCooldown");
                shootingTicks.add(t);
                assertTrue(spider.sculkActive());
            }
            if (firstGone == 0 && !spawns.isEmpty() && spawns.keySet().iterator().next().method_31481()) firstGone = t;
            for (var e : world.getEntities()) {
                if (e instanceof InfectedSpawnEntity spawn && !spawns.containsKey(spawn)) {
                    spawns.put(spawn, t);
                    assertEquals(at.method_1031(0, 1, 0), spawn.method_19538());
                    class_243 v = spawn.method_18798();
                    // The launch velocity is the gap to the target divided by 6, with 0.3 added
                    // upward. From 0, 64, 0 that gives x = 8 / 6 ≈ 1.333 and y = 0.3 + 1 / 6 ≈
                    // 0.467.
                    assertEquals((8 - at.field_1352) / 6, v.field_1352, 1e-9);
                    assertEquals(0.3 + (65 - at.field_1351) / 6, v.field_1351, 1e-9);
                    assertSame(player, spawn.method_5968());
                    spawn.method_18800(0, 0, 0); // it lands (the stand-in has no fall), so it stays near the player
                }
            }
        }
        List<Integer> times = new ArrayList<>(spawns.values());
        // Between 2 and 5 spawns must appear, each exactly 20 ticks after the one before it.
        assertTrue(times.size() >= 2 && times.size() <= 5, "shots: " + times);
        for (int i = 1; i < times.size(); i++) assertEquals(20, times.get(i) - times.get(i - 1));
        assertTrue(shootingTicks.size() >= 30 && shootingTicks.size() < 90);
        // If the count equals last minus first plus one, the shooting ticks form one run with no
        // gap.
        assertEquals(shootingTicks.size(), shootingTicks.get(shootingTicks.size() - 1) - shootingTicks.get(0) + 1, "one volley, then rest");
        // The saved cooldown must fall in the range 499 to 798.
        assertTrue(cooldown >= 499 && cooldown < 799, "cooldown " + cooldown);
        assertFalse(spider.shooting);
        assertFalse(spider.sculkActive());
        // A spawn goes once it is older than 400 ticks; the infector stays.
        assertEquals(401, firstGone - times.get(0));
        assertFalse(spider.method_31481());
    }

    @Test
    void aTargetTurningCreativeMidVolleyEndsTheVolley() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 100, 64, 0);
        InfectorSpiderEntity spider = SculkWormEntities.INFECTOR_SPIDER.method_5883(world);
        spider.method_5808(0, 64, 0, 0, 0);
        world.method_8649(spider);
        TestHost.tick(world, 20);
        player.method_5808(8, 65, 0, 0, 0);
        spider.method_5980(player);
        // Mid-volley, with a full goal update next: the goal keeps the creative player there, the
        // spider then drops it, and the tick after runs only the every-tick goals.
        for (int i = 0; i < 100 && !(spider.shooting && spider.field_6012 % 2 == 1); i++) TestHost.tick(world, 1);
        assertTrue(spider.shooting);
        player.setGameMode(class_1657.GameMode.CREATIVE);
        // Three ticks after the switch to creative, the spider has no target and has stopped
        // shooting.
        TestHost.tick(world, 3);
        assertNull(spider.method_5968());
        assertFalse(spider.shooting);
    }
}
