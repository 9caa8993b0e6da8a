// Stand-in for Minecraft's SlabType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_2771 {
    TOP,
    field_12681, // bottom
    field_12682  // double
}
