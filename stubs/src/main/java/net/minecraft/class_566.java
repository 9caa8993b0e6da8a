// Stand-in for Minecraft's EndermanEntityModel (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_566<T extends class_1309> extends class_572<T> {
    public boolean field_3371;
    public boolean field_3370;

    public class_566(class_630 root) { super(root); }
}
