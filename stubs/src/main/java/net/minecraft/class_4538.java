// Stand-in for Minecraft's WorldView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    /** One above the highest non-air block of the column (the bottom when the column is empty). */
    default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        for (int y = getTopY() - 1; y >= method_31607(); y--)
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
        return new class_2338(pos.method_10263(), method_31607(), pos.method_10260());
    }
    boolean method_8608();
    class_6880<class_1959> method_23753(class_2338 pos);
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    class_2791 method_22350(class_2338 pos);
    /** The brightest of the block's own luminance and the stored block and sky light there. */
    default int method_22339(class_2338 pos) {
        class_3568 light = method_22336();
        return Math.max(method_8320(pos).getLuminance(), light == null ? 0 : Math.max(light.getBlockLight(pos), light.getSkyLight(pos)));
    }
}
