// Stand-in for Minecraft's StructureProcessorType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_3828<P extends class_3491> {
    Codec<P> codec();
}
