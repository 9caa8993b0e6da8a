// Stand-in for Fabric API's BiomeSelectionContext (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

/** The biome a modification is asked about; tests answer hasTag from a set. */
public interface BiomeSelectionContext {
    boolean hasTag(class_6862<class_1959> tag);
}
