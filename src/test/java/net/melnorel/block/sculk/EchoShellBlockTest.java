/*
 * Sets up a world with its time at 14000, an echo shell and some creepers, then random-ticks the
 * shell until it is enabled. A shell set directly with its default state is locked and turns three
 * of four creepers into Sculked entities; one placed by a player through the item is unlocked, is
 * enabled the same way and infects none.
 */
package net.melnorel.block.sculk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worm.sculk.Sculked;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class EchoShellBlockTest {

    static List<class_1548> creepers(class_3218 world, int n) {
        class_1299<class_1548> type = new class_1299<>(class_1548::new, class_1311.field_6302, class_4048.method_18384(0.6F, 1.7F), false, true, false, 8, 3, "creeper");
        List<class_1548> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            class_1548 c = type.method_5883(world);
            // Creepers line up along x two apart; for n = 4 they stand at x 8.5, 10.5, 12.5 and
            // 14.5, z 8.5.
            c.method_5808(8.5 + 2 * i, 4, 8.5, 0, 0);
            world.method_8649(c);
            list.add(c);
        }
        return list;
    }

    /** Random ticks at pos until the shell is enabled (a 1-in-4 roll each). */
    static void randomTicks(class_3218 world, class_2338 pos) {
        // Capped at 64 rolls; at 1 in 4 each, all 64 failing has a chance of (3/4)^64, about 1 in
        // 100 million.
        for (int i = 0; i < 64 && !world.method_8320(pos).method_11654(EchoShellBlock.ENABLED); i++) world.hostRandomTick(pos);
    }

    static long sculked(class_3218 world) {
        // Counts every entity in the world that implements Sculked.
        return world.getEntities().stream().filter(e -> e instanceof Sculked).count();
    }

    @Test
    void aRandomTickInTheDarkEnablesItAndALockedShellInfectsThreeMobs() {
        class_3218 world = TestHost.world();
        world.setTime(14000);
        class_2338 pos = new class_2338(5, 4, 5);
        // method_8501 gives the default state, which this test needs to be locked, unlike the
        // hand-placed shell in the next test.
        world.method_8501(pos, SculkWormBlocks.ECHO_SHELL.method_9564());
        List<class_1548> mobs = creepers(world, 4);
        randomTicks(world, pos);
        assertTrue(world.method_8320(pos).method_11654(EchoShellBlock.ENABLED));
        assertTrue(world.sounds.contains(SculkWorm.ECHO_SHELL_ECHO));
        // Three removed creepers and three Sculked entities: one of the four is left in place.
        assertEquals(3, mobs.stream().filter(m -> m.method_31481()).count());
        assertEquals(3, sculked(world));
        world.hostDisplayTick(pos);
        assertTrue(world.particles.stream().anyMatch(p -> p instanceof class_7290), "it shrieks");
        TestHost.tick(world, 150);
        assertFalse(world.method_8320(pos).method_11654(EchoShellBlock.ENABLED));
    }

    @Test
    void aShellPlacedByHandIsUnlockedAndInfectsNobody() {
        class_3218 world = TestHost.world();
        world.setTime(14000);
        // The item is used on this stone at y 3, and the shell is then expected one block above,
        // at (5, 4, 5).
        world.method_8501(new class_2338(5, 3, 5), class_2246.field_10340.method_9564());
        class_3222 player = TestHost.player(world, 5.5, 4, 8.5);
        class_1799 stack = new class_1799(SculkWormBlocks.ECHO_SHELL);
        stack.method_7909().method_7884(new class_1838(world, player, class_1268.field_5808, stack, new class_2338(5, 3, 5), class_2350.field_11036));
        class_2338 pos = new class_2338(5, 4, 5);
        assertFalse(world.method_8320(pos).method_11654(EchoShellBlock.LOCKED));
        creepers(world, 2);
        randomTicks(world, pos);
        assertTrue(world.method_8320(pos).method_11654(EchoShellBlock.ENABLED));
        assertEquals(0, sculked(world));
    }
}
