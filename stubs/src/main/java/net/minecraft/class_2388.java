// Stand-in for Minecraft's BlockStateParticleEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2388 implements class_2394 {
    private final class_2396<class_2388> type;
    /** Host: the block state shown. */
    public final class_2680 state;

    public class_2388(class_2396<class_2388> type, class_2680 state) { this.type = type; this.state = state; }

    public class_2396<class_2388> getType() { return type; }
}
