// Stand-in for Minecraft's ZombieEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_623<T extends class_1642> extends class_572<T> {
    public class_623(class_630 root) { super(root); }
}
