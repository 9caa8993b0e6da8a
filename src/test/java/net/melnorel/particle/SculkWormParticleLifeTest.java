/*
 * Tests the mod's particle types by spawning each through the client world, so the shared particle
 * manager builds it with its registered factory. Each test then advances that manager with tick()
 * and checks whether the particle is dead, where it is, and what it draws. world() clears the
 * manager's list before every test, so spawn() can find each new particle at the list's old size.
 * Sonar, bubble, rising and biolume particles are checked against what they follow (a watcher, a
 * player's entity id, a grenade or a plant block), crulk burrows against the block they sit on,
 * and drips against the ground.
 */
package net.melnorel.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.block.base.ShortUmbralPlantBlock;
import net.melnorel.item.sculk.projectile.SonicGrenadeEntity;
import net.melnorel.particle.biolume.BiolumeParticle;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.SculkWatcherEntity;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4970;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class SculkWormParticleLifeTest {
    /**
     * One manager is shared by every test in the class. Particles from earlier tests would shift
     * the indexes spawn() relies on, so world() empties its list first.
     */
    private static final class_702 MANAGER = class_310.method_1551().particleManager;

    private static class_638 world() {
        TestHost.start();
        // The host is started before the list is cleared, so the manager is ready when a test
        // spawns into it.
        MANAGER.particles.clear();
        class_638 world = new class_638();
        // The block at (0, 60, 0) is the one the crulk burrow particles sit on, and the drip lands
        // on it. Tests remove it with field_10124 to make a burrow die.
        world.method_8652(new class_2338(0, 60, 0), class_2246.field_10340.method_9564(), 3);
        return world;
    }

    /** Spawned on the client world as the mod does, so the manager makes it with the registered factory. */
    private static class_703 spawn(class_638 world, class_2400 type, double x, double y, double z, double vx, double vy, double vz) {
        // The size is taken before spawning and must grow by exactly one. The new particle is
        // appended, so if 2 were listed it sits at index 2.
        int n = MANAGER.particles.size();
        world.method_8406(type, x, y, z, vx, vy, vz);
        assertEquals(n + 1, MANAGER.particles.size(), type + " is made by its factory");
        return MANAGER.particles.get(n);
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) MANAGER.tick();
    }

    private static int drawn(class_703 particle) {
        // A buffer made with null only counts vertices here. drawn() renders once with a fresh
        // camera at partial tick 0 and returns that count.
        class_287 buffer = new class_287(null);
        particle.method_3074(buffer, new class_4184(), 0);
        return buffer.vertices;
    }

    @Test
    void eachParticleIsMadeByItsFactoryTicksAndDrawsItsQuad() {
        class_638 world = world();
        List<class_703> particles = List.of(
                spawn(world, SculkWormParticleTypes.SONAR, 0.5, 80, 0.5, 0, 0, 0),
                spawn(world, SculkWormParticleTypes.SCULK_BUBBLE, 0.5, 80, 0.5, 0, 0, 0),
                spawn(world, SculkWormParticleTypes.CRULK_BURROW, 0, 60, 0, 0, 1, 0),
                spawn(world, SculkWormParticleTypes.SONIC_GRENADE_RISING, 0.5, 80, 0.5, 0, 0, 0),
                spawn(world, SculkWormParticleTypes.SCULK_EXPLOSION, 0.5, 80, 0.5, 0, 0, 0),
                spawn(world, SculkWormParticleTypes.DRIPPING_SCULK, 0.5, 80, 0.5, 0, 0, 0),
                spawn(world, SculkWormParticleTypes.SCULK_ASH, 0.5, 80, 0.5, 0, 0, 0));
        // Two ticks pass before the checks, so a particle that dies early, for example one spawned
        // without the block or owner it needs, already shows as dead.
        tick(2);
        for (class_703 p : particles) {
            assertFalse(p.dead, p.getClass().getSimpleName());
            // Turned quads draw both windings (8 vertices), billboards one (4).
            assertEquals(p instanceof IndependentAngleParticle ? 8 : 4, drawn(p), p.getClass().getSimpleName());
        }
    }

    @Test
    void sonarGrowsFadesFollowsItsWatcherAndGoesWhenItsAgeRunsOutOrTheWatcherStopsObserving() {
        class_638 world = world();
        // The watcher is set to not spawning and to watching, so the sonar spawned at its position
        // has a live watcher to follow.
        SculkWatcherEntity watcher = SculkWormEntities.SCULK_WATCHER.method_5883(world);
        watcher.method_5808(0.5, 70, 0.5, 0, 0);
        watcher.setSpawning(false);
        watcher.setWatching(true);
        world.method_8649(watcher);
        class_703 sonar = spawn(world, SculkWormParticleTypes.SONAR, 0.5, 70, 0.5, 0, 0, 0);
        // This ring is 20 blocks away in x from the watcher, so it has nothing to follow and only
        // its age can end it.
        class_703 alone = spawn(world, SculkWormParticleTypes.SONAR, 20.5, 70, 0.5, 0, 0, 0);

        tick(2);
        // After two ticks field_3841 reads 0.92 and field_17867 reads 0.10. These exact values pin
        // the per-tick fade and growth.
        assertEquals(0.92F, sonar.field_3841, 1e-4);
        assertEquals(0.10F, ((SonarParticle) sonar).field_17867, 1e-4);
        // The watcher moves to y 73, z 4.5 with a rotation argument of 20. After one tick the ring
        // must be within 1.5 of that y and within 1 of that z, and its angleX must be exactly 20.
        watcher.method_5808(0.5, 73, 4.5, 0, 20);
        tick(1);
        assertTrue(Math.abs(sonar.field_3854 - 73) < 1.5 && Math.abs(sonar.field_3871 - 4.5) < 1 && ((SonarParticle) sonar).angleX == 20, "follows the watcher");
        // Once the watcher stops watching, the ring that follows it is gone on the very next tick.
        watcher.setWatching(false);
        tick(1);
        assertTrue(sonar.dead, "a watcher that no longer observes takes its ring away");

        // The lone ring has now had 2 + 1 + 1 + 26 = 30 ticks and is still alive. The 31st tick
        // kills it, with field_3841 down to exactly 0.
        tick(26);
        assertFalse(alone.dead);
        tick(1);
        assertTrue(alone.dead);
        assertEquals(0F, alone.field_3841);
    }

    @Test
    void bubbleShowsOnlyForItsOwnPlayer() {
        class_638 world = world();
        class_310 client = class_310.method_1551();
        class_746 previous = client.field_1724;
        // The client's player is swapped for one named "me" so the bubble can compare owners. The
        // finally block restores the previous player for later tests.
        class_746 me = new class_746(world, "me");
        client.field_1724 = me;
        try {
            // The y velocity carries the owning player's entity id. A bubble given id + 1 belongs
            // to someone else and must die within 5 ticks, while this one lives.
            class_703 mine = spawn(world, SculkWormParticleTypes.SCULK_BUBBLE, 0.5, 70, 0.5, 0, me.method_5628(), 0);
            class_703 theirs = spawn(world, SculkWormParticleTypes.SCULK_BUBBLE, 0.5, 70, 0.5, 0, me.method_5628() + 1, 0);
            tick(5);
            assertTrue(theirs.dead);
            assertFalse(mine.dead);
            // After five ticks its field_3841 is 0.1 and its y has risen above the spawn height of
            // 70.
            assertEquals(0.1F, mine.field_3841, 1e-4);
            assertTrue(mine.field_3854 > 70, "rises after its first tick");
        } finally {
            client.field_1724 = previous;
        }
    }

    @Test
    void crulkBurrowLiesFlatOnItsBlockAndDiesWhenTheBlockCloses() {
        class_638 world = world();
        // The velocity argument gives the face the burrow lies on: (0, 1, 0) is the top face and
        // (1, 0, 0) a side face. The one at y 61 has no block under it at that spot and dies while
        // being spawned.
        CrulkBurrowParticle flat = (CrulkBurrowParticle) spawn(world, SculkWormParticleTypes.CRULK_BURROW, 0, 60, 0, 0, 1, 0);
        CrulkBurrowParticle side = (CrulkBurrowParticle) spawn(world, SculkWormParticleTypes.CRULK_BURROW, 0, 60, 0, 1, 0, 0);
        class_703 inAir = spawn(world, SculkWormParticleTypes.CRULK_BURROW, 0, 61, 0, 0, 1, 0);
        assertTrue(inAir.dead);
        // The top-face burrow turns 90 on angleX and 0 on angleY, while the side one turns 90 on
        // angleY. The top one is moved from the spawn y of 60 to 61.5.
        assertEquals(90, flat.angleX);
        assertEquals(0, flat.angleY);
        assertEquals(90, side.angleY);
        assertEquals(61.5, flat.field_3854, 1e-9);

        // Two ticks, block removed, two more ticks: four ticks without a check. The fifth tick is
        // the first that sees the empty spot and kills the burrow.
        tick(2);
        world.method_8652(new class_2338(0, 60, 0), class_2246.field_10124.method_9564(), 3);
        tick(2);
        assertFalse(flat.dead, "checked only every fifth tick");
        tick(1);
        assertTrue(flat.dead);
    }

    @Test
    void risingParticleFollowsItsGrenade() {
        class_638 world = world();
        SonicGrenadeEntity grenade = SculkWormEntities.SONIC_GRENADE_ENTITY.method_5883(world);
        grenade.method_5808(0.5, 70, 0.5, 0, 0);
        world.method_8649(grenade);
        class_703 rising = spawn(world, SculkWormParticleTypes.SONIC_GRENADE_RISING, 0.5, 70, 0.5, 0, 0, 0);
        // The first tick settles the particle, then the grenade moves. One tick later the
        // particle's x and z match the grenade exactly, and its y is 0.1 above the grenade's 70.5.
        tick(1);
        grenade.method_5808(1.2, 70.5, 0.9, 0, 0);
        tick(1);
        assertEquals(1.2, rising.field_3874, 1e-9);
        assertEquals(70.6, rising.field_3854, 1e-9);
        assertEquals(0.9, rising.field_3871, 1e-9);
    }

    @Test
    void explosionStaysPutUntilItsAgeRunsOutAndTheDripDiesOnTheGround() {
        class_638 world = world();
        class_703 boom = spawn(world, SculkWormParticleTypes.SCULK_EXPLOSION, 0.5, 80, 0.5, 0.3, 0.3, 0.3);
        class_703 drip = spawn(world, SculkWormParticleTypes.DRIPPING_SCULK, 0.5, 62, 0.5, 0, 0, 0);
        // Ticking exactly its max age leaves the explosion alive and still at y 80, despite its
        // 0.3 velocity. The next tick ends it.
        tick(boom.method_3082());
        assertFalse(boom.dead);
        assertEquals(80, boom.field_3854);
        tick(1);
        assertTrue(boom.dead);

        // The drip starts at y 62 over the stone whose top is at 61. Up to 40 ticks are allowed,
        // and it must die before its max age with y exactly 61.
        for (int i = 0; i < 40 && !drip.dead; i++) tick(1);
        assertTrue(drip.dead && drip.field_3866 < drip.method_3082(), "dies on landing, not of age");
        assertEquals(61, drip.field_3854, 1e-9);
    }

    @Test
    void ashDriftsDownInSculkColoursAndBiolumeLivesOnItsPlantOnly() {
        class_638 world = world();
        class_703 ash = spawn(world, SculkWormParticleTypes.SCULK_ASH, 0.5, 80, 0.5, 0, 0, 0);
        tick(3);
        // After three ticks field_3861 is 0, and field_3842 and field_3859 each hold one of two
        // allowed values. The particle has not moved above or past its start on any axis.
        assertEquals(0F, ash.field_3861);
        assertTrue((ash.field_3842 == 0.4F || ash.field_3842 == 0.6F) && (ash.field_3859 == 0.8F || ash.field_3859 == 1F));
        assertTrue(ash.field_3874 <= 0.5 && ash.field_3854 <= 80 && ash.field_3871 <= 0.5);

        // This biolume particle has no plant at its position, so it must be dead two ticks later.
        class_703 stray = spawn(world, SculkWormParticleTypes.BIOLUME, 0, 70, 0, 0, 0, 0);
        class_2338 pos = new class_2338(0, 61, 0);
        // The plant stands at y 61 on the stone at y 60. Display ticks are repeated, up to 30
        // times, until one of them adds particles, and that one burst must add exactly 20.
        world.method_8652(pos, new ShortUmbralPlantBlock(0, class_4970.class_2251.method_9637(), null).method_9564(), 3);
        int before = MANAGER.particles.size();
        for (int i = 0; i < 30 && MANAGER.particles.size() == before; i++) world.hostDisplayTick(pos);
        assertEquals(20, MANAGER.particles.size() - before, "one particle per pixel of the plant");
        // New particles are appended, so the first one from the burst sits at the old list size.
        BiolumeParticle pixel = (BiolumeParticle) MANAGER.particles.get(before);
        tick(2);
        assertTrue(stray.dead);
        // It lives for 210 ticks, draws one four-vertex side, and dies on the first tick after the
        // plant is replaced with field_10124.
        assertEquals(210, pixel.method_3082());
        assertEquals(4, drawn(pixel), "a pixel shows one side");
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        tick(1);
        assertTrue(pixel.dead);
    }
}
