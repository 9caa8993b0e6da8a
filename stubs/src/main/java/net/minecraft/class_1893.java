// Stand-in for Minecraft's Enchantments (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9124 = new class_1887("minecraft:fire_aspect");
    public static final class_1887 field_9099 = new class_1887("minecraft:silk_touch");
}
