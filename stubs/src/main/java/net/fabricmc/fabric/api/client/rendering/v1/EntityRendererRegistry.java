// Stand-in for Fabric API's EntityRendererRegistry (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public class EntityRendererRegistry {
    /** Host: the renderer factory for each entity type. */
    public static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) { FACTORIES.put(type, factory); }
}
