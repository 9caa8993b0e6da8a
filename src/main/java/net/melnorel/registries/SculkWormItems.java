/*
 * Builds the mod's items as static fields and registers them in init() under "melnorel" ids.
 * init() also gives WATCHER_TENDRIL an entry of 1F in class_3962.field_17566 and slots items into
 * item groups through event listeners. It hooks loot-table loading so one specific table gains a
 * pool containing MUSIC_DISC_FORGOTTEN. Only the listed names are registered; WORM_SPAWN_EGG
 * reaches into SculkWormEntities, so that class initialises first.
 */
package net.melnorel.registries;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1813;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_3962;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.melnorel.SculkWorm;
import net.melnorel.item.sculk.PocketWatcher;
import net.melnorel.item.sculk.SculkMucus;
import net.melnorel.item.sculk.SonicGrenade;
import net.melnorel.item.sculk.WatcherSpawnEgg;
import net.melnorel.item.sculk.WatcherTendril;
import net.melnorel.item.sculk.armor.SculkArmorMaterial;
import net.melnorel.item.sculk.armor.SensorHelmet;

public class SculkWormItems {
    private static final String namespace = "melnorel";

    /**
     * One material instance, passed to SENSOR_HELMET.
     */
    public static final class_1741 SCULK_ARMOR_MATERIAL = new SculkArmorMaterial();
    public static final class_1738 SENSOR_HELMET = new SensorHelmet(SCULK_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903));
    public static final class_1792 SCULK_MUCUS = new SculkMucus(new class_1792.class_1793().method_7889(64));
    public static final class_1792 WATCHER_TENDRIL = new WatcherTendril(new class_1792.class_1793().method_7889(64));
    public static final class_1792 SONIC_GRENADE = new SonicGrenade(new class_1792.class_1793().method_7889(16));
    public static final class_1792 WATCHER_SPAWN_EGG = new WatcherSpawnEgg(new class_1792.class_1793().method_7889(64));
    /**
     * Refers to SculkWormEntities.MELNOREL, which must be built before this line; reading it
     * triggers SculkWormEntities' initialisation.
     */
    public static final class_1792 WORM_SPAWN_EGG = new class_1826(SculkWormEntities.MELNOREL, 2585, 743242, new class_1792.class_1793());
    public static final class_1792 POCKET_WATCHER = new PocketWatcher(new class_1792.class_1793().method_7889(1).method_7895(150).method_7894(class_1814.field_8904));

    public static final class_1792 MUSIC_DISC_FORGOTTEN = new class_1813(3, SculkWorm.FORGOTTEN, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903), 88);

    /**
     * Registers the items first, then adds the extra map entry and the listeners; the map entry
     * uses the item object, not its id.
     */
    public static void init() {
        registerItem("sensor_helmet", SENSOR_HELMET);
        registerItem("sculk_mucus", SCULK_MUCUS);
        registerItem("sonic_grenade", SONIC_GRENADE);
        registerItem("spawn_melnorel_entity", WORM_SPAWN_EGG);
        registerItem("spawn_sculk_watcher_entity", WATCHER_SPAWN_EGG);
        registerItem("music_disc_forgotten", MUSIC_DISC_FORGOTTEN);
        registerItem("pocket_watcher", POCKET_WATCHER);
        registerItem("watcher_tendril", WATCHER_TENDRIL);
        class_3962.field_17566.put(WATCHER_TENDRIL, 1F);


        // Two separate listeners target field_40202, this one and the one added below; each adds
        // its own entries when the event fires.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            content.addAfter(class_1802.field_8090, SENSOR_HELMET);
            content.addAfter(class_1802.field_8288, POCKET_WATCHER);

        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(content -> {
            content.addAfter(class_1802.field_20414, SCULK_MUCUS);
            // Depends on SCULK_MUCUS having just been added in this same listener, so
            // WATCHER_TENDRIL lands directly after it.
            content.addAfter(SCULK_MUCUS, WATCHER_TENDRIL);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            content.addAfter(class_1802.field_8543, SculkWormItems.SONIC_GRENADE);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(content -> {
            content.addAfter(class_1802.field_38219, SculkWormItems.WATCHER_SPAWN_EGG);
            content.addAfter(class_1802.field_38419, SculkWormItems.WORM_SPAWN_EGG);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> content.addAfter(class_1802.field_35358, MUSIC_DISC_FORGOTTEN));
        // Called for every loot table that loads; the check below limits the change to one table.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // Skips tables that are not builtin-sourced and every id other than
            // class_39.field_38439, so a replaced version of that table is left as it is.
            if (source.isBuiltin() && class_39.field_38439.equals(id)) {
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_351(class_77.method_411(MUSIC_DISC_FORGOTTEN));
                tableBuilder.method_336(poolBuilder);
            }
        });
    }

    /**
     * Registers into class_7923.field_41178 under "melnorel:<name>"; registering the same name
     * twice would repeat the registration.
     */
    private static void registerItem(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902(namespace, name), item);
    }
}
