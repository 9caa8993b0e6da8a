// Stand-in for Minecraft's ItemGroups (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7706 {
    /**
     * Only six of the game's item group keys are declared; others, such as food and drinks, are
     * absent.
     */
    public static final class_5321<?> field_40743 = key("natural_blocks");
    public static final class_5321<?> field_40197 = key("functional_blocks");
    public static final class_5321<?> field_41060 = key("tools_and_utilities");
    public static final class_5321<?> field_40202 = key("combat");
    public static final class_5321<?> field_41062 = key("ingredients");
    public static final class_5321<?> field_40205 = key("spawn_eggs");

    private static class_5321<?> key(String name) {
        return class_5321.method_29179(class_5321.ofRegistry(class_2960.method_43902("minecraft", "item_group")), class_2960.method_43902("minecraft", name));
    }
}
