// Stand-in for Minecraft's FlyingItemEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    public class_953(class_5617.class_5618 context) { super(context); }

    public class_2960 method_3931(T entity) { return class_1059.BLOCK_ATLAS; }

    /** Host: draws the flying item as one quad (four vertices) in an item layer on the block atlas. */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // A fixed quad, not the item, unlike Minecraft.
        class_4588 vc = vertexConsumers.getBuffer(class_1921.of("item_entity_translucent_cull", method_3931(entity)));
        for (int i = 0; i < 4; i++) vc.method_22912(i == 1 || i == 2 ? 0.25 : -0.25, i >= 2 ? 0.25 : -0.25, 0).method_22913(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0).method_22915(1, 1, 1, 1).method_22916(light).method_1344();
    }
}
