// Stand-in for Minecraft's UseAction (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_1839 {
    NONE,
    field_8953
}
