// Stand-in for Minecraft's RegistryKeys (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7924 {
    /**
     * Only these of the game's registry keys are declared.
     */
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");               // BLOCK
    public static final class_5321<class_2378<class_5712>> field_41273 = of("game_event");          // GAME_EVENT
    public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");      // BIOME
    public static final class_5321<class_2378<class_2922<?>>> field_41238 = of("worldgen/configured_carver");
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = of("worldgen/configured_feature");
    public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    public static final class_5321<class_2378<class_7059>> field_41248 = of("worldgen/structure_set");

    private static <T> class_5321<class_2378<T>> of(String id) { return class_5321.ofRegistry(new class_2960("minecraft", id)); }
}
