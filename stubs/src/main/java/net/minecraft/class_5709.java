// Stand-in for Minecraft's EntityPositionSource (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5709 implements class_5716 {
    private final class_1297 entity;
    private final float yOffset;
    public class_5709(class_1297 entity, float yOffset) { this.entity = entity; this.yOffset = yOffset; }
    /** The entity's position raised by yOffset; empty once it is removed. */
    @Override public java.util.Optional<class_243> method_32956(class_1937 world) {
        if (entity == null || entity.method_31481()) return java.util.Optional.empty();
        return java.util.Optional.of(entity.method_19538().method_1031(0, yOffset, 0));
    }
}
