// Stand-in for Minecraft's DustParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2390 implements class_2394 {
    /** Host: colour and scale. */
    public final org.joml.Vector3f color;
    public final float scale;

    /**
     * Keeps the scale as given, where the game clamps it to 0.01 to 4.0.
     */
    public class_2390(org.joml.Vector3f color, float scale) { this.color = color; this.scale = scale; }

    public class_2396<class_2390> getType() { return class_2398.DUST; }
}
