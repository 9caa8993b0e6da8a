// Stand-in for Minecraft's GlStateManager (1.20.1, intermediary names): only what this mod uses.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA
    }
    public enum class_4535 {
        SRC_ALPHA
    }
}
