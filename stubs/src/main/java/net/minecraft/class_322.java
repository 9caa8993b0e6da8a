// Stand-in for Minecraft's BlockColorProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_322 {
    int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
}
