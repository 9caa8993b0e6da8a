// Stand-in for DataFixerUpper's Dynamic (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization;

/** A serialized value together with the ops that read it. */
public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) { this.ops = ops; this.value = value == null ? ops.empty() : value; }

    public DynamicOps<T> getOps() { return ops; }
    public T getValue() { return value; }
}
