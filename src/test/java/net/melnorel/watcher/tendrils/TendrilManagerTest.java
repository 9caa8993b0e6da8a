/*
 * Tests TendrilManager apart from any watcher tick. A SculkWatcherEntity is built but never added
 * to the world, and tendrils are aimed at a target with createTendril. run then alternates a world
 * tick with manager.tick until areTendrilsEmpty or 40 rounds. Results are read off the target:
 * health lost, removal with an InfectedCreeperEntity in its place, or no change when the target is
 * moved away.
 */
package net.melnorel.watcher.tendrils;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.watcher.SculkWatcherEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class TendrilManagerTest {

    /** A world with a stone floor at y 63 and, at y 64, diamond rings of sculk 4 blocks around (3,0) and (-3,0), open inward. */
    private static class_3218 sculkFloor() {
        class_3218 world = TestHost.world();
        for (int x = -9; x <= 9; x++) for (int z = -6; z <= 6; z++) {
            world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            // A block goes at y 64 where ||x| - 3| + |z| is 4. At x = 7, z = 0 that is 4 + 0; at x
            // = 0, z = 1 it is 3 + 1. So the two rings touch only at z = 1 and -1 on x = 0, and
            // their centres (3, 0) and (-3, 0) stay open.
            if (Math.abs(Math.abs(x) - 3) + Math.abs(z) == 4) world.method_8501(new class_2338(x, 64, z), class_2246.field_37568.method_9564());
        }
        return world;
    }

    private static <T extends class_1309> T at(class_3218 world, T entity, double x, double z) {
        // Every entity stands at y 64, on the stone floor among the ring blocks.
        entity.method_5808(x, 64, z, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    private static void run(class_3218 world, TendrilManager manager) {
        // Ticks the world before the manager in each round, and stops early once no tendril is
        // left.
        for (int i = 0; i < 40 && !manager.areTendrilsEmpty(); i++) {
            TestHost.tick(world, 1);
            manager.tick();
        }
    }

    @Test
    void aTendrilChargesExtendsAndStrikesItsTargetThenTheManagerEmpties() {
        class_3218 world = sculkFloor();
        SculkWatcherEntity watcher = new SculkWatcherEntity(SculkWormEntities.SCULK_WATCHER, world);
        // The watcher is positioned but never spawned; only the manager uses it.
        watcher.method_5808(0.5, 66, 0.5, 0, 0);
        // The pig stands at (3.5, 0.5), the open centre of the east ring.
        class_1452 pig = at(world, new class_1452(class_1299.field_6093, world), 3.5, 0.5);
        float health = pig.method_6032();
        TendrilManager manager = new TendrilManager(watcher);
        manager.createTendril(pig, false);
        assertFalse(manager.areTendrilsEmpty());
        // Fifteen manager ticks with no world tick leave its health untouched.
        for (int i = 0; i < 15; i++) manager.tick();
        assertEquals(health, pig.method_6032(), "still charging");
        run(world, manager);
        assertTrue(manager.areTendrilsEmpty());
        // The strike takes exactly 11 health.
        assertEquals(health - 11, pig.method_6032());
    }

    @Test
    void aTendrilInfectsAnUninfectedMobAndDiesWhenItsTargetIsOutOfReach() {
        class_3218 world = sculkFloor();
        SculkWatcherEntity watcher = new SculkWatcherEntity(SculkWormEntities.SCULK_WATCHER, world);
        // The creeper is built with a class_1299 made inline, not taken from a registry.
        class_1548 creeper = at(world, new class_1548(new class_1299<>(class_1548::new, class_1311.field_17715, class_4048.method_18384(0.6F, 1.7F), false, true, false, 8, 3, "creeper"), world), 3.5, 0.5);
        TendrilManager manager = new TendrilManager(watcher);
        manager.createTendril(creeper, false);
        run(world, manager);
        assertTrue(creeper.method_31481());
        // The infected replacement is found by searching every entity in the world.
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof InfectedCreeperEntity));

        class_1452 pig = at(world, new class_1452(class_1299.field_6093, world), -3.5, 0.5);
        float health = pig.method_6032();
        // Two tendrils are aimed at the same pig.
        manager.createTendril(pig, false);
        manager.createTendril(pig, false);
        for (int i = 0; i < 10; i++) manager.tick();
        // After 10 ticks the pig is moved to x 60, far outside both rings; both tendrils then end
        // without dealing damage.
        pig.method_5808(60, 64, 0, 0, 0);
        run(world, manager);
        assertTrue(manager.areTendrilsEmpty());
        assertEquals(health, pig.method_6032());
    }
}
