// Stand-in for Minecraft's ItemColorProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
