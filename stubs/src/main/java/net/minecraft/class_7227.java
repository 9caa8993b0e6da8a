// Stand-in for Minecraft's SculkChargeParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7227 implements class_2394 {
    /** Host: the roll. */
    public final float roll;

    public class_7227(float roll) { this.roll = roll; }

    public class_2396<class_7227> getType() { return class_2398.SCULK_CHARGE; }
}
