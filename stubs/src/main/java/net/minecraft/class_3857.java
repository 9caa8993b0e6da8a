// Stand-in for Minecraft's ThrownItemEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_3857 extends class_1682 {
    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected abstract class_1792 method_16942();
}
