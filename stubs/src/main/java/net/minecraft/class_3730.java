// Stand-in for Minecraft's SpawnReason (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_3730 {
    field_16463
}
