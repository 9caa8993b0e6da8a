// Stand-in for Minecraft's ChunkLightProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3558<M extends class_3556<M>, S extends class_3560<M>> {
    protected final S field_15793;

    public class_3558(S lightStorage) { this.field_15793 = lightStorage; }
}
