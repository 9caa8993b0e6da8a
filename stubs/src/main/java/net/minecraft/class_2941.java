// Stand-in for Minecraft's TrackedDataHandler (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2941<T> {
}
