// Stand-in for Minecraft's Tessellator (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287(null);
    /** Host: how many times draw was called. */
    public int draws;

    public static class_289 getInstance() { return INSTANCE; }

    public class_287 getBuffer() { return buffer; }

    /**
     * Only counts here; the game's draw renders the built buffer.
     */
    public void method_1350() { draws++; }
}
