// Stand-in for Minecraft's SculkSpreadManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Records what it is told (spreading itself is the game's): cursors (position, charge) and ticks. */
public class class_7128 {
    public final boolean worldGen;
    public final List<class_2338> cursorPositions = new ArrayList<>();
    public final List<Integer> cursorCharges = new ArrayList<>();
    public int ticks;

    /** Host: the manager made last, for runs that read back what a feature told it. */
    public static class_7128 last;

    public class_7128(boolean worldGen) { this.worldGen = worldGen; last = this; }

    public static class_7128 method_41478() { return new class_7128(false); }
    public static class_7128 method_41485() { return new class_7128(true); }
    public void method_41479(class_1936 world, class_2338 pos, class_5819 random, boolean shouldConvertToBlock) { ticks++; }
    /**
     * One entry per call; the game splits charges above 1000 across cursors.
     */
    public void method_41482(class_2338 pos, int charge) { cursorPositions.add(pos.toImmutable()); cursorCharges.add(charge); }
    public void method_41494() { cursorPositions.clear(); cursorCharges.clear(); }
}
