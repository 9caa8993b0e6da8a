// Stand-in for Minecraft's StatusEffectCategory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_4081 {
    field_18272
}
