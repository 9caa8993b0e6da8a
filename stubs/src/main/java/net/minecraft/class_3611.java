// Stand-in for Minecraft's Fluid (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3611 {
    private final class_3610 defaultState = new class_3610(this, true);
    private final int tickRate;

    public class_3611(int tickRate) { this.tickRate = tickRate; }

    public int method_15789(class_4538 world) { return tickRate; }
    /** Host: the still state. */
    public class_3610 getDefaultState() { return defaultState; }
}
