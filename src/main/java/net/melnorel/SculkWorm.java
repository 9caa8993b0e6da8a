/*
 * Registers the mod's sounds, tag keys and the WATCHED status effect, runs content registration
 * and config writing at startup, and hooks a server tick listener. The sound fields and tag keys
 * are static, so they are created when the class initializes, before onInitialize runs. The tick
 * listener keeps one static server reference. On the first tick of a new server it sets up worm
 * and crulk trackers for each world. On every tick it then advances worms and crulk POIs in each
 * world.
 */
package net.melnorel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.melnorel.config.WormConfig;
import net.melnorel.effect.WatchedStatusEffect;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.additions.WatcherAura;
import net.melnorel.worldgen.biomes.SculkWormBiomes;
import net.melnorel.worldgen.features.SculkWormFeatures;
import net.melnorel.worldgen.structures.SculkWormStructures;
import net.melnorel.worm.additions.GlobalWormTracker;

public class SculkWorm implements ModInitializer {

    public static final String namespace = "melnorel";

    /**
     * Each call registers under namespace plus id and keeps the registered object. The id string
     * serves as both the registry key and the sound's own identifier, so "melnorel.live" becomes
     * melnorel:melnorel.live.
     */
    public static final class_3414 WORM_LIVE = registerSound("melnorel.live");
    public static final class_3414 WORM_HISS = registerSound("melnorel.hiss");
    public static final class_3414 WORM_GROWL = registerSound("melnorel.growl");
    public static final class_3414 WORM_ROAR = registerSound("melnorel.roar");
    public static final class_3414 WORM_HURT = registerSound("melnorel.hurt");
    public static final class_3414 WORM_STEP = registerSound("melnorel.step");
    public static final class_3414 WORM_TUNNEL = registerSound("melnorel.tunnel");
    public static final class_3414 WORM_GRAB = registerSound("melnorel.grab");
    public static final class_3414 WORM_SUMMON = registerSound("melnorel.summon");

    public static final class_3414 WATCHER_CHIRP = registerSound("melnorel.watcher_chirp");
    public static final class_3414 WATCHER_CLICK = registerSound("melnorel.watcher_click");
    public static final class_3414 WATCHER_HURT = registerSound("melnorel.watcher_hit");

    public static final class_3414 SLUDGE_EMERGE = registerSound("melnorel.sludge_emerge");
    public static final class_3414 SLUDGE_TRANSPORT = registerSound("melnorel.sludge_transport");

    public static final class_3414 WATCHER_ALERT = registerSound("melnorel.watcher_alert");
    public static final class_3414 WATCHER_GAZE =  registerSound("melnorel.watcher_gaze");
    public static final class_3414 WATCHER_CHARGE = registerSound("melnorel.tendril_charge");
    public static final class_3414 WATCHER_SHOOT = registerSound("melnorel.tendril_shoot");

    public static final class_3414 WATCHER_CHIRP_EERIE = registerSound("melnorel.watcher_chirp_eerie");

    public static final class_3414 ECHO_SHELL_ECHO = registerSound("melnorel.echo_shell_shriek");

    public static final class_3414 CRULK = registerSound("melnorel.crulk");
    public static final class_3414 FORGOTTEN = registerSound("melnorel.music_disc_forgotten");

    public static final class_3414 CLICKD = registerSound("melnorel.clickd");

    public static WatchedStatusEffect WATCHED;

    public void initStatusEffects() {
        // The registry returns the registered object, so WATCHED keeps the same instance that was
        // passed in. WATCHED stays null until onInitialize reaches this call.
        WATCHED = class_2378.method_10230(class_7923.field_41174, class_2960.method_43902(SculkWorm.namespace, "watched"), new WatchedStatusEffect());
    }

    /**
     * The tag key pairs the registry key field_41273 with melnorel:crulk_can_listen. Building the
     * key registers nothing; the tag's members come from data.
     */
    public static final class_6862<class_5712> CRULK_CAN_LISTEN = class_6862.method_40092(class_7924.field_41273, class_2960.method_43902(SculkWorm.namespace,"crulk_can_listen"));

    /**
     * Same pattern for a tag over class_2248 entries, keyed
     * melnorel:modded_features_cannot_replace.
     */
    public static final class_6862<class_2248> MODDED_FEATURES_CANNOT_REPLACE = class_6862.method_40092(class_7924.field_41254, class_2960.method_43902(namespace,"modded_features_cannot_replace"));

    @Override
    public void onInitialize() {
        // Initialize content.
        SculkWormParticleTypes.init();
        SculkWormFeatures.init();
        SculkWormBiomes.init();
        SculkWormStructures.init();
        SculkWormBlocks.init();
        SculkWormItems.init();
        SculkWormEntities.init();

        // Initialize config.
        WormConfig.writeNewConfig();

        // Initialize status effects.
        initStatusEffects();


        // The anonymous listener runs after every server tick. It reads and writes the static
        // currentModServer, so the one-time setup below depends on which server object is ticking.
        ServerTickEvents.END_SERVER_TICK.register(new ServerTickEvents.EndTick() {

            @Override
            public void onEndTick(MinecraftServer server) {
                // (Re)initialize per-world trackers whenever a different server instance starts ticking.
                if(currentModServer == null || currentModServer != server) {
                    // Storing the server before the loop means setup runs once per server
                    // instance. Later ticks with the same object go straight to the per-tick loop.
                    currentModServer = server;
                    // For each world, tracker init comes before the failsafe chunk retrieval and
                    // the crulk tracker setup. All of this finishes before the first updateWorms
                    // call in the same tick.
                    for(class_3218 world : server.method_3738()) {
                        GlobalWormTracker.init(world);
                        GlobalWormTracker.retrieveWormChunksFailsafe(world);
                        WatcherAura.initCrulkTrackers(world);
                    }
                }
                // Runs on every tick, including the setup tick. Within each world, worms update
                // before that world's crulk POIs tick.
                for(class_3218 world : server.method_3738()) {
                    GlobalWormTracker.updateWorms(world);
                    WatcherAura.tickGlobalCrulkPOIs(world);
                }
            }
        });



    }

    /**
     * Returns a constant false, so any code gated on it stays off.
     */
    public static boolean debug() {
        return false;
    }


    private static class_3414 registerSound(String id) {
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_43902(namespace, id), class_3414.method_47908(class_2960.method_43902(namespace, id)));
    }
    /**
     * Builds the id the same way as registerSound, but registers through method_47985 and returns
     * the class_6880.class_6883 reference rather than the bare class_3414.
     */
    private static class_6880.class_6883<class_3414> registerSoundReference(String name) {
        return class_2378.method_47985(class_7923.field_41172, class_2960.method_43902(namespace, name), class_3414.method_47908(class_2960.method_43902(namespace, name)));
    }

    /**
     * Holds the last server the tick listener saw. It is null until the first tick, and because it
     * is static it is shared by every use in this class.
     */
    private static MinecraftServer currentModServer;
}
