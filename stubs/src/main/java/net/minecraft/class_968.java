// Stand-in for Minecraft's ZombieBaseEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_968<T extends class_1642, M extends class_623<T>> extends class_909<T, M> {
    /**
     * Both armor models are ignored, unlike Minecraft.
     */
    protected class_968(class_5617.class_5618 context, M bodyModel, M legsModel, M armorModel) { super(context, bodyModel, 0.5F); }

    public class_2960 method_4163(class_1642 entity) { return class_2960.method_43902("minecraft", "textures/entity/zombie/zombie.png"); }

    public class_2960 method_3931(T entity) { return method_4163(entity); }
}
