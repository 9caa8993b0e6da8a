// Stand-in for Minecraft's BipedEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> implements class_3882 {
    /** Host: the whole tree and its head. */
    public final class_630 root;
    public final class_630 head;

    public class_572(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
    }

    public class_630 method_2838() { return head; }

    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) { method_17086(entity, limbAngle, limbDistance, tickDelta); }

    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) { }

    /** Turns the head to the given yaw and pitch (degrees). */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Only the head turns here; the game's setAngles also swings the arms and legs and poses
        // them for sneaking, riding and held items.
        head.field_3675 = headYaw * (float) (Math.PI / 180.0);
        head.field_3654 = headPitch * (float) (Math.PI / 180.0);
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
