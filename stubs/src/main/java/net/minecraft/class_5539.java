// Stand-in for Minecraft's HeightLimitView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5539 {
    /**
     * Fixed here; Minecraft's depends on the world.
     */
    default int method_31607() { return -64; }
    /** Host: one above the highest block y. */
    default int getTopY() { return 320; }
}
