// Stand-in for Minecraft's Inventory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1263 {
    void method_5431();
}
