// Stand-in for Minecraft's PathNodeMaker (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * The game's abstract node methods, such as finding the start node and successors, are not
 * declared in this stub.
 */
public abstract class class_8 {
    protected class_1950 cachedWorld;
    protected class_1308 field_33;
    protected final Int2ObjectMap<class_9> field_32 = new Int2ObjectOpenHashMap<>();
    protected int field_31;
    protected int field_30;
    protected int field_28;
    protected boolean canEnterOpenDoors, canOpenDoors;

    /** Keeps the world and entity; the entity's block sizes are floor(width + 1), floor(height + 1). */
    public void method_12(class_1950 cachedWorld, class_1308 entity) {
        this.cachedWorld = cachedWorld;
        this.field_33 = entity;
        this.field_32.clear();
        this.field_31 = class_3532.method_15375(entity.method_17681() + 1.0F);
        this.field_30 = class_3532.method_15375(entity.method_17682() + 1.0F);
        this.field_28 = class_3532.method_15375(entity.method_17681() + 1.0F);
    }
    public void method_15(boolean value) { canEnterOpenDoors = value; }
    public void method_20(boolean value) { canOpenDoors = value; }
    public boolean canEnterOpenDoors() { return canEnterOpenDoors; }
    public boolean canOpenDoors() { return canOpenDoors; }
    public int[] getEntityBlockSize() { return new int[] { field_31, field_30, field_28 }; }
}
