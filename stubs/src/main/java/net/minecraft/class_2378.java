// Stand-in for Minecraft's Registry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

/** A map-backed registry: id -> entry and entry -> id, in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }
    /** The id string is parsed with the default namespace {@code minecraft}. */
    public static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, new class_2960(id), entry);
    }
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /** Host helper: stores the entry (an id may be used once, a value once). */
    public class_6880.class_6883<T> add(class_2960 id, T entry) {
        // Only a duplicate id or value is refused here. This stub has no frozen state, whereas the
        // game's registries also refuse any add once they are frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.method_29177());
        if (byValue.containsKey(entry)) throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + entry);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), entry);
        byId.put(id, ref);
        byValue.put(entry, ref);
        return ref;
    }

    public class_5321<? extends class_2378<T>> getKey() { return key; }
    public T get(class_2960 id) { class_6880.class_6883<T> r = byId.get(id); return r == null ? null : r.value(); }
    public T get(class_5321<T> k) { return get(k.method_29177()); }
    public class_2960 getId(T entry) { class_6880.class_6883<T> r = byValue.get(entry); return r == null ? null : r.registryKey().method_29177(); }
    public Optional<class_5321<T>> getKey(T entry) { return Optional.ofNullable(byValue.get(entry)).map(class_6880.class_6883::registryKey); }
    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) { return Optional.ofNullable(byId.get(id)); }
    public class_6880.class_6883<T> getEntry(T entry) { return byValue.get(entry); }
    public boolean containsId(class_2960 id) { return byId.containsKey(id); }
    public Iterable<class_2960> ids() { return Collections.unmodifiableSet(byId.keySet()); }
    public int size() { return byId.size(); }
    public Stream<T> stream() { return byId.values().stream().map(class_6880.class_6883::value); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }
    @Override public String toString() { return "Registry[" + key.method_29177() + " (" + size() + ")]"; }
}
