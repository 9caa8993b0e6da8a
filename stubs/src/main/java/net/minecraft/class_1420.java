// Stand-in for Minecraft's BatEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1420 extends class_1308 {
    private boolean roosting;

    public class_1420(class_1299<? extends class_1420> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26878() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 6.0);
    }

    public boolean method_6450() { return roosting; }
    public void method_6449(boolean p0) { this.roosting = p0; }
}
