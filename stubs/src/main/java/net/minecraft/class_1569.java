// Stand-in for Minecraft's Monster (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1569 {
}
