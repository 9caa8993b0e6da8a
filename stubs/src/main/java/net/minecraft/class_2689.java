// Stand-in for Minecraft's StateManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.google.common.collect.ImmutableList;

import java.util.*;
import java.util.function.Function;

/** Every state of an owner: one per combination of its properties' values, in property order. */
public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final ImmutableList<S> states;

    protected class_2689(O owner, List<class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner;
        // Properties stay in the order they were added, while Minecraft's StateManager sorts them
        // by name, which also sets its state order.
        this.properties = List.copyOf(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : this.properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        ImmutableList.Builder<S> list = ImmutableList.builder();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, c);
            table.put(new HashMap<>(c), s);
            list.add(s);
        }
        this.states = list.build();
        Map<Map<class_2769<?>, Comparable<?>>, S> shared = Collections.unmodifiableMap(table);
        for (S s : states) s.setSiblings(shared);
    }

    public O getOwner() { return owner; }
    public Collection<class_2769<?>> getProperties() { return properties; }
    public class_2769<?> getProperty(String name) {
        for (class_2769<?> p : properties) if (p.getName().equals(name)) return p;
        return null;
    }
    /** The first state: every property at its first value. */
    public S method_11664() { return states.get(0); }
    public ImmutableList<S> method_11662() { return states; }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                for (class_2769<?> q : properties)
                    if (q.getName().equals(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property: " + p.getName());
                properties.add(p);
            }
            return this;
        }

        /** Builds every state; {@code defaultStateGetter} is kept for the game's signature (the owner picks its default). */
        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2689.class_2691<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }

    @FunctionalInterface
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }
}
