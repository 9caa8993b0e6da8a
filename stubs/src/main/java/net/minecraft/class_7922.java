// Stand-in for Minecraft's DefaultedRegistry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** A registry that answers unknown ids with its default entry (once that entry is registered). */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultId, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.defaultId = new class_2960(defaultId);
    }

    public class_2960 getDefaultId() { return defaultId; }
    @Override public T get(class_2960 id) {
        T t = id == null ? null : super.get(id);
        return t != null ? t : super.get(defaultId);
    }
    @Override public class_2960 getId(T entry) {
        class_2960 id = super.getId(entry);
        return id != null ? id : defaultId;
    }
}
