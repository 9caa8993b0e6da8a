// Stand-in for Fabric API's NetherBiomes (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

/** Records each nether biome added with its noise point; placing it is the game's. */
public final class NetherBiomes {
    public record Addition(class_5321<class_1959> biome, class_6544.class_4762 noisePoint) {
    }

    private static final List<Addition> ADDED = new ArrayList<>();

    public static void addNetherBiome(class_5321<class_1959> biome, class_6544.class_4762 mixedNoisePoint) {
        ADDED.add(new Addition(biome, mixedNoisePoint));
    }

    // host-only
    public static List<Addition> getAdditions() { return ADDED; }
}
