// Stand-in for Minecraft's SpriteAtlasTexture (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1059 {
    public static final class_2960 field_17898 = class_2960.method_43902("minecraft", "textures/atlas/particles.png");
    /** Host: the block atlas. */
    public static final class_2960 BLOCK_ATLAS = class_2960.method_43902("minecraft", "textures/atlas/blocks.png");
}
