// Stand-in for Minecraft's ModelWithHat (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3884 {
    void method_17150(boolean visible);
}
