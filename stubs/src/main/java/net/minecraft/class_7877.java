// Stand-in for Minecraft's RegistryBuilder (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.*;

/** Keeps the bootstraps given to addRegistry; the host's {@link #build()} runs them in order into plain maps. */
public class class_7877 {
    private final List<Map.Entry<class_5321<?>, class_7882<?>>> bootstraps = new ArrayList<>();

    public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> registryRef, class_7877.class_7882<T> bootstrap) {
        bootstraps.add(new AbstractMap.SimpleEntry<>(registryRef, bootstrap));
        return this;
    }

    @FunctionalInterface
    public interface class_7882<T> {
        void run(class_7891<T> registerable);
    }

    /** Host: runs every bootstrap; later ones can look up what earlier ones registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_7225.class_7874 build() {
        Map<class_5321<?>, Map<class_5321<?>, class_6880.class_6883<?>>> all = new LinkedHashMap<>();
        for (Map.Entry<class_5321<?>, class_7882<?>> e : bootstraps) {
            Map<class_5321<?>, class_6880.class_6883<?>> entries = all.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>());
            class_7891 registerable = new class_7891() {
                public class_6880.class_6883 method_46838(class_5321 key, Object value) {
                    if (entries.containsKey(key)) throw new IllegalStateException("Duplicate registration for " + key);
                    class_6880.class_6883 ref = new class_6880.class_6883(key, value);
                    entries.put(key, ref);
                    return ref;
                }
                public class_7871 method_46799(class_5321 registryRef) { return lookup(all, registryRef); }
            };
            ((class_7882) e.getValue()).run(registerable);
        }
        return new class_7225.class_7874() {
            public class_7225.class_7226 method_46762(class_5321 registryRef) { return lookup(all, registryRef); }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_7225.class_7226 lookup(Map<class_5321<?>, Map<class_5321<?>, class_6880.class_6883<?>>> all, class_5321<?> registryRef) {
        return new class_7225.class_7226() {
            Map<class_5321<?>, class_6880.class_6883<?>> map() { return all.getOrDefault(registryRef, Map.of()); }
            // Throws at once for a key that is not registered yet, so a bootstrap sees only
            // entries registered before it; the game's builder instead hands out references that
            // are bound later.
            public class_6880.class_6883 method_46747(class_5321 key) {
                class_6880.class_6883<?> ref = map().get(key);
                if (ref == null) throw new IllegalStateException("Missing registry entry: " + key);
                return ref;
            }
            public Map entries() {
                Map<class_5321<?>, Object> out = new LinkedHashMap<>();
                map().forEach((k, v) -> out.put(k, v.value()));
                return out;
            }
        };
    }
}
