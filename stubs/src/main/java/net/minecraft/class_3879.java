// Stand-in for Minecraft's Model (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    /** Host: makes the render layer for a texture. */
    protected final Function<class_2960, class_1921> layerFactory;

    public class_3879(Function<class_2960, class_1921> layerFactory) { this.layerFactory = layerFactory; }

    /** Host: the render layer for a texture. */
    public final class_1921 getLayer(class_2960 texture) { return layerFactory.apply(texture); }

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha);
}
