// Stand-in for Minecraft's CrossbowUser (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3745 {
    class_1309 method_5968();
}
