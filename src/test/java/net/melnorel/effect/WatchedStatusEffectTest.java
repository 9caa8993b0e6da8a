/*
 * Gives the watched effect, lasting 40 ticks at amplifier 1, to a survival player and a creative
 * player, then follows how long each keeps it.
 */
package net.melnorel.effect;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WatchedStatusEffectTest {

    @Test
    void staysOnASurvivalPlayerUntilItExpiresAndLeavesACreativeOneAtOnce() {
        class_3218 world = TestHost.world();
        class_3222 survival = TestHost.player(world, 0, 64, 0);
        class_3222 creative = TestHost.player(world, 4, 64, 0);
        creative.setGameMode(class_1657.GameMode.CREATIVE);
        survival.method_6092(new class_1293(SculkWorm.WATCHED, 40, 1));
        creative.method_6092(new class_1293(SculkWorm.WATCHED, 40, 1));
        TestHost.tick(world, 1);
        // One tick is enough to strip it from the creative player.
        assertFalse(creative.method_6059(SculkWorm.WATCHED));
        // After 31 ticks in all, still inside 40, the survival player has it at amplifier 1; after
        // 46 it is gone.
        TestHost.tick(world, 30);
        assertEquals(1, survival.method_6112(SculkWorm.WATCHED).method_5578());
        TestHost.tick(world, 15);
        assertFalse(survival.method_6059(SculkWorm.WATCHED));
    }
}
