// Stand-in for Minecraft's WardenEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7280<T extends class_7260> extends class_5597<T> {
    private final class_630 root;
    protected final class_630 field_38316;
    protected final class_630 field_38320;
    protected final class_630 field_38321;
    protected final class_630 field_38322;
    protected final class_630 field_38323;

    /** Parts: bone/body (with left_arm, right_arm), bone/left_leg, bone/right_leg. */
    public class_7280(class_630 root) {
        this.root = root;
        class_630 bone = root.method_32086("bone");
        this.field_38316 = bone.method_32086("body");
        this.field_38321 = field_38316.method_32086("left_arm");
        this.field_38322 = field_38316.method_32086("right_arm");
        this.field_38320 = bone.method_32086("left_leg");
        this.field_38323 = bone.method_32086("right_leg");
    }

    public class_630 method_32008() { return root; }

    /**
     * Here this only resets the parts, while the game's warden model also turns the head and limbs
     * and plays its roar, attack and other animations.
     */
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_42580(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** Puts every part back to its default transform. */
    public void method_42580(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        for (class_630 part : new class_630[]{field_38316, field_38320, field_38321, field_38322, field_38323}) part.method_41923();
    }
}
