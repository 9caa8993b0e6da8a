// Stand-in for Minecraft's RegistryKey (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A (registry id, value id) pair; one instance per pair, so keys compare with ==. */
public final class class_5321<T> {
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    private static final Map<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.value, value);
    }
    /** Host helper: the key of a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registry) { return intern(ROOT, registry); }

    public class_2960 method_29177() { return value; }
    public class_2960 getRegistry() { return registry; }
    public boolean isOf(class_5321<? extends class_2378<?>> registryKey) { return registry.equals(registryKey.value); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
