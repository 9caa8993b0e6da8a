// Stand-in for Minecraft's FernBlock (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2526 extends class_2261 implements class_2256 {
    public class_2526(class_4970.class_2251 settings) { super(settings); }

    /**
     * Does nothing here; the game's fern places its tall form above when there is room.
     */
    @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) { }
}
