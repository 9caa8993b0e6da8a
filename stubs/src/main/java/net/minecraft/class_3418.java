// Stand-in for Minecraft's ShiftableStructurePiece (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_3418 extends class_3443 {
    protected final int x, y, z, width, height, depth;
    protected final class_2350 orientation;

    protected class_3418(class_3773 type, int x, int y, int z, int width, int height, int depth, class_2350 orientation) {
        super(type);
        this.x = x; this.y = y; this.z = z; this.width = width; this.height = height; this.depth = depth;
        this.orientation = orientation;
    }

    protected class_3418(class_3773 type, class_2487 nbt) {
        super(type, nbt);
        x = nbt.method_10550("X"); y = nbt.method_10550("Y"); z = nbt.method_10550("Z");
        width = nbt.method_10550("Width"); height = nbt.method_10550("Height"); depth = nbt.method_10550("Depth");
        // Facing is null after loading, unlike Minecraft, whose piece saves its facing and reads
        // it back.
        orientation = null;
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("X", x); nbt.method_10569("Y", y); nbt.method_10569("Z", z);
        nbt.method_10569("Width", width); nbt.method_10569("Height", height); nbt.method_10569("Depth", depth);
    }
}
