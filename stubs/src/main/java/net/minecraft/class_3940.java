// Stand-in for Minecraft's BillboardParticle (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    public float field_17867 = 0.1F;

    protected class_3940(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) { super(world, x, y, z, vx, vy, vz); }

    public float method_18132(float tickDelta) { return field_17867; }

    protected abstract float method_18133();
    protected abstract float method_18134();
    protected abstract float method_18135();
    protected abstract float method_18136();

    /** One camera-relative quad (four vertices) of half-size getSize around the interpolated position. */
    public void method_3074(class_4588 vc, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (field_3858 + (field_3874 - field_3858) * tickDelta - cam.field_1352);
        float y = (float) (field_3838 + (field_3854 - field_3838) * tickDelta - cam.field_1351);
        float z = (float) (field_3856 + (field_3871 - field_3856) * tickDelta - cam.field_1350);
        float s = method_18132(tickDelta);
        int light = method_3068(tickDelta);
        float[][] corners = {{-1, -1, method_18134(), method_18136()}, {-1, 1, method_18134(), method_18135()}, {1, 1, method_18133(), method_18135()}, {1, -1, method_18133(), method_18136()}};
        for (float[] c : corners) {
            vc.method_22912(x + c[0] * s, y + c[1] * s, z).method_22913(c[2], c[3]).method_22915(field_3861, field_3842, field_3859, field_3841).method_22916(light).method_1344();
        }
    }

    public class_703 method_3087(float scale) { this.field_17867 *= scale; return super.method_3087(scale); }
}
