// Stand-in for Minecraft's AbstractHorseEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1496 extends class_1314 {
    private boolean tame;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public boolean method_6727() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }
}
