// Stand-in for DataFixerUpper's Type (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.datafixers.types;

/** A data-fixer type; the stand-in only passes it around (block-entity types are built with null). */
public abstract class Type<A> {
}
