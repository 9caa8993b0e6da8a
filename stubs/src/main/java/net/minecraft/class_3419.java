// Stand-in for Minecraft's SoundCategory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_3419 {
    field_15250,
    field_15245,
    field_15251,
    field_15254,
    field_15248
}
