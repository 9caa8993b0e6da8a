// Stand-in for Minecraft's Property (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/** A named block-state property with a fixed, ordered set of values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) { this.name = name; this.type = type; }

    public String getName() { return name; }
    public Class<T> getType() { return type; }
    public abstract Collection<T> getValues();
    public abstract String name(T value);
    public Optional<T> parse(String text) {
        for (T v : getValues()) if (name(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getValues() + "}"; }
}
