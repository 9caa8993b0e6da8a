// Stand-in for Minecraft's StructurePiece (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_3443 {
    protected final class_3773 type;

    protected class_3443(class_3773 type) { this.type = type; }
    protected class_3443(class_3773 type, class_2487 nbt) { this.type = type; }

    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    // host-only
    public class_3773 getType() { return type; }
    /**
     * The game also writes id, box and orientation.
     */
    public class_2487 toNbt(class_6625 context) { class_2487 nbt = new class_2487(); method_14943(context, nbt); return nbt; }
}
