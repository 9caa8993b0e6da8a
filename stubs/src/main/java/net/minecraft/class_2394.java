// Stand-in for Minecraft's ParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2394 {
    /** Host: the type whose factory makes the particle. */
    class_2396<?> getType();
}
