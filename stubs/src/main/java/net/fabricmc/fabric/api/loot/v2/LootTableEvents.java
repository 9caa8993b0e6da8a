// Stand-in for Fabric API's LootTableEvents (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.loot.v2;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_52;

public final class LootTableEvents {
    /** Listeners are kept; a test fires them through {@code MODIFY.invoker()}. */
    public static final Event<Modify> MODIFY = new Event<>(handlers -> (resourceManager, lootManager, id, tableBuilder, source) -> {
        for (Modify h : handlers) h.modifyLootTable(resourceManager, lootManager, id, tableBuilder, source);
    });

    @FunctionalInterface
    public interface Modify {
        // resource and loot managers are not stood in for: passed through as plain objects
        void modifyLootTable(Object resourceManager, Object lootManager, class_2960 id, class_52.class_53 tableBuilder, LootTableSource source);
    }
}
