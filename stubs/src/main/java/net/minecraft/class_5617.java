// Stand-in for Minecraft's EntityRendererFactory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Hands out model parts built from the model data registered for each layer. */
    class class_5618 {
        private final class_776 blockRenderManager = new class_776();

        public class_5618() { }

        public class_630 method_32167(class_5601 layer) { return class_5602.createPart(layer); }

        public class_776 method_43337() { return blockRenderManager; }
    }
}
