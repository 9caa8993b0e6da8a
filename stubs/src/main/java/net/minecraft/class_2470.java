// Stand-in for Minecraft's BlockRotation (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_2470 {
    NONE,
    field_11463, // CLOCKWISE_90
    field_11464, // CLOCKWISE_180
    field_11465  // COUNTERCLOCKWISE_90
}
