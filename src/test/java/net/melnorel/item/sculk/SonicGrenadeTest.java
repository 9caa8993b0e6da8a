/*
 * Tests the sonic grenade. thrower lays stone from y 60 to 63 over a 25 × 25 square and puts a
 * player at 0.5, 64, 0.5 with two grenades in hand, with Fire Aspect II or without it. throwOne
 * uses the item, takes the grenade entity that appears at once, and moves the thrower away to z
 * 30.5. One test checks that the grenade dips and rises, pulls a pig 5 blocks off, deals 7 damage
 * to a pig 2 blocks off and sets it on fire. The other uses a creative thrower and checks that a
 * warden and the mod's worm are left unhurt and that no fire is set.
 */
package net.melnorel.item.sculk;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.item.sculk.projectile.SonicGrenadeEntity;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.worm.SculkWormEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SonicGrenadeTest {

    /** Stone up to y 63, a thrower looking straight down at 0,64,0 whose hand holds two grenades (Fire Aspect or not). */
    static class_3222 thrower(class_3218 world, boolean fireAspect) {
        for (int x = -12; x <= 12; x++) for (int y = 60; y < 64; y++) for (int z = -12; z <= 12; z++) world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
        class_3222 player = TestHost.player(world, 0.5, 64, 0.5);
        player.method_5808(0.5, 64, 0.5, 0, 90);
        class_1799 stack = new class_1799(SculkWormItems.SONIC_GRENADE, 2);
        if (fireAspect) class_1890.set(class_1893.field_9124, 2, stack);
        player.method_5673(class_1304.field_6173, stack);
        return player;
    }

    static <T extends class_1309> T spawn(class_3218 world, class_1299<T> type, double x, double z) {
        T e = type.create(world);
        e.method_5808(x, 64, z, 0, 0);
        world.method_8649(e);
        return e;
    }

    static SonicGrenadeEntity throwOne(class_3218 world, class_3222 player) {
        // orElseThrow fails the test if the use does not spawn a SonicGrenadeEntity at once.
        player.method_6047().method_7909().method_7836(world, player, class_1268.field_5808);
        SonicGrenadeEntity grenade = (SonicGrenadeEntity) world.getEntities().stream().filter(e -> e instanceof SonicGrenadeEntity).findFirst().orElseThrow();
        player.method_5808(0.5, 64, 30.5, 0, 0);
        return grenade;
    }

    @Test
    void thrownGrenadeLandsRisesPullsThenBoomsWithFireAndIsGone() {
        class_3218 world = TestHost.world();
        class_3222 player = thrower(world, true);
        class_1452 far = spawn(world, class_1299.field_6093, 5.5, 0.5), near = spawn(world, class_1299.field_6093, 2.5, 0.5);
        SonicGrenadeEntity grenade = throwOne(world, player);
        // A thrower who is not creative goes from 2 grenades to 1.
        assertEquals(1, player.method_6047().getCount());
        assertSame(player, grenade.method_24921());

        double lowest = Double.MAX_VALUE, farStart = far.method_23317();
        boolean pulled = false;
        // For at most 60 ticks, the loop tracks the grenade's lowest height and whether the far
        // pig, standing at +x, ever moves with negative x velocity, that is, toward the grenade.
        for (int i = 0; i < 60 && !grenade.method_31481(); i++) {
            TestHost.tick(world, 1);
            lowest = Math.min(lowest, grenade.method_23318());
            pulled |= far.method_18798().field_1352 < 0;
        }
        assertTrue(grenade.method_31481());
        // The grenade must end more than 1 block above its lowest point.
        assertTrue(grenade.method_23318() > lowest + 1, "it rose after landing");
        assertTrue(pulled && far.method_23317() < farStart - 1, "the far pig was pulled toward it");
        // The near pig loses exactly 7 health.
        assertEquals(near.method_6063() - 7, near.method_6032());
        assertTrue(near.method_20802() > 0, "Fire Aspect sets it on fire");
    }

    @Test
    void wardenAndTheModsWormAreSparedAndNoFireAspectMeansNoFire() {
        class_3218 world = TestHost.world();
        class_3222 player = thrower(world, false);
        player.setGameMode(class_1657.GameMode.CREATIVE);
        class_1452 pig = spawn(world, class_1299.field_6093, 2.5, 0.5);
        class_7260 warden = spawn(world, class_1299.field_38095, 0.5, 4.5);
        SculkWormEntity worm = spawn(world, SculkWormEntities.MELNOREL, -2.5, 0.5);
        SonicGrenadeEntity grenade = throwOne(world, player);
        assertEquals(2, player.method_6047().getCount(), "a creative thrower keeps the stack");
        for (int i = 0; i < 60 && !grenade.method_31481(); i++) TestHost.tick(world, 1);
        assertEquals(pig.method_6063() - 7, pig.method_6032());
        assertEquals(0, pig.method_20802());
        assertEquals(warden.method_6063(), warden.method_6032());
        // The warden must not have moved on z: its z stays at 4.5.
        assertEquals(4.5, warden.method_23321(), 1e-9);
        assertEquals(worm.method_6063(), worm.method_6032());
    }
}
