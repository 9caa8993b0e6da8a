// Stand-in for Minecraft's FeaturePlacementContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5444 {
    private final class_5281 world;
    private final class_2794 generator;

    // host-only
    public class_5444(class_5281 world, class_2794 generator) { this.world = world; this.generator = generator; }
    public class_5281 getWorld() { return world; }
    public class_2794 getGenerator() { return generator; }
}
