/*
 * Checks that a crulk set facing up on a stone floor, about 10 blocks from a player-ridden warden,
 * does not turn ACTIVE from the warden's game event. It does turn ACTIVE once the player dismounts
 * and emits the same event.
 */
package net.melnorel.worm.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.base.DirectionalBlock;
import net.melnorel.block.sculk.crulk.CrulkBlockEntity;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkedVibrationsTest {

    @Test
    void aCrulkIgnoresTheStepsOfAPlayerRiddenWardenButHearsThePlayerAlone() {
        class_3218 world = TestHost.world();
        for (int x = 0; x < 24; x++) for (int z = 0; z < 12; z++) for (int y = 0; y < 4; y++)
            world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 16);
        class_2338 at = new class_2338(5, 4, 5);
        world.method_8501(at, SculkWormBlocks.CRULK.method_9564().method_11657(DirectionalBlock.DIRECTION, class_2350.field_11036));
        CrulkBlockEntity crulk = (CrulkBlockEntity) world.method_8321(at);
        class_3222 player = TestHost.player(world, 15.5, 4, 5.5);
        class_7260 warden = class_1299.field_38095.create(world);
        warden.method_5808(15.5, 4, 5.5, 0, 0);
        world.method_8649(warden);
        player.method_5873(warden, true);

        // The event comes from the ridden warden at its own block position, the case the crulk
        // must ignore.
        world.method_33596(warden, class_5712.field_28174, warden.method_24515());
        TestHost.tick(world, 25);
        assertNotEquals(CrulkBlockEntity.CrulkState.ACTIVE, crulk.getCrulkState(), "a Sculked source is not heard");

        // Dismounting first makes the player a plain source; the same 25 ticks follow, so only the
        // source differs between the checks.
        player.method_5848();
        world.method_33596(player, class_5712.field_28174, player.method_24515());
        TestHost.tick(world, 25);
        assertEquals(CrulkBlockEntity.CrulkState.ACTIVE, crulk.getCrulkState());
    }
}
