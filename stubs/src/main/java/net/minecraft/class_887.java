// Stand-in for Minecraft's CreeperEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_887 extends class_927<class_1548, class_562<class_1548>> {
    /**
     * Unlike Minecraft, adds no charge feature.
     */
    public class_887(class_5617.class_5618 context) { super(context, new class_562<>(context.method_32167(class_5602.CREEPER)), 0.5F); }

    public class_2960 method_3899(class_1548 entity) { return class_2960.method_43902("minecraft", "textures/entity/creeper/creeper.png"); }

    public class_2960 method_3931(class_1548 entity) { return method_3899(entity); }
}
