// Stand-in for Minecraft's PathNode (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/**
 * Holds a path node's integer coordinates and measures full or horizontal distance to another
 * node.
 */
public class class_9 {
    public final int x, y, z;

    public class_9(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public class_2338 method_22879() { return new class_2338(x, y, z); }
    public class_243 method_35496() { return new class_243(x, y, z); }
    public float distance(class_9 o) {
        float dx = o.x - x, dy = o.y - y, dz = o.z - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    public float method_44022(class_9 o) {
        float dx = o.x - x, dz = o.z - z;
        return (float) Math.sqrt(dx * dx + dz * dz);
    }
}
