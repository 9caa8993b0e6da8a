// Stand-in for Minecraft's RaycastContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3959 {
    public final class_243 start, end;
    public final class_3959.class_3960 shapeType;
    public final class_3959.class_242 fluidHandling;
    public final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType; this.fluidHandling = fluidHandling; this.entity = entity;
    }

    public enum class_242 {
        field_1348
    }
    public enum class_3960 {
        field_17558
    }
}
