// Stand-in for Minecraft's DataTracker (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<?>, Integer> ID_COUNTERS = new HashMap<>();
    private final class_1297 trackedEntity;
    /**
     * Keyed by the key object itself, while Minecraft's DataTracker keys entries by id.
     */
    private final Map<class_2940<?>, Object> entries = new IdentityHashMap<>();
    private boolean dirty;

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    // Ids count up per entity class, after those of its superclasses.
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id;
        if (ID_COUNTERS.containsKey(entityClass)) {
            id = ID_COUNTERS.get(entityClass) + 1;
        } else {
            id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTERS.containsKey(c)) { id = ID_COUNTERS.get(c) + 1; break; }
            }
        }
        // No upper bound is checked here, while Minecraft rejects ids above 254.
        ID_COUNTERS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key + "!");
        entries.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!entries.containsKey(key)) throw new IllegalArgumentException("Data " + key + " is not tracked by " + trackedEntity);
        return (T) entries.get(key);
    }

    // Keeps the stored object when the new value equals it.
    public <T> void method_12778(class_2940<T> key, T value) {
        Object old = method_12789(key);
        if (!Objects.equals(value, old)) {
            entries.put(key, value);
            dirty = true;
            trackedEntity.method_5674(key);
        }
    }

    public boolean isDirty() { return dirty; }
}
