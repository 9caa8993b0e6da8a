// Stand-in for Minecraft's Registries (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7923 {
    /**
     * Only the registries the mod touches exist here; the game also has others, such as fluids and
     * enchantments.
     */
    public static final class_2378<class_3414> field_41172 = simple("sound_event");                     // SOUND_EVENT
    public static final class_2378<class_1291> field_41174 = simple("mob_effect");                      // STATUS_EFFECT
    public static final class_7922<class_2248> field_41175 = defaulted("block", "minecraft:air");       // BLOCK
    public static final class_7922<class_1299<?>> field_41177 = defaulted("entity_type", "minecraft:pig"); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = defaulted("item", "minecraft:air");        // ITEM
    public static final class_2378<class_2396<?>> field_41180 = simple("particle_type");                // PARTICLE_TYPE
    public static final class_2378<class_2591<?>> field_41181 = simple("block_entity_type");            // BLOCK_ENTITY_TYPE
    public static final class_2378<class_3031<?>> field_41144 = simple("worldgen/feature");             // FEATURE
    public static final class_2378<class_3828<?>> field_41161 = simple("worldgen/structure_processor"); // STRUCTURE_PROCESSOR
    /** Host: game events (the game's GAME_EVENT registry). */
    public static final class_2378<class_5712> GAME_EVENT = new class_2378<>(class_7924.field_41273);

    private static <T> class_2378<T> simple(String id) {
        return new class_2378<>(class_5321.ofRegistry(new class_2960("minecraft", id)));
    }
    private static <T> class_7922<T> defaulted(String id, String defaultId) {
        return new class_7922<>(defaultId, class_5321.ofRegistry(new class_2960("minecraft", id)));
    }
}
