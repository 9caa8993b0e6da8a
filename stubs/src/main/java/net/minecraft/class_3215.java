// Stand-in for Minecraft's ServerChunkManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3215 extends class_2802 {
    /** Host: positions marked for a client update. */
    public final java.util.Set<class_2338> markedForUpdate = new java.util.LinkedHashSet<>();

    public class_3215(class_1937 world) { super(world); }

    public void method_14128(class_2338 pos) { markedForUpdate.add(pos.toImmutable()); }
}
