// Stand-in for Minecraft's Position (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2374 {
    double method_10216();
    double method_10214();
    double method_10215();
}
