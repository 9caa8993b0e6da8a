// Stand-in for Minecraft's ModelTransform (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5603 {
    /** Host: pivot and angles (radians). */
    public final float pivotX, pivotY, pivotZ, pitch, yaw, roll;

    private class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        this.pivotX = pivotX; this.pivotY = pivotY; this.pivotZ = pivotZ; this.pitch = pitch; this.yaw = yaw; this.roll = roll;
    }

    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        return new class_5603(pivotX, pivotY, pivotZ, pitch, yaw, roll);
    }
}
