/*
 * Tests Utils.infectMob. Each mob is built from a type made in the test, placed at (x, 64, 5) and
 * infected. The helper then checks the result, that the old mob is removed, and that exactly one
 * entity stands at its x and z. The first test maps each vanilla kind to its infected type and
 * checks what carries over. The second samples 200 zombies for the miner share, forces miners
 * through the config flag, and shows that a client world changes nothing.
 */
package net.melnorel.help;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.melnorel.TestHost;
import net.melnorel.config.WormConfig;
import net.melnorel.infected.entity.bat.InfectedBatEntity;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.infected.entity.enderman.ChaoticEndermanEntity;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.infected.entity.spider.InfectedSpawnEntity;
import net.melnorel.infected.entity.spider.InfectorSpiderEntity;
import net.melnorel.infected.entity.zombie.InfectedZombieEntity;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.watcher.SculkWatcherEntity.InfectResult;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectMobTest {

    /** A vanilla mob of a host-made type, placed and added to the world. */
    static <T extends class_1308> T mob(class_1937 world, class_1299.EntityFactory<T> factory, double x) {
        T mob = new class_1299<>(factory, class_1311.field_6302, class_4048.method_18384(0.6F, 1.8F), false, true, false, 8, 3, "vanilla").method_5883(world);
        // Yaw 30 and pitch 10 are set so the copied rotation can be checked after infection.
        mob.method_5808(x, 64, 5, 30, 10);
        world.method_8649(mob);
        return mob;
    }

    /** Infects the mob and answers the one new mob in its place. */
    private static class_1308 infect(class_3218 world, class_1308 old, InfectResult expected) {
        assertEquals(expected, Utils.infectMob(world, old));
        assertTrue(old.method_31481());
        // Mobs are matched by exact x and z, so each mob needs its own x; the callers space them 3
        // or 4 apart.
        List<class_1297> found = world.getEntities().stream().filter(e -> e.method_23317() == old.method_23317() && e.method_23321() == old.method_23321()).toList();
        assertEquals(1, found.size());
        return (class_1308) found.get(0);
    }

    @Test
    void infectMobTurnsEachKindIntoItsInfectedOne() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 0, 64, 0);

        class_1548 creeper = mob(world, class_1548::new, 0);
        creeper.method_5980(player);
        class_1308 infected = infect(world, creeper, InfectResult.SUCCESS);
        assertTrue(infected instanceof InfectedCreeperEntity);
        // y 64, yaw 30 and pitch 10 carry over, as does the player target set before infecting.
        assertEquals(List.of(64.0, 30f, 10f), List.of(infected.method_23318(), infected.method_36454(), infected.method_36455()));
        assertSame(player, infected.method_5968());

        // A skeleton hands on its hands and armour, but not its helmet; a zombie hands on its helmet too.
        class_1613 skeleton = mob(world, class_1613::new, 4);
        skeleton.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        skeleton.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8606));
        infected = infect(world, skeleton, InfectResult.SUCCESS);
        assertSame(class_1802.field_8102, ((InfectedBonemanEntity) infected).method_6047().method_7909());
        assertTrue(infected.method_6118(class_1304.field_6169).isEmpty());
        class_1642 zombie = mob(world, class_1642::new, 8);
        zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8606));
        infected = infect(world, zombie, InfectResult.SUCCESS);
        assertSame(class_1802.field_8606, ((InfectedZombieEntity) infected).method_6118(class_1304.field_6169).method_7909());

        assertTrue(infect(world, mob(world, class_1628::new, 12), InfectResult.SUCCESS) instanceof InfectorSpiderEntity);
        assertTrue(infect(world, mob(world, class_1549::new, 16), InfectResult.SUCCESS) instanceof InfectedSpawnEntity);
        assertTrue(infect(world, mob(world, class_1420::new, 20), InfectResult.SUCCESS) instanceof InfectedBatEntity);
        // An enderman is still replaced, by a chaotic enderman, yet the call answers FAILURE.
        assertTrue(infect(world, mob(world, class_1560::new, 24), InfectResult.FAILURE) instanceof ChaoticEndermanEntity);

        // These two kinds answer PARTIAL_FAILURE and stay in the world unreplaced.
        for (class_1308 kept : List.of(mob(world, class_1559::new, 28), mob(world, class_1606::new, 32))) {
            assertEquals(InfectResult.PARTIAL_FAILURE, Utils.infectMob(world, kept));
            assertFalse(kept.method_31481());
        }
    }

    @Test
    void zombiesBecomeMinersAboutOneInSevenOrAllWithTheConfigAndTheClientChangesNothing() {
        class_3218 world = TestHost.world();
        int miners = 0;
        for (int i = 0; i < 200; i++) {
            if (infect(world, mob(world, class_1642::new, i * 3), InfectResult.SUCCESS).method_5864() == SculkWormEntities.INFECTED_ZOMBIE_MINER) miners++;
        }
        // One in seven of 200 is about 29; the window of 11 to 54 lets chance vary but fails a
        // rate far off.
        assertTrue(miners > 10 && miners < 55, "miners: " + miners);
        WormConfig.miners_only = true;
        // The flag is reset in finally, so a failed assert does not make every later zombie a
        // miner.
        try {
            assertSame(SculkWormEntities.INFECTED_ZOMBIE_MINER, infect(world, mob(world, class_1642::new, -10), InfectResult.SUCCESS).method_5864());
        } finally {
            WormConfig.miners_only = false;
        }

        class_638 client = new class_638();
        class_1548 creeper = mob(client, class_1548::new, 0);
        // In the client world the call answers FAILURE, keeps the creeper and adds nothing, so
        // only the creeper is there.
        assertEquals(InfectResult.FAILURE, Utils.infectMob(client, creeper));
        assertFalse(creeper.method_31481());
        assertEquals(1, client.getEntities().size());
    }
}
