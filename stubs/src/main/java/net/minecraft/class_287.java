// Stand-in for Minecraft's BufferBuilder (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** Counts what is drawn into it; also the consumer VertexConsumerProvider hands out. */
public class class_287 implements class_4588 {
    /** Host: the texture of the layer it draws for (null for the tessellator's), vertices drawn, begin calls, last vertex. */
    public final class_2960 texture;
    public int vertices;
    public int begun;
    public double lastX, lastY, lastZ;
    /** Host: the colour of the last vertex. */
    public float red, green, blue, alpha;

    public class_287(class_2960 texture) { this.texture = texture; }

    public void method_1328(class_293.class_5596 mode, class_293 format) { begun++; }

    public class_4588 method_22912(double x, double y, double z) { lastX = x; lastY = y; lastZ = z; return this; }
    public class_4588 method_22913(float u, float v) { return this; }
    public class_4588 method_22915(float r, float g, float b, float a) { red = r; green = g; blue = b; alpha = a; return this; }
    public class_4588 method_22916(int light) { return this; }
    public void method_1344() { vertices++; }
}
