// Stand-in for Minecraft's BlockRenderView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /** No non-air block above pos. */
    default boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < getTopY(); y++)
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        return true;
    }
    class_3568 method_22336();
}
