// Stand-in for Minecraft's LightingView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3565 {
    default void method_15513(class_2338 pos) { }
}
