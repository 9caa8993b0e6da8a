// Stand-in for Minecraft's VibrationParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5745 implements class_2394 {
    /** Host: destination and travel time. */
    public final class_5716 destination;
    public final int arrivalInTicks;

    public class_5745(class_5716 destination, int arrivalInTicks) { this.destination = destination; this.arrivalInTicks = arrivalInTicks; }

    public class_2396<class_5745> getType() { return class_2398.VIBRATION; }
}
