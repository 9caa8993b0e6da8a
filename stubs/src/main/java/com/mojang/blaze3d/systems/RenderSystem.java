// Stand-in for Minecraft's RenderSystem (1.20.1, intermediary names): only what this mod uses.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/** Keeps the render state it is told; draws nothing. */
public class RenderSystem {
    public static boolean depthTest = true, blend, depthMask = true;
    public static Supplier<class_5944> shader;
    public static final class_2960[] shaderTextures = new class_2960[12];
    public static GlStateManager.class_4535 srcFactor;
    public static GlStateManager.class_4534 dstFactor;

    /** Host: how many times depth testing was turned on. */
    public static int depthTestEnables;

    public static void enableDepthTest() { depthTest = true; depthTestEnables++; }
    public static void disableDepthTest() { depthTest = false; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void setShader(Supplier<class_5944> program) { shader = program; }
    /**
     * This stores the identifier itself, and a unit outside 0..11 throws here, unlike Minecraft,
     * which ignores it.
     */
    public static void setShaderTexture(int unit, class_2960 texture) { shaderTextures[unit] = texture; }
    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) { srcFactor = src; dstFactor = dst; }
}
