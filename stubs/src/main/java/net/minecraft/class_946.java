// Stand-in for Minecraft's SkeletonEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_946 extends class_909<class_1547, class_606<class_1547>> {
    /**
     * No armor feature, unlike Minecraft.
     */
    public class_946(class_5617.class_5618 context) { super(context, new class_606<>(context.method_32167(class_5602.SKELETON)), 0.5F); }

    public class_2960 method_4119(class_1547 entity) { return class_2960.method_43902("minecraft", "textures/entity/skeleton/skeleton.png"); }

    public class_2960 method_3931(class_1547 entity) { return method_4119(entity); }
}
