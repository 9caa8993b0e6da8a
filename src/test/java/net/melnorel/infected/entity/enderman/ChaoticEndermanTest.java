/*
 * Checks two things about the mod's mobs: a chaotic enderman takes a player 10 blocks away as its
 * target, and the loot rules of four infected types. For the loot, each type is killed 300 times
 * and the drops are tallied by item. Every listed item must appear, nothing else may, and the
 * first item must stay under 60. Once game rule field_19391 is set to false on the same world, no
 * drops may appear at all.
 */
package net.melnorel.infected.entity.enderman;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ChaoticEndermanTest {

    @Test
    void itHuntsAPlayerItSees() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 10, 64, 0);
        ChaoticEndermanEntity enderman = SculkWormEntities.CHAOTIC_ENDERMAN.method_5883(world);
        enderman.method_5808(0, 64, 0, 0, 0);
        world.method_8649(enderman);
        // The loop ends as soon as a target exists, capped at 400 ticks. method_7028 must then
        // also be true.
        for (int i = 0; i < 400 && enderman.method_5968() == null; i++) TestHost.tick(world, 1);
        assertSame(player, enderman.method_5968());
        assertTrue(enderman.method_7028());
    }

    /** Kills 300 of the type and counts what falls, by item. */
    private static Map<class_1792, Integer> drops(class_3218 world, class_1299<? extends class_1308> type) {
        // The mobs are created but never added to the world, then each is dealt 1000 damage from
        // method_48830 of the world's method_48963.
        for (int i = 0; i < 300; i++) {
            class_1308 mob = type.method_5883(world);
            mob.method_5643(world.method_48963().method_48830(), 1000);
        }
        Map<class_1792, Integer> counts = new HashMap<>();
        // Every entity left in the world is cast to class_1542, so the world must hold nothing but
        // dropped items. The cast fails if, for example, a player has been spawned. Each entity
        // adds 1 for its item, whatever its stack count, and is removed so that the next call
        // starts from an empty world.
        for (var e : world.getEntities()) {
            class_1542 item = (class_1542) e;
            counts.merge(item.getStack().method_7909(), 1, Integer::sum);
            world.removeEntity(e);
        }
        return counts;
    }

    @Test
    void infectedMobsDropTheirBonusItemsOnlyWithMobLoot() {
        class_3218 world = TestHost.world();
        Map<class_1299<? extends class_1308>, List<class_1792>> bonus = Map.of(
                SculkWormEntities.CHAOTIC_ENDERMAN, List.of(class_1802.field_37523, class_1802.field_8634),
                SculkWormEntities.INFECTED_CREEPER, List.of(class_1802.field_38746),
                SculkWormEntities.INFECTED_SKELETON, List.of(class_1802.field_38746, class_1802.field_8606),
                SculkWormEntities.INFECTOR_SPIDER, List.of(class_1802.field_38746, class_1802.field_8276));
        bonus.forEach((type, items) -> {
            Map<class_1792, Integer> counts = drops(world, type);
            // Comparing key sets requires every listed item to drop at least once and no other
            // item to drop at all.
            assertEquals(Set.copyOf(items), counts.keySet(), type.toString());
            // The first item is the rare one (1 in 10 or 12).
            assertTrue(counts.get(items.get(0)) < 60, type + " " + counts);
        });

        world.method_8450().set(class_1928.field_19391, false);
        // The same world is reused with the rule off, and every type must then leave the drop map
        // empty.
        for (class_1299<? extends class_1308> type : bonus.keySet()) assertTrue(drops(world, type).isEmpty());
    }
}
