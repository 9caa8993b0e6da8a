// Stand-in for Minecraft's ShapeContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3726 {
    private static final class_3726 ABSENT = new class_3726();
    public static class_3726 method_16194() { return ABSENT; }
}
