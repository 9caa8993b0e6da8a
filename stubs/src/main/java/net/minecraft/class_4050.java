// Stand-in for Minecraft's EntityPose (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18081,
    field_38097,
    field_38099,
    field_38100
}
