// Stand-in for Minecraft's VertexConsumerProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Hands out one counting buffer per layer. */
    class class_4598 implements class_4597 {
        /** Host: the buffers handed out, by layer. */
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        public class_4598() { }

        public class_287 getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new class_287(l == null ? null : l.texture)); }
    }
}
