// Stand-in for Minecraft's ProjectileEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 p0) { owner = p0; }
    public class_1297 method_24921() { return owner; }

    /**
     * Does nothing here; the game calls onEntityHit or onBlockHit.
     */
    protected void method_7488(class_239 p0) { }

    // Velocity along (x, y, z) normalised, times speed (divergence ignored); yaw and pitch follow it.
    public void method_7485(double p0, double p1, double p2, float p3, float p4) {
        double len = Math.sqrt(p0 * p0 + p1 * p1 + p2 * p2);
        if (len == 0.0) { method_18800(0.0, 0.0, 0.0); return; }
        double vx = p0 / len * p3, vy = p1 / len * p3, vz = p2 / len * p3;
        method_18800(vx, vy, vz);
        double h = Math.sqrt(vx * vx + vz * vz);
        method_36456((float) (Math.atan2(vx, vz) * 180.0 / Math.PI));
        method_36457((float) (Math.atan2(vy, h) * 180.0 / Math.PI));
        // Only prevYaw is updated; the game also sets prevPitch.
        field_5982 = method_36454();
    }
}
