// Stand-in for Minecraft's BlockEntityRendererFactory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** Hands out model parts built from the model data registered for each layer. */
    class class_5615 {
        public class_5615() { }

        public class_630 method_32140(class_5601 layer) { return class_5602.createPart(layer); }
    }
}
