// Stand-in for Minecraft's WorldChunk (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, class_1923 pos) { super(world, pos); }
}
