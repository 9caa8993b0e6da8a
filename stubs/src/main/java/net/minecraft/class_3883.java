// Stand-in for Minecraft's FeatureRendererContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038();

    class_2960 method_3931(T entity);
}
