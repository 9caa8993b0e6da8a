// Stand-in for Minecraft's Fertilizable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2256 {
    /**
     * The game's interface also has the checks on whether growth may happen.
     */
    void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state);
}
