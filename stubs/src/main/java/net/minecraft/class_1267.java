// Stand-in for Minecraft's Difficulty (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_1267 {
    field_5801, // peaceful
    EASY, NORMAL, HARD;
    public int method_5461() { return ordinal(); }
}
