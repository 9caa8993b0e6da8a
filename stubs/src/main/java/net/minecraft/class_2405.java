// Stand-in for Minecraft's DataProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2405 {
    String method_10321();
}
