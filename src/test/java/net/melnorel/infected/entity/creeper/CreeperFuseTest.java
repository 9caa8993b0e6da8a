/*
 * Lights an infected creeper by giving it a player target two blocks away, then ticks up to 80
 * times until it is removed, noting the first tick EMITTING is set. It checks that emitting began
 * three ticks before removal and that the skeleton at x 5.5 was infected while the one at 6.7 was
 * not.
 */
package net.melnorel.infected.entity.creeper;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CreeperFuseTest {

    static class_1613 skeleton(class_3218 world, double x) {
        class_1613 s = new class_1299<>(class_1613::new, class_1311.field_6302, class_4048.method_18384(0.6F, 1.99F), false, true, false, 8, 3, "skeleton").method_5883(world);
        s.method_5808(x, 64, 0.5, 0, 0);
        world.method_8649(s);
        return s;
    }

    @Test
    void theInfectedCreeperEmitsForTheLastThreeFuseTicksAndInfectsWithinItsRadiusPlusTwo() {
        class_3218 world = TestHost.world();
        InfectedCreeperEntity creeper = SculkWormEntities.INFECTED_CREEPER.method_5883(world);
        creeper.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(creeper);
        // Per the assert message, the near skeleton is 5 blocks from the creeper's box and the far
        // one 1.2 blocks farther, so the reach lies between them.
        class_1613 near = skeleton(world, 5.5), far = skeleton(world, 6.7);
        creeper.method_5980(TestHost.player(world, 0.5, 64, 2.5));
        // emitting stays -1 until EMITTING is first seen true.
        int emitting = -1, tick = 0;
        while (!creeper.method_31481() && tick < 80) {
            TestHost.tick(world, 1);
            tick++;
            if (emitting < 0 && creeper.method_5841().method_12789(InfectedCreeperEntity.EMITTING)) emitting = tick;
        }
        assertTrue(creeper.method_31481());
        // Three ticks pass from the first emitting tick to removal.
        assertEquals(3, tick - emitting);
        assertTrue(near.method_31481(), "5 blocks from its box");
        assertFalse(far.method_31481());
    }
}
