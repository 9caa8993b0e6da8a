// Stand-in for Minecraft's StructureContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** Passed to piece NBT writers (its content is the game's). */
public class class_6625 {
}
