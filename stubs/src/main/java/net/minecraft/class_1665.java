// Stand-in for Minecraft's PersistentProjectileEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }
}
