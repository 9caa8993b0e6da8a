// Stand-in for Minecraft's GameEventTags (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** The table names none of these tags, so each id is named after its field (minecraft:field_N). */
public class class_5698 {
    public static final class_6862<class_5712> field_28090 = of("field_28090");
    public static final class_6862<class_5712> field_28091 = of("field_28091");

    private static class_6862<class_5712> of(String id) { return class_6862.method_40092(class_7924.field_41273, new class_2960("minecraft", id)); }
}
