// Stand-in for Minecraft's Heightmap (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203
    }
}
