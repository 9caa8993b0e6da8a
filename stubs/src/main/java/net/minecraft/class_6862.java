// Stand-in for Minecraft's TagKey (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/** A tag id in a registry; one instance per id. Its members are a plain set kept here (host-only add/contains). */
public final class class_6862<T> {
    private static final Map<String, class_6862<?>> INSTANCES = new ConcurrentHashMap<>();
    private static final Map<class_6862<?>, Set<Object>> MEMBERS = new ConcurrentHashMap<>();

    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) { this.registry = registry; this.id = id; }

    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return (class_6862<T>) INSTANCES.computeIfAbsent(registry.method_29177() + "#" + id, k -> new class_6862<>(registry, id));
    }

    public class_5321<? extends class_2378<T>> registry() { return registry; }
    public class_2960 id() { return id; }

    /** Host: puts values into this tag. */
    @SafeVarargs
    public final class_6862<T> add(T... values) {
        Collections.addAll(MEMBERS.computeIfAbsent(this, k -> Collections.synchronizedSet(new LinkedHashSet<>())), values);
        return this;
    }
    public void remove(Object value) { Set<Object> s = MEMBERS.get(this); if (s != null) s.remove(value); }
    public void clear() { MEMBERS.remove(this); }
    /** Host: whether the value is in this tag. */
    public boolean contains(Object value) { Set<Object> s = MEMBERS.get(this); return s != null && s.contains(value); }
    @SuppressWarnings("unchecked")
    public List<T> values() { Set<Object> s = MEMBERS.get(this); return s == null ? List.of() : new ArrayList<>((Set<T>) (Set<?>) s); }
    /** Host: every tag holding the value. */
    public static Stream<class_6862<?>> tagsOf(Object value) {
        return MEMBERS.entrySet().stream().filter(e -> e.getValue().contains(value)).map(Map.Entry::getKey);
    }

    @Override public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
