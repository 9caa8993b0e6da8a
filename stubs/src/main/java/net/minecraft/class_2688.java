// Stand-in for Minecraft's State (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One combination of property values of an owner (a block); its siblings come from the owner's state manager. */
public class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<Map<class_2769<?>, Comparable<?>>, S> siblings = Collections.emptyMap();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        // The caller's map is wrapped rather than copied, while Minecraft's State holds an
        // ImmutableMap.
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** Called by the state manager once all states of the owner exist. */
    void setSiblings(Map<Map<class_2769<?>, Comparable<?>>, S> siblings) { this.siblings = siblings; }

    public O getOwner() { return owner; }
    public Map<class_2769<?>, Comparable<?>> getEntries() { return entries; }
    public boolean contains(class_2769<?> property) { return entries.containsKey(property); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = entries.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getType().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> old = entries.get(property);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (old.equals(value)) return self();
        Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
        key.put(property, value);
        S s = siblings.get(key);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        return s;
    }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    @Override public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(owner));
        if (!entries.isEmpty()) {
            b.append('[');
            String sep = "";
            for (Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) {
                b.append(sep).append(e.getKey().getName()).append('=').append(nameOf(e.getKey(), e.getValue()));
                sep = ",";
            }
            b.append(']');
        }
        return b.toString();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(class_2769 p, Comparable v) { return p.name(v); }
}
