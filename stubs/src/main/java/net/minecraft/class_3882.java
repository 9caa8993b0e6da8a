// Stand-in for Minecraft's ModelWithHead (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3882 {
    class_630 method_2838();
}
