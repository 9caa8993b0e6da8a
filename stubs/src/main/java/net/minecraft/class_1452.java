// Stand-in for Minecraft's PigEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1452 extends class_1314 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) { super(type, world); }
}
