/*
 * Tests the mod's spawn eggs, which are looked up by id in field_41178 under the melnorel
 * namespace. floor lays a 25 × 25 layer of stone at p's height. useOnTop makes a player standing 3
 * blocks east, puts the stack in its hand and calls method_7884 with a class_1838 for face
 * field_11036 of p. The watcher egg must return field_21466, use up one egg and place a block with
 * CAN_SUMMON at p.method_10084(), and a SculkWatcherEntity must appear within 80 ticks. The worm
 * egg must put a SculkWormEntity on that same block.
 */
package net.melnorel.item.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.worm.SculkWormEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SpawnEggsTest {

    static class_1792 item(String name) { return class_7923.field_41178.get(new class_2960("melnorel", name)); }

    /** The egg used by a player on the top face of the stone at p, as the game does. */
    static class_1269 useOnTop(class_3218 world, class_1799 stack, class_2338 p) {
        // The player stands at p plus 3.5, 1 and 0.5, so it is on top of the floor and clear of
        // the target block.
        class_3222 player = TestHost.player(world, p.method_10263() + 3.5, p.method_10264() + 1, p.method_10260() + 0.5);
        player.method_5673(class_1304.field_6173, stack);
        return stack.method_7909().method_7884(new class_1838(world, player, class_1268.field_5808, stack, p, class_2350.field_11036));
    }

    static class_3218 floor(class_2338 p) {
        class_3218 world = TestHost.world();
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) world.method_8501(p.method_10069(x, 0, z), class_2246.field_10340.method_9564());
        return world;
    }

    @Test
    void watcherEggPlacesASummoningSludgeThatBringsUpItsWatcher() {
        class_2338 p = new class_2338(0, 63, 0);
        class_3218 world = floor(p);
        class_1799 stack = new class_1799(item("spawn_sculk_watcher_entity"), 2);
        assertEquals(class_1269.field_21466, useOnTop(world, stack, p));
        assertEquals(1, stack.getCount());
        class_2680 placed = world.method_8320(p.method_10084());
        assertTrue(placed.method_11654(SculkSludgeBlock.CAN_SUMMON));
        for (int i = 0; i < 80 && world.getEntities().stream().noneMatch(e -> e instanceof SculkWatcherEntity); i++) TestHost.tick(world, 1);
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof SculkWatcherEntity), "the sludge brings up a watcher");
    }

    @Test
    void wormEggSpawnsASculkWormWhereItIsUsed() {
        class_2338 p = new class_2338(0, 63, 0);
        class_3218 world = floor(p);
        class_1799 stack = new class_1799(item("spawn_melnorel_entity"), 1);
        useOnTop(world, stack, p);
        // orElseThrow fails the test if the egg spawned no worm.
        SculkWormEntity worm = (SculkWormEntity) world.getEntities().stream().filter(e -> e instanceof SculkWormEntity).findFirst().orElseThrow();
        assertEquals(p.method_10084(), worm.method_24515());
    }
}
