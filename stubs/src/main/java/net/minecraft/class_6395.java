// Stand-in for Minecraft's ClampedModelPredicateProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_6395 {
    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);
}
