// Stand-in for Minecraft's EntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> extends class_3879 {
    protected class_583() { this(texture -> class_1921.of("entity_cutout_no_cull", texture)); }

    protected class_583(Function<class_2960, class_1921> layerFactory) { super(layerFactory); }

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) { }
}
