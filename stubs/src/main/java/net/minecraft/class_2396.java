// Stand-in for Minecraft's ParticleType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2396<T extends class_2394> {
    /** Host: whether the particle is always shown. */
    public final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) { this.alwaysShow = alwaysShow; }

    /** Host: a type for effects that carry their own data. */
    public static <T extends class_2394> class_2396<T> create(boolean alwaysShow) { return new class_2396<>(alwaysShow); }
}
