// Stand-in for Minecraft's BipedEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    /**
     * No head, elytra or held-item features, unlike Minecraft.
     */
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
}
