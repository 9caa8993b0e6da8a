// Stand-in for Minecraft's StructurePlacementData (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** How a template is placed (rotation, mirroring, processors are the game's). */
public class class_3492 {
}
