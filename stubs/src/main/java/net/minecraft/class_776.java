// Stand-in for Minecraft's BlockRenderManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_776 {
    private static final class_630 CUBE = new class_630(List.<float[]>of(new float[]{0, 0, 0, 16, 16, 16}), Map.of());

    /** Draws the block as one unit cube into the solid layer. */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        CUBE.method_22699(matrices, vertexConsumers.getBuffer(class_1921.of("solid", class_1059.BLOCK_ATLAS)), light, overlay, 1, 1, 1, 1);
    }
}
