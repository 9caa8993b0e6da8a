// Stand-in for Minecraft's BiomeTags (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** The table names none of these tags, so each id is named after its field (minecraft:field_N). */
public class class_6908 {
    public static final class_6862<class_1959> field_38372 = of("field_38372");
    public static final class_6862<class_1959> field_37393 = of("field_37393");

    private static class_6862<class_1959> of(String id) { return class_6862.method_40092(class_7924.field_41236, new class_2960("minecraft", id)); }
}
