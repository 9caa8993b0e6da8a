// Stand-in for Minecraft's ChunkManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2802 {
    protected final class_1937 world;

    public class_2802(class_1937 world) { this.world = world; }

    /**
     * Never null here; the game's getWorldChunk gives null for a chunk that is not loaded.
     */
    public class_2818 method_21730(int chunkX, int chunkZ) { return new class_2818(world, new class_1923(chunkX, chunkZ)); }
}
