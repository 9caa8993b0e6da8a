// Stand-in for Minecraft's EnumProperty (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, List<T> values) { super(name, type); this.values = List.copyOf(values); }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    @Override public Collection<T> getValues() { return values; }
    /**
     * Uses the lowercased constant name, while Minecraft's EnumProperty uses the value's asString.
     */
    @Override public String name(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
