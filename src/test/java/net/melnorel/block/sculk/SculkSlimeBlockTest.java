/*
 * Checks conditional sculk slime as the worm leaves it: contact gives an ordinary mob the
 * class_1294.field_5911 effect, and the slime's scheduled tick removes the block, while an
 * InfectedCreeperEntity on it gets nothing. Breaking it gives the effect to the breaking player,
 * and slime placed from the item gives no effect.
 */
package net.melnorel.block.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkSlimeBlockTest {

    static class_1309 pigAt(class_3218 world, class_2338 pos) {
        // A throwaway type built per call; the mob is centred on the block at its base height.
        class_1452 pig = new class_1299<>(class_1452::new, class_1311.field_17715, class_4048.method_18384(0.9F, 0.9F), false, true, false, 8, 3, "pig").method_5883(world);
        pig.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        world.method_8649(pig);
        return pig;
    }

    /** Conditional slime with its dissolve tick, as the worm leaves it. */
    static void wormSlime(class_3218 world, class_2338 pos, int ticks) {
        world.method_8501(pos, SculkWormBlocks.SCULK_SLIME.method_9564().method_11657(SculkSlimeBlock.CONDITIONAL, true));
        // Schedules the slime's own block tick after the given number of ticks, which is the
        // dissolve timing under test.
        world.method_39279(pos, SculkWormBlocks.SCULK_SLIME, ticks);
    }

    @Test
    void conditionalSlimeGivesItsEffectOnContactAndDissolvesOnItsTick() {
        class_3218 world = TestHost.world();
        class_2338 pos = new class_2338(5, 4, 5);
        wormSlime(world, pos, 20);
        class_1309 pig = pigAt(world, pos);
        TestHost.tick(world, 1);
        assertEquals(300, pig.method_6112(class_1294.field_5911).getDuration());
        // The tick was scheduled 20 ticks out and 21 have passed in all, so the dissolve has run
        // and the block is air.
        TestHost.tick(world, 20);
        assertTrue(world.method_8320(pos).method_26215());
    }

    @Test
    void sculkedEntitiesAreSparedBreakingCountsAsTouchAndPlacedSlimeIsInert() {
        class_3218 world = TestHost.world();
        class_2338 pos = new class_2338(5, 4, 5);
        // 400 ticks keeps this slime in place for the whole test.
        wormSlime(world, pos, 400);
        InfectedCreeperEntity sculked = new InfectedCreeperEntity(SculkWormEntities.INFECTED_CREEPER, world);
        sculked.method_5808(5.5, 4, 5.5, 0, 0);
        world.method_8649(sculked);
        TestHost.tick(world, 1);
        assertFalse(sculked.method_6059(class_1294.field_5911));
        class_3222 player = TestHost.player(world, 5.5, 5, 7.5);
        // The player stands two blocks away in z, so the effect comes from the break call, not
        // from contact.
        SculkWormBlocks.SCULK_SLIME.method_9576(world, pos, world.method_8320(pos), player);
        assertTrue(player.method_6059(class_1294.field_5911));

        class_2338 placed = new class_2338(9, 4, 5);
        world.method_8501(placed.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(SculkWormBlocks.SCULK_SLIME);
        // Used on stone at y 3, so the slime is expected at placed, (9, 4, 5), as checked next.
        stack.method_7909().method_7884(new class_1838(world, player, class_1268.field_5808, stack, placed.method_10074(), class_2350.field_11036));
        assertTrue(world.method_8320(placed).method_27852(SculkWormBlocks.SCULK_SLIME));
        class_1309 pig = pigAt(world, placed);
        TestHost.tick(world, 1);
        assertFalse(pig.method_6059(class_1294.field_5911));
    }
}
