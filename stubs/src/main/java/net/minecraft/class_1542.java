// Stand-in for Minecraft's ItemEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    private class_1297 owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        // Gives no random starting velocity, unlike the game's constructor.
        method_23327(x, y, z);
        this.stack = stack;
    }

    public void method_6979(class_1799 p0) { stack = p0; }
    public class_1799 getStack() { return stack; }
    public class_1297 method_24921() { return owner; }
    public void setOwner(class_1297 owner) { this.owner = owner; }
}
