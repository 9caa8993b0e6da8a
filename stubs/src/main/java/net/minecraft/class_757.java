// Stand-in for Minecraft's GameRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_757 {
    private static final class_5944 PARTICLE_PROGRAM = new class_5944();

    public static class_5944 method_34546() { return PARTICLE_PROGRAM; }
}
