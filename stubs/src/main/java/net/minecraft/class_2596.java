// Stand-in for Minecraft's Packet (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** A packet for listeners of type T; the stand-in sends none over a network. */
public interface class_2596<T> {
}
