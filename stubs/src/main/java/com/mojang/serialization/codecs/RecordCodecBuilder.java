// Stand-in for DataFixerUpper's RecordCodecBuilder (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization.codecs;

/** Only named by files that stay out of the build (1.20.5+ APIs); nothing builds one. */
public final class RecordCodecBuilder<O, F> {
    private RecordCodecBuilder() { }
}
