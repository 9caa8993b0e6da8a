// Stand-in for Minecraft's GenerationStep (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2893 {
    /** The feature steps, in the game's order. */
    public enum class_2895 {
        field_13174, field_25186, field_13171, field_13172, field_13173, field_25187,
        field_13176, field_13177, field_35182, field_13178, field_13179
    }
}
