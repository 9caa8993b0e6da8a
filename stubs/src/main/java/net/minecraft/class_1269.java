// Stand-in for Minecraft's ActionResult (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_1269 {
    field_5812,  // SUCCESS
    field_21466, // CONSUME
    PASS,
    FAIL
}
