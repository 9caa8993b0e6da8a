// Stand-in for Minecraft's IronGolemEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1439 extends class_1314 implements class_5354 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) { super(type, world); }
}
