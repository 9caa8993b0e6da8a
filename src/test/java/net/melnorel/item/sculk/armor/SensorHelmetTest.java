/*
 * Tests the sensor helmet. JUnit makes a new instance for each test, so each test gets its own
 * world: a 31 × 31 stone floor with the wearer at its middle and the helmet on its head. The tick
 * helper runs one world tick and then the helmet's method_7888 with slot 39 on the wearer, and
 * state reads the helmet's detection compound. The first test checks that a walking warden 6
 * blocks east is heard, and the origin, delay, effect and sync packets that follow. Another builds
 * renderers and looks for drawn ears. The last one checks that a still warden or one over wool
 * goes unnoticed, and that taking the helmet off clears its state.
 */
package net.melnorel.item.sculk.armor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SensorHelmetTest {

    static final SensorHelmet HELMET = (SensorHelmet) SculkWormItems.SENSOR_HELMET;

    /**
     * Field initializers run before the constructor body, so the world and the helmet stack
     * already exist when the floor is built.
     */
    class_3218 world = TestHost.world();
    class_3222 wearer;
    class_1799 helmet = new class_1799(HELMET);

    /** A stone floor with the wearer at its middle, the helmet on its head. */
    SensorHelmetTest() {
        for (int x = -15; x <= 15; x++) for (int z = -15; z <= 15; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        wearer = TestHost.player(world, 0.5, 64, 0.5);
        wearer.method_5673(class_1304.field_6169, helmet);
    }

    /** A warden 6 blocks east, walking (or standing). */
    class_7260 warden(boolean walking) {
        class_7260 warden = class_1299.field_38095.create(world);
        warden.method_5808(6.5, 64, 0.5, 0, 0);
        world.method_8649(warden);
        // Walking is only an initial velocity of 0.05 along z, which moves the warden from 0.5
        // toward the wool placed in the third test.
        if (walking) warden.method_18800(0, 0, 0.05);
        return warden;
    }

    /** n server ticks, the game's inventory tick of the helmet after each. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            TestHost.tick(world, 1);
            helmet.method_7909().method_7888(helmet, world, wearer, 39, false);
        }
    }

    static class_2487 state(class_1799 stack) { return SensorHelmet.getDetectionNbt(stack); }

    @Test
    void noticesAMovingHostileMarksItAndSyncsTheWearerAndItsTrackers() {
        class_3222 tracker = TestHost.player(world, 0.5, 64, -30.5);
        // A client-side copy of the wearer shares its id and wears its own helmet, so sync packets
        // can be checked to reach the client state. The client world is swapped in here and
        // restored in the finally block.
        class_746 copy = new class_746(new class_638(), "player");
        copy.hostSetId(wearer.method_5628());
        class_1799 copyHelmet = new class_1799(HELMET);
        copy.method_5673(class_1304.field_6169, copyHelmet);
        copy.method_37908().method_8649(copy);
        class_310 client = class_310.method_1551();
        class_638 before = client.field_1687;
        client.field_1687 = (class_638) copy.method_37908();
        // Packets from earlier tests are cleared so that only this test's sends are counted.
        ServerPlayNetworking.SENT.clear();
        try {
            class_7260 warden = warden(true);
            // The world is ticked until the helmet reports just heard, for at most 25 ticks.
            for (int i = 0; i < 25 && !HELMET.getJustHeard(state(helmet)); i++) tick(1);
            class_2487 c = state(helmet);
            assertTrue(HELMET.getJustHeard(c));
            assertEquals(warden.method_24515(), HELMET.getOrigin(c));
            int delay = HELMET.getDelay(c);
            // The delay must be the floor of the square root of method_10262 between the warden's
            // block and the block above the wearer's.
            assertEquals((int) Math.floor(Math.sqrt(warden.method_24515().method_10262(wearer.method_24515().method_10084()))), delay);
            assertEquals(200, warden.method_6112(class_1294.field_5911).getDuration());
            // The sync packets must go to exactly the tracker and then the wearer, in that order.
            assertEquals(List.of(tracker, wearer), ServerPlayNetworking.SENT.stream().filter(e -> e.getValue().equals(SensorHelmet.SENSOR_HELMET_SYNC)).map(Map.Entry::getKey).toList());
            assertEquals(HELMET.getOrigin(c), HELMET.getOrigin(state(copyHelmet)));
            assertEquals(delay, HELMET.getDelay(state(copyHelmet)));
            assertTrue(HELMET.getJustHeard(state(copyHelmet)));

            // Two ticks past the delay, the ears must be rotating, have a yaw other than zero, and
            // have a cooldown above 90.
            tick(delay + 2);
            assertTrue(HELMET.getRotate(c));
            assertNotEquals(0f, HELMET.getEarsYaw(c));
            assertTrue(HELMET.getCooldownTicks(c) > 90);
        } finally {
            client.field_1687 = before;
        }
    }

    @Test
    void earsAreJoinedToRenderersWhoseModelHasAHead() {
        class_5617.class_5618 context = new class_5617.class_5618();
        // The infected creeper's renderer must carry no SensorHelmetFeatureRenderer.
        class_922<?, ?> creeper = (class_922<?, ?>) EntityRendererRegistry.FACTORIES.get(SculkWormEntities.INFECTED_CREEPER).create(context);
        assertTrue(creeper.features.stream().noneMatch(f -> f instanceof SensorHelmetFeatureRenderer));
        @SuppressWarnings("unchecked")
        class_922<class_1309, ?> zombieRenderer = (class_922<class_1309, ?>) EntityRendererRegistry.FACTORIES.get(SculkWormEntities.INFECTED_ZOMBIE).create(context);
        class_1309 zombie = SculkWormEntities.INFECTED_ZOMBIE.create(world);
        zombie.method_5673(class_1304.field_6169, new class_1799(HELMET));
        class_4597.class_4598 buffers = new class_4597.class_4598();
        // An infected zombie wearing the helmet is drawn. Some buffer must use the ears texture
        // and hold at least one vertex.
        zombieRenderer.render(zombie, 0, 0, new class_4587(), buffers, 0);
        class_2960 ears = new class_2960("melnorel", "textures/armor/sensor_helmet_ears.png");
        assertTrue(buffers.buffers.values().stream().anyMatch(b -> ears.equals(b.texture) && b.vertices > 0), "the ears are drawn");
    }

    /**
     * WOOL is static, so it is registered once when the class loads and not again for each test
     * instance.
     */
    static final class_2248 WOOL = class_2378.method_10230(class_7923.field_41175, new class_2960("test", "white_wool"), new class_2248(class_4970.class_2251.method_9637()));

    @Test
    void aStillOrWoolMuffledHostileIsNotNoticedAndAnUnwornHelmetIsCleared() {
        class_7260 warden = warden(false);
        tick(25);
        // The origin read from an empty compound serves as the "no origin" value.
        class_2338 none = HELMET.getOrigin(new class_2487());
        assertEquals(none, HELMET.getOrigin(state(helmet)), "standing still");
        // The wool covers the warden's starting block and the block next to it along z, the way it
        // walks.
        world.method_8501(new class_2338(6, 63, 0), WOOL.method_9564());
        world.method_8501(new class_2338(6, 63, 1), WOOL.method_9564());
        warden.method_18800(0, 0, 0.05);
        tick(25);
        assertEquals(none, HELMET.getOrigin(state(helmet)), "over wool");

        class_2487 c = state(helmet);
        // A cooldown of 50 and an origin are set, and then the head slot is emptied. After 40
        // ticks a countdown alone would leave 50 − 40 = 10, so a cooldown of 0 and no origin show
        // that an unworn helmet is cleared.
        HELMET.setCooldownTicks(c, 50);
        HELMET.setOrigin(c, new class_2338(6, 64, 0));
        wearer.method_5673(class_1304.field_6169, class_1799.field_8037);
        tick(40);
        assertEquals(0, HELMET.getCooldownTicks(state(helmet)));
        assertEquals(none, HELMET.getOrigin(state(helmet)));
    }
}
