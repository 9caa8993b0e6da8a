// Stand-in for Minecraft's CreeperEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1548 extends class_1588 {
    private int field_7227;
    private int field_7228 = 30;
    private int field_7225 = 3;
    private int fuseSpeed = -1;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26908() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }

    public int getFuseSpeed() { return fuseSpeed; }
    public void setFuseSpeed(int fuseSpeed) { this.fuseSpeed = fuseSpeed; }

    /** The fuse runs by fuseSpeed (0 to fuseTime); when it is full the creeper goes off (the blast is not modelled). */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        field_7227 = Math.max(0, field_7227 + fuseSpeed);
        if (field_7227 >= field_7228) {
            field_7227 = field_7228;
            if (!method_37908().field_9236) method_31472();
        }
    }
}
