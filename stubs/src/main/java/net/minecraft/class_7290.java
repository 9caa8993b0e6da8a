// Stand-in for Minecraft's ShriekParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7290 implements class_2394 {
    /** Host: the delay. */
    public final int delay;

    public class_7290(int delay) { this.delay = delay; }

    public class_2396<class_7290> getType() { return class_2398.SHRIEK; }
}
