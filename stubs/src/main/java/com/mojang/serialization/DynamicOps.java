// Stand-in for DataFixerUpper's DynamicOps (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization;

/** A serialized form (NBT for NbtOps); the stand-in only needs its empty value. */
public interface DynamicOps<T> {
    T empty();
}
