// Stand-in for Minecraft's OverlayTexture (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 0;
}
