// Stand-in for DataFixerUpper's MapCodec (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization;

/** Only named by files that stay out of the build (1.20.5+ APIs); nothing builds one. */
public abstract class MapCodec<A> {
}
