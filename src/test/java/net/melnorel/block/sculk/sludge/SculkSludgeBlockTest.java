/*
 * Tests the sludge block itself. A mob touching it is replaced by one Sculked entity, which is
 * first set on the nearest player. A summoning sludge and a sludge beside it report zero breaking
 * progress until the difficulty changes. A lone sludge breaks and drops its own item.
 */
package net.melnorel.block.sculk.sludge;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worm.sculk.Sculked;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkSludgeBlockTest {

    @Test
    void contactInfectsAnUninfectedMob() {
        class_3218 world = TestHost.world();
        world.method_8501(new class_2338(5, 4, 5), SculkWormBlocks.SCULK_SLUDGE.method_9564());
        class_3222 player = TestHost.player(world, 15.5, 4, 5.5);
        // The creeper is placed inside the sludge's block space, so a single tick of contact
        // infects it.
        class_1548 creeper = new class_1299<>(class_1548::new, class_1311.field_6302, class_4048.method_18384(0.6F, 1.7F), false, true, false, 8, 3, "creeper").method_5883(world);
        creeper.method_5808(5.5, 4, 5.5, 0, 0);
        world.method_8649(creeper);
        TestHost.tick(world, 1);
        assertTrue(creeper.method_31481());
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof Sculked).count());
        // The player 10 blocks off is the only one in the world, so it is the nearest.
        assertSame(player, creeper.method_5968(), "it was set on the nearest player first");
    }

    @Test
    void summoningSludgeAndItsNeighboursResistBreakingExceptOnPeacefulAndSludgeDropsItself() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 5.5, 5, 9.5);
        class_2338 summoning = new class_2338(5, 4, 5);
        world.method_8501(summoning, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true));
        // One plain sludge lies next to the summoning one, and another lies 3 blocks along z,
        // touching neither.
        world.method_8501(summoning.method_10078(), SculkWormBlocks.SCULK_SLUDGE.method_9564());
        class_2338 apart = new class_2338(5, 4, 8);
        world.method_8501(apart, SculkWormBlocks.SCULK_SLUDGE.method_9564());
        // Zero means the block never breaks for this player, and any value above zero means it can
        // be broken.
        assertEquals(0, delta(world, player, summoning));
        assertEquals(0, delta(world, player, summoning.method_10078()));
        assertTrue(delta(world, player, apart) > 0);
        world.setDifficulty(class_1267.field_5801);
        // After the difficulty change even the summoning sludge can be broken.
        assertTrue(delta(world, player, summoning) > 0);

        class_2680 state = world.method_8320(apart);
        // Drops are called directly on the lone sludge, and some item entity in the world must
        // then hold the sludge's own item.
        state.method_26204().method_9565(state, world, apart, class_1799.field_8037, true);
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item && item.getStack().method_7909() == SculkWormBlocks.SCULK_SLUDGE.method_8389()));
    }

    /**
     * Answers what the block's method_9594 gives for this player at pos; the test reads 0 as
     * unbreakable.
     */
    static float delta(class_3218 world, class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_9594(state, player, world, pos);
    }
}
