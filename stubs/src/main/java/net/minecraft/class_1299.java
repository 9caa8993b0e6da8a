// Stand-in for Minecraft's EntityType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1510> field_6116 = vanilla(class_1510::new, "ender_dragon", class_1311.field_17715, 16.0F, 8.0F);
    /**
     * No factory, so creating a snow golem gives null in this stub, unlike the game, which builds
     * one.
     */
    public static final class_1299<class_1297> field_6047 = vanilla(null, "snow_golem", class_1311.field_17715, 0.7F, 1.9F);
    public static final class_1299<class_1439> field_6147 = vanilla(class_1439::new, "iron_golem", class_1311.field_17715, 1.4F, 2.7F);
    public static final class_1299<class_1542> field_6052 = new class_1299<>(class_1542::new, class_1311.field_17715, class_4048.method_18384(0.25F, 0.25F), false, true, false, 6, 20, "item");
    public static final class_1299<class_1452> field_6093 = vanilla(class_1452::new, "pig", class_1311.field_17715, 0.9F, 0.9F);
    public static final class_1299<class_7260> field_38095 = vanilla(class_7260::new, "warden", class_1311.field_6302, 0.9F, 2.9F);
    /**
     * No factory, so creating a wither gives null in this stub, unlike the game, which builds one.
     */
    public static final class_1299<class_1297> field_6119 = vanilla(null, "wither", class_1311.field_6302, 0.9F, 3.5F);
    // Host-only: types of players, falling blocks and arrows.
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_1311.field_17715, class_4048.method_18384(0.6F, 1.8F), false, false, false, 32, 2, "player");
    public static final class_1299<class_1540> FALLING_BLOCK = new class_1299<>(class_1540::new, class_1311.field_17715, class_4048.method_18384(0.98F, 0.98F), false, true, false, 10, 20, "falling_block");
    public static final class_1299<class_1667> ARROW = new class_1299<>(class_1667::new, class_1311.field_17715, class_4048.method_18384(0.5F, 0.5F), false, true, false, 4, 20, "arrow");

    // Makes an entity of this type in a world.
    public interface EntityFactory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    private final EntityFactory<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final boolean summonable;
    private final boolean spawnableFarFromPlayer;
    private final int maxTrackDistance;
    private final int trackTickInterval;
    private final String name;

    public class_1299(EntityFactory<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean fireImmune, boolean summonable,
                      boolean spawnableFarFromPlayer, int maxTrackDistance, int trackTickInterval, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.summonable = summonable;
        this.spawnableFarFromPlayer = spawnableFarFromPlayer;
        this.maxTrackDistance = maxTrackDistance;
        this.trackTickInterval = trackTickInterval;
        this.name = name;
    }

    private static <E extends class_1297> class_1299<E> vanilla(EntityFactory<E> factory, String name, class_1311 group, float width, float height) {
        // Every type built here is not fire-immune and tracks at range 8 every 3 ticks; in the
        // game the ender dragon and the wither are fire-immune.
        return new class_1299<E>(factory, group, class_4048.method_18384(width, height), false, true, false, 8, 3, name);
    }

    // create(world): a new entity through the factory (null when the type has none).
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public T create(class_1937 world) { return method_5883(world); }

    public class_4048 getDimensions() { return dimensions; }
    public class_1311 getSpawnGroup() { return spawnGroup; }
    public boolean isFireImmune() { return fireImmune; }
    public boolean isSummonable() { return summonable; }
    public boolean isSpawnableFarFromPlayer() { return spawnableFarFromPlayer; }
    public int getMaxTrackDistance() { return maxTrackDistance; }
    public int getTrackTickInterval() { return trackTickInterval; }
    public String getName() { return name; }

    @Override
    public String toString() {
        if (name != null) return "entity.minecraft." + name;
        class_2960 id = class_7923.field_41177.getId(this);
        return id != null ? "entity." + id.toString().replace(':', '.') : super.toString();
    }
}
