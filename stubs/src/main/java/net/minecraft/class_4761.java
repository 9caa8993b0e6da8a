// Stand-in for Minecraft's BiomeParticleConfig (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4761 {
    private final class_2394 particle;
    private final float probability;

    public class_4761(class_2394 particle, float probability) { this.particle = particle; this.probability = probability; }

    // host-only
    public class_2394 getParticle() { return particle; }
    public float getProbability() { return probability; }
}
