// Stand-in for Minecraft's BiomeColors (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** No biomes here: the default grass and foliage colours. */
public class class_1163 {
    public static int method_4962(class_1920 world, class_2338 pos) { return class_1933.method_8377(0.5, 1.0); }
    public static int method_4966(class_1920 world, class_2338 pos) { return class_1926.method_8341(); }
}
