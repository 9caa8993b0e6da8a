// Stand-in for Minecraft's FlyingItemEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    public class_953(class_5617.class_5618 context) { super(context); }

    public class_2960 method_3931(T entity) { return class_1059.BLOCK_ATLAS; }
}
