// Stand-in for Minecraft's Ownable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
