// Stand-in for Minecraft's ModelPartBuilder (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    /** Host: the boxes added, each {minX, minY, minZ, maxX, maxY, maxZ, u, v, mirrored} (dilation applied). */
    public final List<float[]> cuboids = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; }

    public class_5606 method_32106(boolean mirror) { this.mirror = mirror; return this; }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        float d = dilation.radius;
        cuboids.add(new float[]{x - d, y - d, z - d, x + sizeX + d, y + sizeY + d, z + sizeZ + d, u, v, mirror ? 1 : 0});
        return this;
    }
}
