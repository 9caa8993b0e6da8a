/*
 * Tests warden behaviour in a small stone tunnel. The first test covers crouching and bending
 * under a roof two blocks above the floor, breaking a door block ahead, then standing once the
 * roof goes. The second covers target choice, follow range, damage from a block at head height,
 * and navigation that treats the warden as two blocks high. Both drive a server world with
 * TestHost.tick and read the warden's state through its WardenRef view.
 */
package net.melnorel.warden;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WardenEntityMixinTest {

    /**
     * DOOR is a plain registered block. The first test adds it to class_3481.field_15494 only
     * while it runs and removes it in finally, so other tests see the tag unchanged.
     */
    static final class_2248 DOOR = class_2378.method_10230(class_7923.field_41175, new class_2960("test", "warden_door"), new class_2248(class_4970.class_2251.method_9637()));

    /** A world with a stone floor at y 63 and, when roofed, a stone roof at y 66 (a 2-high tunnel) over x, z -3..3. */
    static class_3218 tunnel(boolean roofed) {
        class_3218 world = TestHost.world();
        // The floor sits at y 63 and the roof at y 66, leaving open blocks at y 64 and 65 over a 7
        // by 7 area. A warden standing at y 64 has two blocks of room.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) {
            world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            if (roofed) world.method_8501(new class_2338(x, 66, z), class_2246.field_10340.method_9564());
        }
        return world;
    }

    /** A warden at (0.5, 64, 0.5) facing south. */
    static class_7260 warden(class_1937 world) {
        class_7260 warden = class_1299.field_38095.create(world);
        warden.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(warden);
        return warden;
    }

    @Test
    void crouchesAndBendsInALowTunnelBreaksTheDoorAheadAndStandsUpWithRoom() {
        class_3218 world = tunnel(true);
        // The door is one block south of the warden at y 65, the second block above the floor.
        class_2338 door = new class_2338(0, 65, 1);
        world.method_8501(door, DOOR.method_9564());
        class_3481.field_15494.add(DOOR);
        try {
            class_7260 warden = warden(world);
            WardenRef ref = (WardenRef) warden;
            // Nothing changes for 19 ticks. The 20th tick breaks the door, plays field_38064, sets
            // a cooldown of 40 and marks the warden constricted.
            TestHost.tick(world, 19);
            assertFalse(ref.isConstricted());
            assertSame(DOOR, world.method_8320(door).method_26204());
            TestHost.tick(world, 1);
            assertTrue(world.method_8320(door).method_26215(), "standing still, it breaks the door at its head");
            assertTrue(world.sounds.contains(class_3417.field_38064));
            assertEquals(40, class_7396.getCooldown(warden));
            assertTrue(ref.isConstricted());

            // Twenty more ticks: the pose is field_18081, the size is 0.9 by 1.9, and the body
            // pitch is 56.
            TestHost.tick(world, 20);
            assertSame(class_4050.field_18081, warden.method_18376());
            assertEquals(0.9f, warden.method_17681());
            assertEquals(1.9f, warden.method_17682());
            assertEquals(56f, ref.getBodyPitch());

            // After the roof is removed, it takes 20 ticks to stop being constricted and 20 more
            // to get back to pose field_18076 with height 2.9 and pitch 0.
            for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) world.method_8501(new class_2338(x, 66, z), class_2246.field_10124.method_9564());
            TestHost.tick(world, 20);
            assertFalse(ref.isConstricted());
            TestHost.tick(world, 20);
            assertSame(class_4050.field_18076, warden.method_18376());
            assertEquals(2.9f, warden.method_17682());
            assertEquals(0f, ref.getBodyPitch());
        } finally {
            class_3481.field_15494.remove(DOOR);
        }
    }

    @Test
    void skipsSculkedTargetsFollowsFarIgnoresInWallWithRoomAndPathsAsTwoHigh() {
        class_3218 world = tunnel(false);
        class_7260 warden = warden(world);
        // An infected creeper is refused as a target while a field_6093 entity is accepted. The
        // field_23717 attribute must read 30.
        assertFalse(warden.method_42206(SculkWormEntities.INFECTED_CREEPER.method_5883(world)));
        assertTrue(warden.method_42206(class_1299.field_6093.method_5883(world)));
        assertEquals(30.0, warden.method_26825(class_5134.field_23717));

        // With open space above it, in-wall damage is refused and health is unchanged. Stone
        // placed in the block above its feet (y 65) lets the same 4 damage land.
        class_1282 inWall = world.method_48963().method_48822();
        float health = warden.method_6032();
        assertFalse(warden.method_5643(inWall, 4));
        assertEquals(health, warden.method_6032());
        world.method_8501(warden.method_24515().method_10084(), class_2246.field_10340.method_9564());
        assertTrue(warden.method_5643(inWall, 4), "head in a wall");
        assertEquals(health - 4, warden.method_6032());

        class_1408 nav = warden.method_5942();
        // The navigation must be a subclass of class_1409, not class_1409 itself.
        assertTrue(nav instanceof class_1409 && nav.getClass() != class_1409.class);
        assertTrue(nav.getNodeMaker().canEnterOpenDoors() && nav.getNodeMaker().canOpenDoors());
        // The distance ignores y: from (0, 0, 0) to (0, 4, 3) it is 3, not the 5 a 3D distance
        // would give.
        assertEquals(3f, nav.getNavigator().distance(new class_9(0, 0, 0), new class_9(0, 4, 3)), "horizontal distance");
        nav.method_6352(3.5, 64, 3.5, 0);
        // After a path request the warden's block size is 1, 2, 1. A field_6147 mob pathing to the
        // same spot keeps 2, 3, 2, so the change applies to the warden only.
        assertArrayEquals(new int[]{1, 2, 1}, nav.getNodeMaker().getEntityBlockSize());
        class_1408 golem = class_1299.field_6147.method_5883(world).method_5942();
        golem.method_6352(3.5, 64, 3.5, 0);
        assertArrayEquals(new int[]{2, 3, 2}, golem.getNodeMaker().getEntityBlockSize(), "other mobs as before");
    }
}
