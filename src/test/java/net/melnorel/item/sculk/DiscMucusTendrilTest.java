/*
 * Fires the loot table MODIFY event by hand. Only the VANILLA source for field_38439 gets one
 * pool, and that pool holds a single class_77 entry for MUSIC_DISC_FORGOTTEN. The DATA_PACK source
 * for the same table gets nothing, and so does another built-in table. The test then checks the
 * compost chance of WATCHER_TENDRIL, the class of SCULK_MUCUS, and that a worm killed by
 * method_5768 drops 5 or 6 mucus.
 */
package net.melnorel.item.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.worm.SculkWormEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DiscMucusTendrilTest {

    /**
     * Each call starts from a fresh builder, so the pool count is what the listeners add for that
     * table and source alone. The first two arguments are passed as null.
     */
    static int poolsAdded(class_2960 table, LootTableSource source) {
        class_52.class_53 builder = new class_52.class_53();
        LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, table, builder, source);
        return builder.getPools().size();
    }

    @Test
    void discGoesIntoOneBuiltinTableTendrilCompostsAndTheWormDropsMucus() {
        class_3218 world = TestHost.world();
        class_52.class_53 builder = new class_52.class_53();
        LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, class_39.field_38439, builder, LootTableSource.VANILLA);
        assertEquals(1, builder.getPools().size());
        assertEquals(1, builder.getPools().get(0).getEntries().size());
        assertEquals(SculkWormItems.MUSIC_DISC_FORGOTTEN, ((class_77) builder.getPools().get(0).getEntries().get(0)).getItem());
        assertEquals(0, poolsAdded(class_39.field_38439, LootTableSource.DATA_PACK));
        assertEquals(0, poolsAdded(new class_2960("minecraft", "chests/simple_dungeon"), LootTableSource.VANILLA));

        // A chance of 1.0 in field_17566 for the tendril.
        assertEquals(1.0f, class_3962.field_17566.getFloat(SculkWormItems.WATCHER_TENDRIL));

        assertInstanceOf(class_5953.class, SculkWormItems.SCULK_MUCUS);
        SculkWormEntity worm = SculkWormEntities.MELNOREL.create(world);
        worm.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(worm);
        worm.method_5768();
        // The stack counts are summed, not the entities, so mucus split over several stacks still
        // adds up to the total.
        int mucus = world.getEntities().stream().filter(e -> e instanceof class_1542 i && i.getStack().method_31574(SculkWormItems.SCULK_MUCUS))
                .mapToInt(e -> ((class_1542) e).getStack().getCount()).sum();
        assertTrue(mucus == 5 || mucus == 6, "mucus dropped: " + mucus);
    }
}
