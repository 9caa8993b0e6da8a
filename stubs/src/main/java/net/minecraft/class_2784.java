// Stand-in for Minecraft's WorldBorder (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2784 {
    public static final int MAX = 29999984;
    /**
     * Fixed bounds here; the game's border checks its current, resizable bounds.
     */
    public boolean method_11952(class_2338 pos) { return Math.abs(pos.method_10263()) < MAX && Math.abs(pos.method_10260()) < MAX; }
}
