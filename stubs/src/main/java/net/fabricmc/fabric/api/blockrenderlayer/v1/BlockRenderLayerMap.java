// Stand-in for Fabric API's BlockRenderLayerMap (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    /** Host: the layer put for each block. */
    public final Map<class_2248, class_1921> blocks = new HashMap<>();

    public void putBlock(class_2248 block, class_1921 layer) { blocks.put(block, layer); }
}
