// Stand-in for Minecraft's VertexFormats (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1584 = new class_293();
}
