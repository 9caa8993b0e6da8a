// Stand-in for Minecraft's EntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) { }

    public abstract class_2960 method_3931(T entity);

    public class_243 method_23169(T entity, float tickDelta) { return new class_243(0, 0, 0); }

    /**
     * Always 0 here; Minecraft reads the block light at pos.
     */
    protected int method_24087(T entity, class_2338 pos) { return 0; }

    protected boolean method_3921(class_1297 entity) { return false; }

    /** Host: draws the entity (the base draws nothing). */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { }

    /** Host: the shadow radius, its block light and whether it has a label. */
    public float shadowRadius() { return field_4673; }
    public int blockLight(T entity, class_2338 pos) { return method_24087(entity, pos); }
    public boolean hasLabel(T entity) { return method_3921(entity); }
}
