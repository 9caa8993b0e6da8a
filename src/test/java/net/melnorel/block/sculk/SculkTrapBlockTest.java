/*
 * Builds traps at y 4 over a chosen block with a mob on each, ticks once and reads the mob's
 * vertical velocity. A pig on a disarmed trap over stone gets 1.5 and the trap blooms, giving a
 * signal of 15 and light 10 until its tick clears it. A field_38095 entity triggers only a
 * disarmed trap, field_10030 below raises the launch to 2.1, and an armed trap weakens the launch
 * and adds sideways motion.
 */
package net.melnorel.block.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkTrapBlockTest {

    /** A trap at (x,4,5) on the given block; a mob of the type standing centred on it. */
    static class_1297 onTrap(class_3218 world, int x, class_2248 below, boolean disarmed, class_1299<?> type) {
        world.method_8501(new class_2338(x, 3, 5), below.method_9564());
        world.method_8501(new class_2338(x, 4, 5), SculkWormBlocks.SCULK_TRAP.method_9564().method_11657(SculkTrapBlock.DISARMED, disarmed));
        class_1297 mob = type.method_5883(world);
        // y 4.97 puts the mob's feet 0.03 below the top of the trap's block space, centred in x
        // and z.
        mob.method_5808(x + 0.5, 4.97, 5.5, 0, 0);
        world.method_8649(mob);
        return mob;
    }

    static class_1299<class_1452> pig() {
        return new class_1299<>(class_1452::new, class_1311.field_17715, class_4048.method_18384(0.9F, 0.9F), false, true, false, 8, 3, "pig");
    }

    @Test
    void launchesAnEntityCentredOnTopThenBloomsUntilItsTick() {
        class_3218 world = TestHost.world();
        class_2338 pos = new class_2338(5, 4, 5);
        class_1297 mob = onTrap(world, 5, class_2246.field_10340, true, pig());
        TestHost.tick(world, 1);
        assertEquals(1.5, mob.method_18798().field_1351, 1e-6);
        class_2680 state = world.method_8320(pos);
        assertTrue(state.method_11654(SculkTrapBlock.BLOOM));
        assertEquals(15, state.method_26204().method_9524(state, world, pos, class_2350.field_11036));
        assertEquals(10, state.getLuminance());
        // 90 more ticks, 91 after the launch, end the bloom.
        TestHost.tick(world, 90);
        assertFalse(world.method_8320(pos).method_11654(SculkTrapBlock.BLOOM));
    }

    @Test
    void infectedEntitiesTriggerOnlyDisarmedTrapsAndTheBlockBelowSetsTheLaunch() {
        class_3218 world = TestHost.world();
        class_1297 wardenOnArmed = onTrap(world, 5, class_2246.field_10340, false, class_1299.field_38095);
        class_1297 wardenOnDisarmed = onTrap(world, 9, class_2246.field_10340, true, class_1299.field_38095);
        class_1297 onSlime = onTrap(world, 13, class_2246.field_10030, true, pig());
        // Traps stand at x 5, 9, 13 and 21, each over its own block.
        class_1297 armed = onTrap(world, 21, class_2246.field_10340, false, pig());
        TestHost.tick(world, 1);
        assertEquals(0, wardenOnArmed.method_18798().field_1351, 1e-6);
        assertFalse(world.method_8320(new class_2338(5, 4, 5)).method_11654(SculkTrapBlock.BLOOM));
        assertEquals(1.5, wardenOnDisarmed.method_18798().field_1351, 1e-6);
        assertEquals(2.1, onSlime.method_18798().field_1351, 1e-6);
        double up = armed.method_18798().field_1351;
        // An armed launch is accepted anywhere above 1.16 up to the disarmed 1.5.
        assertTrue(up > 1.16 && up <= 1.5, "an armed trap loses up to a third: " + up);
        assertNotEquals(0, armed.method_18798().field_1352, "and pushes sideways");
    }
}
