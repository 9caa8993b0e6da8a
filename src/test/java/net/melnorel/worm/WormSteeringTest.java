/*
 * Compares how fast the worm's move control turns with that of an ordinary mob. Both start facing
 * south at yaw 0, are told to move toward a point at yaw 150, and their yaw is read after each of
 * two move-control ticks.
 */
package net.melnorel.worm;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WormSteeringTest {

    /** The yaw after each of two move-control ticks toward a point at yaw 150, from facing south (yaw 0). */
    static float[] turns(class_1308 mob) {
        mob.method_5808(0.5, 64, 0.5, 0, 0);
        // The offset (-10, -10√3) is 20 blocks away; atan2(-17.32, -10) is -120 degrees, minus 90
        // gives -210, which wraps to yaw 150.
        mob.getMoveControl().moveTo(0.5 - 10, 64, 0.5 - 10 * Math.sqrt(3), 1.0);
        mob.getMoveControl().method_6240();
        float first = mob.method_36454();
        mob.getMoveControl().method_6240();
        return new float[]{first, mob.method_36454()};
    }

    @Test
    void theWormTurnsAtMost25DegreesATickOtherMobs90() {
        class_3218 world = TestHost.world();
        // The worm turns 25 degrees a tick, reaching 25 and then 50; the other mob turns 90 and
        // then the remaining 60, stopping at 150.
        assertArrayEquals(new float[]{25f, 50f}, turns(SculkWormEntities.MELNOREL.method_5883(world)), 1e-4f);
        assertArrayEquals(new float[]{90f, 150f}, turns(class_1299.field_6093.method_5883(world)), 1e-4f);
    }
}
