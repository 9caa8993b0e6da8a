// Stand-in for Minecraft's ThrownEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1682 extends class_1676 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 world) {
        super(type, world);
    }

    /** Downward acceleration per tick (the mod's grenade overrides it). */
    protected float method_7490() { return 0.03F; }

    // One tick: a block in the way along the velocity is a collision; then it moves by its velocity,
    // which loses 1% and, unless it has no gravity, falls by method_7490().
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 pos = method_19538();
        class_243 v = method_18798();
        if (v.field_1352 != 0.0 || v.field_1351 != 0.0 || v.field_1350 != 0.0) {
            class_243 end = pos.method_1031(v.field_1352, v.field_1351, v.field_1350);
            // Only blocks are hit here; the game's tick also hits entities.
            class_3965 hit = method_37908().method_17742(new class_3959(pos, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (hit != null && hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        }
        if (method_31481()) return;
        v = method_18798();
        double x = method_23317() + v.field_1352, y = method_23318() + v.field_1351, z = method_23321() + v.field_1350;
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - (method_5740() ? 0.0 : method_7490()), v.field_1350 * 0.99);
        method_23327(x, y, z);
    }
}
