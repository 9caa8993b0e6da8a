// Stand-in for Minecraft's Items (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_37523 = item();
    public static final class_1792 field_37524 = item();
    public static final class_1792 field_37538 = item();
    public static final class_1792 field_28101 = item();
    public static final class_1792 field_8090 = item();
    public static final class_1792 field_8102 = item();
    public static final class_1792 field_8276 = item();
    public static final class_1792 field_8543 = item();
    public static final class_1792 field_8606 = item();
    public static final class_1792 field_38419 = item();
    public static final class_1792 field_8634 = item();
    public static final class_1792 field_38219 = item();
    public static final class_1792 field_35358 = item();
    public static final class_1792 field_8255 = item();
    public static final class_1792 field_8288 = item();
    public static final class_1792 field_20414 = item();
    public static final class_1792 field_23141 = item();
    public static final class_1792 field_38746 = item();

    /**
     * Each constant is a new, unregistered item with default settings, unlike Minecraft's Items,
     * which registers them.
     */
    private static class_1792 item() { return new class_1792(new class_1792.class_1793()); }
}
