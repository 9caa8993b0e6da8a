// Stand-in for Minecraft's BlockPositionSource (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5707 implements class_5716 {
    private final class_2338 pos;
    public class_5707(class_2338 pos) { this.pos = pos; }
    /** The block's centre. */
    @Override public java.util.Optional<class_243> method_32956(class_1937 world) { return java.util.Optional.of(class_243.method_24953(pos)); }
}
