// Stand-in for Minecraft's MoveControl (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;
    protected double speed;
    protected boolean moving;

    public class_1335(class_1308 entity) { this.field_6371 = entity; }

    public void moveTo(double x, double y, double z, double speed) {
        field_6370 = x; field_6369 = y; field_6367 = z; this.speed = speed; moving = true;
    }
    public boolean isMoving() { return moving; }
    public double getTargetX() { return field_6370; }
    public double getTargetY() { return field_6369; }
    public double getTargetZ() { return field_6367; }
    public double getSpeed() { return speed; }

    /** Turns the entity's yaw toward the target (at most 90 degrees) until it is reached. */
    public void method_6240() {
        if (!moving) return;
        double dx = field_6370 - field_6371.method_23317();
        double dz = field_6367 - field_6371.method_23321();
        if (dx * dx + dz * dz < 2.5E-7) { moving = false; return; }
        // Only turns the yaw; the game's move control also sets the mob's movement speed and
        // forward input and jumps up steps.
        float yaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / Math.PI) - 90.0F;
        field_6371.method_36456(this.method_6238(field_6371.method_36454(), yaw, 90.0F));
    }

    protected float method_6238(float from, float to, float max) {
        float change = class_3532.method_15393(to - from);
        if (change > max) change = max;
        if (change < -max) change = -max;
        float result = from + change;
        if (result < 0.0F) result += 360.0F;
        else if (result > 360.0F) result -= 360.0F;
        return result;
    }
}
