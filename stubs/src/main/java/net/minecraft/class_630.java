// Stand-in for Minecraft's ModelPart (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    /** Host: the other two scales. */
    public float yScale = 1.0F, zScale = 1.0F;
    public boolean field_3665 = true;
    /** Host: boxes {minX, minY, minZ, maxX, maxY, maxZ, ...} and children by name. */
    public final List<float[]> cuboids;
    public final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.method_32091(0, 0, 0, 0, 0, 0);

    public class_630(List<float[]> cuboids, Map<String, class_630> children) { this.cuboids = cuboids; this.children = children; }

    public class_5603 method_32084() { return class_5603.method_32091(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674); }

    public void method_41918(class_5603 transform) { this.defaultTransform = transform; }

    public void method_41923() {
        class_5603 t = defaultTransform;
        field_3657 = t.pivotX; field_3656 = t.pivotY; field_3655 = t.pivotZ;
        field_3654 = t.pitch; field_3675 = t.yaw; field_3674 = t.roll;
        field_37938 = yScale = zScale = 1.0F;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Moves to the pivot (1/16 units), turns by roll, yaw, pitch, and scales. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        if (field_37938 != 1 || yScale != 1 || zScale != 1) matrices.method_22905(field_37938, yScale, zScale);
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Draws each box as six quads (four vertices each), then the children, when visible. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        if (!field_3665) return;
        matrices.method_22903();
        method_22703(matrices);
        Matrix4f m = matrices.peek();
        for (float[] c : cuboids) {
            for (int face = 0; face < 6; face++) {
                for (int corner = 0; corner < 4; corner++) {
                    int[] bits = FACES[face][corner];
                    Vector3f p = m.transformPosition(new Vector3f(c[bits[0] * 3] / 16.0F, c[1 + bits[1] * 3] / 16.0F, c[2 + bits[2] * 3] / 16.0F));
                    // Each corner gets UV 0 or 1 and no overlay or normal; the game's boxes take
                    // their UVs from the model's texture layout and also write overlay and normal.
                    vertices.method_22912(p.x, p.y, p.z).method_22915(r, g, b, a).method_22913(corner == 1 || corner == 2 ? 1 : 0, corner >= 2 ? 1 : 0).method_22916(light).method_1344();
                }
            }
        }
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, r, g, b, a);
        matrices.method_22909();
    }

    /** For each face, its four corners as (max?x, max?y, max?z). */
    private static final int[][][] FACES = {
        {{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}}, {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
        {{0, 0, 0}, {0, 1, 0}, {1, 1, 0}, {1, 0, 0}}, {{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}},
        {{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}}, {{1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 1}}};
}
