// Stand-in for Minecraft's StructurePieceType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** The kind of a structure piece (loading pieces back from NBT is the game's). */
public interface class_3773 {
}
