// Stand-in for Minecraft's MobEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/**
 * Routes each render call through method_4072 straight to the living-entity render, with the
 * arguments unchanged.
 */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }

    protected boolean method_4071(class_1308 entity) { return false; }

    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4072(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.render(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
