// Stand-in for Minecraft's Chunk (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** A 16x16 column of a world, viewed through the world's own maps. */
public class class_2791 {
    protected final class_1937 world;
    protected final class_1923 pos;

    public class_2791(class_1937 world, class_1923 pos) { this.world = world; this.pos = pos; }

    public java.util.Set<class_2338> method_12021() { return world.blockEntityPositionsIn(pos); }
    public class_1923 method_12004() { return pos; }
}
