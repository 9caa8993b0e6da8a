// Stand-in for Minecraft's ChunkCache (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/**
 * Holds no blocks here, unlike the game's class.
 */
public class class_1950 {
}
