// Stand-in for Minecraft's Dilation (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);
    /** Host: how far each face is pushed out. */
    public final float radius;

    public class_5605(float radius) { this.radius = radius; }
}
