// Stand-in for Minecraft's SpriteProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** Particles only hand it around; the host makes one per particle type. */
public interface class_4002 {
}
