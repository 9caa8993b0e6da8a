// Stand-in for Minecraft's Hand (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_1268 {
    field_5808, // MAIN_HAND
    OFF_HAND
}
