// Stand-in for Minecraft's LightingProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** Block light and sky light, each a provider over its own storage. */
public class class_3568 implements class_3565 {
    protected final class_3558<?, ?> field_15814 = new class_3558<>(new class_3560<>(new class_3556.Simple()));
    protected final class_3558<?, ?> field_15813 = new class_3558<>(new class_3560<>(new class_3556.Simple()));

    /** Host: the stored block light and sky light at a position. */
    public int getBlockLight(class_2338 pos) { return field_15814.field_15793.getLight(pos); }
    public int getSkyLight(class_2338 pos) { return field_15813.field_15793.getLight(pos); }
}
