/*
 * Registers the client-side rendering pieces for the mod's entities and blocks. Fourteen model
 * layers are built at class load through createModelLayer, all in the melnorel namespace with the
 * "main" name. init then attaches model data to eight of them and binds twelve entity types to
 * renderer classes through a reflective factory. It also binds the crulk block entity to its
 * renderer and hooks a callback that adds the sensor helmet feature to suitable living entity
 * renderers. init only fills Fabric's registries; renderers are built later, when those registries
 * call the factories.
 */
package net.melnorel.registries;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3882;
import net.minecraft.class_3886;
import net.minecraft.class_5601;
import net.minecraft.class_5616;
import net.minecraft.class_879;
import net.minecraft.class_887;
import net.minecraft.class_897;
import net.minecraft.class_946;
import net.melnorel.block.sculk.crulk.CrulkBlockEntityRenderer;
import net.melnorel.block.sculk.crulk.CrulkEyesModel;
import net.melnorel.infected.creeper.InfectedCreeperEarsModel;
import net.melnorel.infected.enderman.ChaoticEndermanRenderer;
import net.melnorel.infected.skeleton.InfectedSkeletonCrownModel;
import net.melnorel.infected.spider.InfectedSpiderRenderer;
import net.melnorel.item.sculk.armor.SensorHelmetEarsModel;
import net.melnorel.item.sculk.armor.SensorHelmetFeatureRenderer;
import net.melnorel.item.sculk.projectile.SonicGrenadeRenderer;
import net.melnorel.watcher.SculkWatcherModel;
import net.melnorel.watcher.SculkWatcherRenderer;
import net.melnorel.watcher.summon.SculkWormSummonModel;
import net.melnorel.worm.SculkWormModel;
import net.melnorel.worm.SculkWormRenderer;
import net.melnorel.worm.body.SculkWormSegmentModel;
import net.melnorel.worm.body.SculkWormSegmentRenderer;

@Environment(EnvType.CLIENT)
public class SculkWormRenderers {
    /* Model Layers */
    public static final class_5601 MELNOREL_HEAD          = createModelLayer(class_2960.method_43902("melnorel", "worm_head"));
    /**
     * Each layer is a static final created once when the class loads, so the instance registered
     * in init is the same one any model code reads through these fields.
     */
    public static final class_5601 MELNOREL_BODY          = createModelLayer(class_2960.method_43902("melnorel", "worm_body"));
    public static final class_5601 SENSOR_HELMET            = createModelLayer(class_2960.method_43902("melnorel", "sensor_helmet"));
    public static final class_5601 SCULK_WATCHER            = createModelLayer(class_2960.method_43902("melnorel", "watcher"));
    public static final class_5601 MELNOREL_SUMMON        = createModelLayer(class_2960.method_43902("melnorel", "worm_summon"));
    public static final class_5601 INFECTED_CREEPER_EARS    = createModelLayer(class_2960.method_43902("melnorel", "infected_creeper_ears"));
    public static final class_5601 INFECTED_SKELETON_CROWN  = createModelLayer(class_2960.method_43902("melnorel", "infected_skeleton_crown"));
    public static final class_5601 INFECTED_ZOGLIN          = createModelLayer(class_2960.method_43902("melnorel", "infected_zoglin"));
    public static final class_5601 INFECTED_PIGLIN_SPIKES   = createModelLayer(class_2960.method_43902("melnorel", "infected_piglin_spikes"));
    public static final class_5601 SCULK_AMALGAM            = createModelLayer(class_2960.method_43902("melnorel", "amalgam"));
    public static final class_5601 AMALGAM_SPIT             = createModelLayer(class_2960.method_43902("melnorel", "amalgam_spit"));
    public static final class_5601 SCULK_SEEKER             = createModelLayer(class_2960.method_43902("melnorel", "seeker"));
    public static final class_5601 REX_LAYER                = createModelLayer(class_2960.method_43902("melnorel", "rex"));
    public static final class_5601 CRULK                    = createModelLayer(class_2960.method_43902("melnorel", "crulk"));

    public static void init() {
        /* Model Layers */
        EntityModelLayerRegistry.registerModelLayer(MELNOREL_HEAD, SculkWormModel::getTexturedModelData);
        // Each model data supplier is a static method reference passed uncalled; the registry
        // invokes it when it needs that layer's data.
        EntityModelLayerRegistry.registerModelLayer(MELNOREL_BODY, SculkWormSegmentModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(SENSOR_HELMET, SensorHelmetEarsModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(SCULK_WATCHER, SculkWatcherModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(MELNOREL_SUMMON, SculkWormSummonModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(INFECTED_CREEPER_EARS, InfectedCreeperEarsModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(INFECTED_SKELETON_CROWN, InfectedSkeletonCrownModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(CRULK, CrulkEyesModel::getTexturedModelData);

        /* Renderers */
        registerRenderer(SculkWormEntities.MELNOREL, SculkWormRenderer.class);
        // The renderer is given as a Class object rather than a constructor reference, so one
        // renderer class can serve several entity types. class_3886 serves both infected zombie
        // types, and InfectedSpiderRenderer serves the infector spider and the infected spawn.
        registerRenderer(SculkWormEntities.SCULK_SEGMENT, SculkWormSegmentRenderer.class);
        registerRenderer(SculkWormEntities.SCULK_WATCHER, SculkWatcherRenderer.class);
        registerRenderer(SculkWormEntities.INFECTED_CREEPER, class_887.class);
        registerRenderer(SculkWormEntities.INFECTED_ZOMBIE, class_3886.class);
        registerRenderer(SculkWormEntities.INFECTED_ZOMBIE_MINER, class_3886.class);
        registerRenderer(SculkWormEntities.INFECTED_SKELETON, class_946.class);
        registerRenderer(SculkWormEntities.INFECTOR_SPIDER, InfectedSpiderRenderer.class);
        registerRenderer(SculkWormEntities.INFECTED_SPAWN, InfectedSpiderRenderer.class);
        registerRenderer(SculkWormEntities.CHAOTIC_ENDERMAN, ChaoticEndermanRenderer.class);
        registerRenderer(SculkWormEntities.INFECTED_BAT, class_879.class);
        registerRenderer(SculkWormEntities.SONIC_GRENADE_ENTITY, SonicGrenadeRenderer.class);

        /* Block Entity Renderers */
        class_5616.method_32144(SculkWormBlocks.CRULK_BLOCK_ENTITY, CrulkBlockEntityRenderer::new);

        /* Feature Renderers */
        // The helmet's ears go on every living entity renderer whose model has a head, which the
        // feature renderer casts the model to.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // The callback runs for each living entity renderer the registry reports, reading the
            // renderer's model through method_4038; a renderer whose model fails the class_3882
            // check is left without the helmet feature.
            if (entityRenderer.method_4038() instanceof class_3882) {
                registrationHelper.register(new SensorHelmetFeatureRenderer(entityRenderer, context));
            }
        });
    }

    /**
     * Builds each renderer by reflection when the registry calls the factory with its context.
     * getConstructor matches parameter types exactly, so the renderer class needs a public
     * constructor whose single parameter is declared as the context's runtime class; a constructor
     * taking a supertype or interface of it is not found.
     */
    private static void registerRenderer(class_1299<?> entity, Class<? extends class_897<? extends class_1297>> renderer) {
        EntityRendererRegistry.register(entity, context -> {
           class_897 render = null;
            try {
                render = renderer.getConstructor(context.getClass()).newInstance(context);
            }
            catch (Exception e) {
                // Any failure is only printed: a missing or non-public constructor, or an
                // exception thrown inside the constructor. The factory then returns null in place
                // of a renderer.
                e.printStackTrace();
            }
            return render;
        });
    }

    /**
     * All layers share the "main" name. For example, "melnorel:crulk" becomes the layer
     * (melnorel:crulk, main).
     */
    public static class_5601 createModelLayer(class_2960 id) {
        return new class_5601(id, "main");
    }
}
