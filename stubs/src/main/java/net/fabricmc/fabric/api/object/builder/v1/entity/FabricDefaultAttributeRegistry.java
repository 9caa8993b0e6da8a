// Stand-in for Fabric API's FabricDefaultAttributeRegistry (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>();

    private FabricDefaultAttributeRegistry() { }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        register(type, builder.build());
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        REGISTRY.put(type, container);
    }

    // Host-only: the default attributes registered for a type (null when none).
    public static class_5132 get(class_1299<?> type) { return REGISTRY.get(type); }
}
