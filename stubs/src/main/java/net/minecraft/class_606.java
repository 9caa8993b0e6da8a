// Stand-in for Minecraft's SkeletonEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_606<T extends class_1308> extends class_572<T> {
    public class_606(class_630 root) { super(root); }
}
