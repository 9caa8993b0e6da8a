// Stand-in for Minecraft's CreeperEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_562<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_562(class_630 root) { this.root = root; }

    public class_630 method_32008() { return root; }

    /** Turns the head to the given yaw and pitch (degrees). */
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // The legs stay still here, unlike Minecraft's.
        class_630 head = root.method_32086("head");
        head.field_3675 = headYaw * (float) (Math.PI / 180.0);
        head.field_3654 = headPitch * (float) (Math.PI / 180.0);
    }
}
