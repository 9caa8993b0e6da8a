// Stand-in for Minecraft's StatusEffects (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_38092 = new class_1291(class_4081.field_18272, 2696993);
    public static final class_1291 field_5905 = new class_1291(class_4081.field_18272, 2039587);
    public static final class_1291 field_5911 = new class_1291(class_4081.field_18272, 3484199);
}
