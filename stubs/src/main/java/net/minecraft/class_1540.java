// Stand-in for Minecraft's FallingBlockEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1540 extends class_1297 {
    public boolean field_7193 = true;
    public class_2487 field_7194;
    private class_2680 blockState;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    private class_1540(class_1937 world, double x, double y, double z, class_2680 state) {
        this(class_1299.FALLING_BLOCK, world);
        this.blockState = state;
        method_23327(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    // Takes the block out of the world and spawns it as a falling entity at the block's centre.
    public static class_1540 method_40005(class_1937 p0, class_2338 p1, class_2680 p2) {
        class_1540 ent = new class_1540(p0, p1.method_10263() + 0.5, p1.method_10264(), p1.method_10260() + 0.5, p2);
        // Unlike Minecraft, this leaves air, not the block's fluid.
        p0.method_8652(p1, class_2246.field_10124.method_9564(), 3);
        p0.method_8649(ent);
        return ent;
    }

    public class_2680 getBlockState() { return blockState; }

    // Falls by its velocity (gravity 0.04); on reaching a non-air block it places its state above it,
    // hands the carried block-entity data to the new block entity, and goes away.
    @Override
    public void method_5773() {
        class_1937 world = method_37908();
        if (blockState == null || blockState.method_26215()) { method_31472(); return; }
        class_243 v = method_18798();
        if (!method_5740()) v = new class_243(v.field_1352, v.field_1351 - 0.04, v.field_1350);
        method_18799(v);
        double nx = method_23317() + v.field_1352, ny = method_23318() + v.field_1351, nz = method_23321() + v.field_1350;
        int bx = (int) Math.floor(nx), bz = (int) Math.floor(nz);
        class_2338 below = new class_2338(bx, (int) Math.floor(ny), bz);
        if (!world.method_8320(below).method_26215()) {
            method_23327(nx, below.method_10264() + 1, nz);
            setOnGround(true);
            if (!world.field_9236) land(world, below.method_10084());
            return;
        }
        method_23327(nx, ny, nz);
        if (ny < -128.0) method_31472();
    }

    private void land(class_1937 world, class_2338 pos) {
        method_31472();
        // Unlike Minecraft, an occupied spot discards the block without dropping it, field_7193 or
        // not.
        if (!world.method_8320(pos).method_26215()) return;
        world.method_8652(pos, blockState, 3);
        class_2586 be = world.method_8321(pos);
        if (be != null && field_7194 != null) {
            be.method_11014(field_7194);
            be.method_5431();
        }
    }
}
