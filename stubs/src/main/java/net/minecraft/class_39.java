// Stand-in for Minecraft's LootTables (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_39 {
    /** A built-in chest table (the table does not name it; taken here as the ancient city chest). */
    public static final class_2960 field_38439 = class_2960.method_43902("minecraft", "chests/ancient_city");
}
