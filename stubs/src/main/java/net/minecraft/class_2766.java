// Stand-in for Minecraft's Instrument (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_2766 {
    field_12643, field_18286, field_18289
}
