// Stand-in for Minecraft's NbtElement (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2520 {
    byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, STRING = 8, COMPOUND = 10, NUMBER = 99;

    byte getType();
    class_2520 copy();
}
