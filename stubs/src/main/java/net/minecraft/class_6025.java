// Stand-in for Minecraft's Tameable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_6025 {
    class_1309 method_35057();
}
