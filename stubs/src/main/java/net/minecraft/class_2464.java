// Stand-in for Minecraft's BlockRenderType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_2464 {
    field_11458
}
