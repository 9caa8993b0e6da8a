/*
 * Draws infected mobs and their plain counterparts with the renderer registered for each type and
 * checks which textures were drawn, plus the colour or alpha of some buffers. All entities live in
 * one shared client world and are ticked a set number of times before drawing, so their animation
 * state has moved on. The spider test also reads the model part body1 after drawing. This checks
 * that an infector with a target rears up, that it returns to rest without one, and that a plain
 * spider renderer leaves the part as it was set.
 */
package net.melnorel.infected;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.melnorel.TestHost;
import net.melnorel.infected.entity.bat.InfectedBatEntity;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.infected.entity.spider.InfectedSpiderEntity;
import net.melnorel.infected.entity.zombie.InfectedZombieEntity;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

@SuppressWarnings({"unchecked", "rawtypes"})
class InfectedLooksTest {

    // One client world serves every entity in the class; the skeleton check ticks it directly.
    private static final class_638 CLIENT = new class_638();
    // Stripped from mod texture ids so they read as short keys; vanilla ids keep their
    // "minecraft:entity/" form.
    private static final String M = "melnorel:infection/";

    private static class_897 renderer(class_1299<?> type) {
        // The host is started before the lookup because the factory registry is read right after.
        TestHost.start();
        return EntityRendererRegistry.FACTORIES.get(type).create(new class_5617.class_5618());
    }

    private static <T extends class_1308> T vanilla(class_1299.EntityFactory<T> factory) {
        return new class_1299<>(factory, class_1311.field_6302, class_4048.method_18384(0.6F, 1.8F), false, true, false, 8, 3, "vanilla").method_5883(CLIENT);
    }

    private static <T extends class_1297> T ticked(class_1299<T> type, int ticks) {
        T entity = type.method_5883(CLIENT);
        // Ticks only the entity, not the world it was made in.
        for (int i = 0; i < ticks; i++) entity.hostTick();
        return entity;
    }

    /** Draws the entity and checks which textures were drawn; answers the buffers by texture. */
    private static Map<String, class_287> draw(class_897 renderer, class_1297 entity, String... textures) {
        class_4597.class_4598 provider = new class_4597.class_4598();
        renderer.render(entity, 0, 0, new class_4587(), provider, 0);
        Map<String, class_287> drawn = new TreeMap<>();
        // The key is the id minus "textures/", ".png" and M, so
        // "melnorel:textures/infection/creeper/ears.png" becomes "creeper/ears". The TreeMap sorts
        // the keys, so callers list the expected textures alphabetically, and buffers with the
        // same texture fall under one key.
        provider.buffers.values().forEach(b -> drawn.put(b.texture.toString().replace("textures/", "").replace(".png", "").replace(M, ""), b));
        assertEquals(List.of(textures), List.copyOf(drawn.keySet()));
        return drawn;
    }

    @Test
    void infectedMobsWearTheirTexturesGlowsEarsAndCrownAndPlainOnesDoNot() {
        class_897 creepers = renderer(SculkWormEntities.INFECTED_CREEPER);
        InfectedCreeperEntity creeper = ticked(SculkWormEntities.INFECTED_CREEPER, 10);
        // With a target, the glow's alpha equals the creeper's brightness and the ears are drawn
        // with blue 0.75.
        creeper.method_5841().method_12778(InfectedCreeperEntity.HAS_TARGET, true);
        Map<String, class_287> drawn = draw(creepers, creeper, "creeper/ears", "creeper/infected_creeper", "creeper/infected_creeper_glow");
        assertEquals(creeper.getBrightness(), drawn.get("creeper/infected_creeper_glow").alpha);
        assertEquals(0.75f, drawn.get("creeper/ears").blue);
        creeper.method_5841().method_12778(InfectedCreeperEntity.HAS_TARGET, false);
        // Without a target, the ears are drawn with red 0.
        assertEquals(0f, draw(creepers, creeper, "creeper/ears", "creeper/infected_creeper", "creeper/infected_creeper_glow").get("creeper/ears").red, "dark ears at rest");
        // A plain creeper through the infected renderer draws only the vanilla texture, with no
        // ears or glow.
        draw(creepers, vanilla(class_1548::new), "minecraft:entity/creeper/creeper");

        // Both zombie types use the same textures and render a plain zombie with the vanilla
        // texture.
        for (class_1299<InfectedZombieEntity> type : List.of(SculkWormEntities.INFECTED_ZOMBIE, SculkWormEntities.INFECTED_ZOMBIE_MINER)) {
            InfectedZombieEntity zombie = ticked(type, 30);
            drawn = draw(renderer(type), zombie, "zombie/infected_zombie", "zombie/infected_zombie_glow");
            assertEquals(zombie.getBrightness(), drawn.get("zombie/infected_zombie_glow").alpha);
            draw(renderer(type), vanilla(class_1642::new), "minecraft:entity/zombie/zombie");
        }

        class_897 skeletons = renderer(SculkWormEntities.INFECTED_SKELETON);
        InfectedBonemanEntity skeleton = ticked(SculkWormEntities.INFECTED_SKELETON, 1);
        // Five world ticks and then one entity tick move the crown past frame 1; the crown
        // texture's name ends in the frame number.
        for (int i = 0; i < 5; i++) CLIENT.hostTick();
        skeleton.hostTick();
        assertTrue(skeleton.getFrame() > 1);
        drawn = draw(skeletons, skeleton, "skeleton/infected_skeleton", "skeleton/infected_skeleton_crown" + skeleton.getFrame(), "skeleton/infected_skeleton_glow");
        assertEquals(skeleton.getBrightness(), drawn.get("skeleton/infected_skeleton_glow").alpha);
        draw(skeletons, vanilla(class_1613::new), "minecraft:entity/skeleton/skeleton");

        class_897 bats = renderer(SculkWormEntities.INFECTED_BAT);
        InfectedBatEntity bat = ticked(SculkWormEntities.INFECTED_BAT, 1);
        // An awake bat's glow is at alpha 1, and a roosting bat's at 0, though the glow texture is
        // still drawn.
        assertEquals(1f, draw(bats, bat, "bat/infected_bat", "bat/infected_bat_glow").get("bat/infected_bat_glow").alpha);
        bat.method_6449(true);
        assertEquals(0f, draw(bats, bat, "bat/infected_bat", "bat/infected_bat_glow").get("bat/infected_bat_glow").alpha, "no glow while roosting");
        draw(bats, vanilla(class_1420::new), "minecraft:entity/bat");

        // The chaotic enderman draws only the vanilla enderman textures.
        draw(renderer(SculkWormEntities.CHAOTIC_ENDERMAN), ticked(SculkWormEntities.CHAOTIC_ENDERMAN, 1), "minecraft:entity/enderman/enderman", "minecraft:entity/enderman/enderman_eyes");
    }

    // Reads body1 from the renderer's model; the render call sets its pose, so it is read after a
    // draw.
    private static class_630 body1(class_897 renderer) {
        return ((class_611) ((class_922) renderer).method_4038()).method_32008().method_32086("body1");
    }

    @Test
    void infectedSpidersGlowWithoutVanillaEyesAndAShootingInfectorRearsUp() {
        class_897 spiders = renderer(SculkWormEntities.INFECTOR_SPIDER);
        InfectedSpiderEntity infector = ticked(SculkWormEntities.INFECTOR_SPIDER, 20);
        infector.method_5841().method_12778(InfectedSpiderEntity.HAS_TARGET, true);
        Map<String, class_287> drawn = draw(spiders, infector, "spider/infector_spider", "spider/infector_spider_glow");
        assertEquals(infector.getBrightness(), drawn.get("spider/infector_spider_glow").alpha);
        // A targeting infector's body1 has field_3654 of 30 degrees in radians and field_3656 of
        // 10; at rest they read 0 and 15.
        assertEquals(List.of((float) Math.toRadians(30), 10f), List.of(body1(spiders).field_3654, body1(spiders).field_3656));
        infector.method_5841().method_12778(InfectedSpiderEntity.HAS_TARGET, false);
        drawn = draw(spiders, infector, "spider/infector_spider", "spider/infector_spider_glow");
        assertEquals(List.of(0f, 15f), List.of(body1(spiders).field_3654, body1(spiders).field_3656));

        // A spawn: its own texture, drawn at half the size of an infector.
        InfectedSpiderEntity spawn = ticked(SculkWormEntities.INFECTED_SPAWN, 1);
        spawn.method_5841().method_12778(InfectedSpiderEntity.HAS_TARGET, true);
        class_897 spawns = renderer(SculkWormEntities.INFECTED_SPAWN);
        class_287 body = draw(spawns, spawn, "spider/infected_spawn", "spider/infected_spawn_glow").get("spider/infected_spawn");
        // drawn still holds the infector's rest draw, and the spawn's last x is half of it, so the
        // spawn is drawn at 0.5 scale.
        assertEquals(0.5 * drawn.get("spider/infector_spider").lastX, body.lastX, 1e-5);
        // Even with a target, the spawn's body1 stays at 0, so the spawn does not rear.
        assertEquals(0f, body1(spawns).field_3654);

        // A plain spider renderer leaves body1's field_3654 at the 1 set here and draws the
        // vanilla spider and eyes textures.
        class_949 plain = new class_949<>(new class_5617.class_5618());
        body1(plain).field_3654 = 1f;
        draw(plain, vanilla(class_1628::new), "minecraft:entity/spider/spider", "minecraft:entity/spider_eyes");
        assertEquals(1f, body1(plain).field_3654);
    }
}
