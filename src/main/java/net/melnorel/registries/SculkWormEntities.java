/*
 * Builds the mod's entity types with FabricEntityTypeBuilder when the class initialises, each with
 * its own spawn group, hitbox size and options such as fire immunity and tracking range. init()
 * then registers each type into class_7923.field_41177 under a "melnorel" id. Every living type is
 * paired with a default attribute container from EntityAttributeBuilders, right after its
 * registration. SONIC_GRENADE_ENTITY is the one type registered without attributes. Other classes,
 * such as SculkWormItems' spawn egg, refer to these fields, which forces this class to initialise.
 */
package net.melnorel.registries;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;
import net.melnorel.infected.entity.bat.InfectedBatEntity;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.infected.entity.enderman.ChaoticEndermanEntity;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.infected.entity.spider.InfectedSpawnEntity;
import net.melnorel.infected.entity.spider.InfectorSpiderEntity;
import net.melnorel.infected.entity.zombie.InfectedZombieEntity;
import net.melnorel.item.sculk.projectile.SonicGrenadeEntity;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.body.SculkWormSegmentEntity;

public class SculkWormEntities {
    /**
     * Namespace for every entity id registered in init().
     */
    private static final String namespace = "melnorel";

    /**
     * Registered as "melnorel_entity", not under the field's name. It uses spawn group field_6302,
     * has a 0.9 by 0.9 box and an 8-chunk tracking range, and gets createWormAttributes in init().
     */
    public static final class_1299<SculkWormEntity> MELNOREL = FabricEntityTypeBuilder.create(class_1311.field_6302, SculkWormEntity::new)
            .spawnableFarFromPlayer()
            .fireImmune()
            .trackRangeChunks(8)
            .dimensions(class_4048.method_18385(0.9f, 0.9f))
            .build();

    /**
     * Shares MELNOREL's flags but uses spawn group field_17715 and a larger 1.2 by 1.2 box.
     * disableSummon keeps it out of the summon command, so it can only appear where code spawns
     * it.
     */
    public static final class_1299<SculkWormSegmentEntity> SCULK_SEGMENT = FabricEntityTypeBuilder.create(class_1311.field_17715, SculkWormSegmentEntity::new)
            .spawnableFarFromPlayer()
            .fireImmune()
            .disableSummon()
            .trackRangeChunks(8)
            .dimensions(class_4048.method_18385(1.2f, 1.2f))
            .build();

    /**
     * The only type here that sets trackedUpdateRate, at 2. It also omits spawnableFarFromPlayer.
     */
    public static final class_1299<SculkWatcherEntity> SCULK_WATCHER = FabricEntityTypeBuilder.create(class_1311.field_17715, SculkWatcherEntity::new)
            .trackRangeChunks(8)
            .trackedUpdateRate(2)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.8f, 0.8f))
            .build();

    /**
     * From here down, only fireImmune and the box size differ between most types; each is created
     * and sized but gets an id only in init().
     */
    public static final class_1299<InfectedCreeperEntity> INFECTED_CREEPER = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectedCreeperEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.6f, 1.7f))
            .build();

    public static final class_1299<InfectedZombieEntity> INFECTED_ZOMBIE = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectedZombieEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.6f, 1.95f))
            .build();
    /**
     * Shares INFECTED_ZOMBIE's constructor, spawn group and 0.6 by 1.95 size but is a separate
     * type object, so code that checks an entity's type must compare against the right field.
     */
    public static final class_1299<InfectedZombieEntity> INFECTED_ZOMBIE_MINER = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectedZombieEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.6f, 1.95f))
            .build();

    public static final class_1299<InfectedBonemanEntity> INFECTED_SKELETON = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectedBonemanEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.6f, 1.99f))
            .build();

    public static final class_1299<InfectorSpiderEntity> INFECTOR_SPIDER = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectorSpiderEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(1.4f, 0.9f))
            .build();

    /**
     * Not fire immune, unlike the infected mobs around it, and uses spawn group field_17715.
     */
    public static final class_1299<InfectedSpawnEntity> INFECTED_SPAWN = FabricEntityTypeBuilder.create(class_1311.field_17715, InfectedSpawnEntity::new)
            .dimensions(class_4048.method_18385(0.8f, 0.5f))
            .build();

    /**
     * Registered under "unstable_enderman_entity" with createUnstableEndermanAttributes, so the
     * field name and the id do not match.
     */
    public static final class_1299<ChaoticEndermanEntity> CHAOTIC_ENDERMAN = FabricEntityTypeBuilder.create(class_1311.field_6302, ChaoticEndermanEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.5f, 2.9f))
            .build();

    public static final class_1299<InfectedBatEntity> INFECTED_BAT = FabricEntityTypeBuilder.create(class_1311.field_6302, InfectedBatEntity::new)
            .fireImmune()
            .dimensions(class_4048.method_18385(0.5f, 0.9f))
            .build();

    /**
     * The smallest box here, 0.2 by 0.2. No fireImmune is set and no attributes are registered for
     * it in init().
     */
    public static final class_1299<SonicGrenadeEntity> SONIC_GRENADE_ENTITY = FabricEntityTypeBuilder.create(class_1311.field_17715, SonicGrenadeEntity::new)
            .dimensions(class_4048.method_18385(0.2F, 0.2F))
            .build();

    /**
     * Each type is registered before its attributes are attached, in the same pair of calls.
     * Calling this twice would register the same ids again.
     */
    public static void init() {
        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "melnorel_entity"), MELNOREL);
        FabricDefaultAttributeRegistry.register(MELNOREL, EntityAttributeBuilders.createWormAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "sculk_segment_entity"), SCULK_SEGMENT);
        FabricDefaultAttributeRegistry.register(SCULK_SEGMENT, EntityAttributeBuilders.createWormSegmentAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "sculk_watcher_entity"), SCULK_WATCHER);
        FabricDefaultAttributeRegistry.register(SCULK_WATCHER, EntityAttributeBuilders.createWatcherAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_creeper_entity"), INFECTED_CREEPER);
        FabricDefaultAttributeRegistry.register(INFECTED_CREEPER, EntityAttributeBuilders.createInfectedCreeperAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_zombie_entity"), INFECTED_ZOMBIE);
        FabricDefaultAttributeRegistry.register(INFECTED_ZOMBIE, EntityAttributeBuilders.createInfectedZombieAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_zombie_miner_entity"), INFECTED_ZOMBIE_MINER);
        // Reuses the plain infected zombie attribute set, so the miner variant differs from
        // INFECTED_ZOMBIE only by its type and id.
        FabricDefaultAttributeRegistry.register(INFECTED_ZOMBIE_MINER, EntityAttributeBuilders.createInfectedZombieAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_skeleton_entity"), INFECTED_SKELETON);
        FabricDefaultAttributeRegistry.register(INFECTED_SKELETON, EntityAttributeBuilders.createInfectedSkeletonAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infector_spider_entity"), INFECTOR_SPIDER);
        FabricDefaultAttributeRegistry.register(INFECTOR_SPIDER, EntityAttributeBuilders.createInfectorSpiderAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_spawn_entity"), INFECTED_SPAWN);
        FabricDefaultAttributeRegistry.register(INFECTED_SPAWN, EntityAttributeBuilders.createInfectedSpawnAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "unstable_enderman_entity"), CHAOTIC_ENDERMAN);
        FabricDefaultAttributeRegistry.register(CHAOTIC_ENDERMAN, EntityAttributeBuilders.createUnstableEndermanAttributes());

        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "infected_bat_entity"), INFECTED_BAT);
        FabricDefaultAttributeRegistry.register(INFECTED_BAT, EntityAttributeBuilders.createInfectedBatAttributes());

        // Registered with no FabricDefaultAttributeRegistry call, unlike every type above it.
        class_2378.method_10230(class_7923.field_41177, class_2960.method_43902(namespace, "sonic_grenade_entity"), SONIC_GRENADE_ENTITY);
    }
}
