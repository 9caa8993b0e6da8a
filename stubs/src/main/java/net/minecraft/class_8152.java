// Stand-in for Minecraft's Targeter (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_8152 {
    class_1309 method_5968();
}
