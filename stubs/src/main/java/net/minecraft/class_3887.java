// Stand-in for Minecraft's FeatureRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) { this.context = context; }

    public M method_17165() { return context.method_4038(); }

    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch);

    /** Draws the model with the texture's layer, in the given colour. */
    protected static <T extends class_1309> void method_23199(class_583<T> model, class_2960 texture, class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float red, float green, float blue) {
        model.method_2828(matrices, vertexConsumers.getBuffer(model.getLayer(texture)), light, class_4608.field_21444, red, green, blue, 1.0F);
    }
}
