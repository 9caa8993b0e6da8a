// Stand-in for Minecraft's BatEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_553 extends class_5597<class_1420> {
    private final class_630 root;

    public class_553(class_630 root) { this.root = root; }

    public class_630 method_32008() { return root; }

    /**
     * Does nothing here, unlike Minecraft, which poses the bat.
     */
    public void method_2819(class_1420 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { }
}
