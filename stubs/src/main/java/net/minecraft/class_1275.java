// Stand-in for Minecraft's Nameable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1275 {
    boolean method_16914();
}
