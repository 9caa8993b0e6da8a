// Stand-in for Minecraft's LookControl (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1333 {
    protected final class_1308 entity;
    protected double x, y, z;
    protected float maxYaw, maxPitch;
    protected boolean active;

    public class_1333(class_1308 entity) { this.entity = entity; }

    public void method_6230(double x, double y, double z, float maxYaw, float maxPitch) {
        this.x = x; this.y = y; this.z = z; this.maxYaw = maxYaw; this.maxPitch = maxPitch; this.active = true;
    }
    public void method_6226(class_1297 e, float maxYaw, float maxPitch) {
        method_6230(e.method_23317(), e.method_23320(), e.method_23321(), maxYaw, maxPitch);
    }
    public boolean isActive() { return active; }
    public double getLookX() { return x; }
    public double getLookY() { return y; }
    public double getLookZ() { return z; }

    /**
     * Turns the head yaw and pitch toward the stored point, then forgets it; with no point, eases the head yaw
     * toward the body yaw by at most 10 degrees. While the navigation is busy the head stays within the mob's
     * maximum head rotation of the body yaw.
     */
    public void tick() {
        if (active) {
            // The point is held for one tick only; the game keeps it for two.
            active = false;
            double dx = x - entity.method_23317(), dy = y - entity.method_23320(), dz = z - entity.method_23321();
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
            entity.method_5847(class_1308.turn(entity.method_5791(), yaw, maxYaw));
            entity.method_36457(class_1308.turn(entity.method_36455(), pitch, maxPitch));
        } else {
            entity.method_5847(class_1308.turn(entity.method_5791(), entity.method_43078(), 10.0F));
        }
        if (entity.method_5942() != null && !entity.method_5942().isIdle()) {
            float body = entity.method_43078();
            entity.method_5847(body + class_1308.turn(0.0F, entity.method_5791() - body, entity.getMaxHeadRotation()));
        }
    }
}
