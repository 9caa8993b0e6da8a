// Stand-in for Minecraft's DoubleBlockHalf (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_2756 {
    /**
     * LOWER comes first here; the game's enum declares UPPER first.
     */
    LOWER,
    field_12609 // upper
}
