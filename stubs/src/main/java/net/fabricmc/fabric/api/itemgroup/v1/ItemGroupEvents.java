// Stand-in for Fabric API's ItemGroupEvents (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    /** One event per tab key; its listeners are kept so a test can fire them through {@code invoker()}. */
    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> key) {
        return EVENTS.computeIfAbsent(key, k -> new Event<>(handlers -> entries -> {
            for (ModifyEntries h : handlers) h.modifyEntries(entries);
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
