// Stand-in for Minecraft's Fluids (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3612 {
    public static final class_3611 EMPTY = new class_3611(0);
    public static final class_3609 field_15910 = new class_3609(5);
}
