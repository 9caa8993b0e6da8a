// Stand-in for Minecraft's StructureWorldAccess (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5281 extends class_5425 {
    default boolean method_37368(class_2338 pos) { return true; }
}
