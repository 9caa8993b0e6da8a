// Stand-in for Minecraft's PositionSource (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5716 {
    java.util.Optional<class_243> method_32956(class_1937 world);
}
