/*
 * Tests the infected skeleton's switch into a sculkActive melee mode while its target carries the
 * class_1294.field_38092 effect. The first test lets it shoot, checks that the arrow carries that
 * effect for 300 ticks, and gives the effect to the player by hand. The skeleton then empties its
 * hand, gains a class_1366 goal and moves at 0.28, and it returns to its field_8102 item and 0.25
 * once the effect ends. getFrame is sampled throughout. The second test saves the skeleton while
 * it is active and loads it into a new entity, which must start back in bow mode.
 */
package net.melnorel.infected.entity.skeleton;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InfectedSkeletonTest {

    /**
     * Returns true if any goal entry from method_35115 wraps a class_1366 instance. This is how
     * the tests tell melee mode from bow mode.
     */
    private static boolean melee(InfectedBonemanEntity skeleton) {
        return skeleton.getGoalSelector().method_35115().stream().anyMatch(g -> g.method_19058() instanceof class_1366);
    }

    @Test
    void darkArrowsDriveItCrazyUntilTheDarknessEndsWhileItsCrownTurns() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 6, 64, 0);
        InfectedBonemanEntity skeleton = SculkWormEntities.INFECTED_SKELETON.method_5883(world);
        skeleton.method_5808(0, 64, 0, 0, 0);
        world.method_8649(skeleton);
        // method_5943 is run with method_8404 at the skeleton's block before the target is set, as
        // a natural spawn would.
        skeleton.method_5943(world, world.method_8404(skeleton.method_24515()), class_3730.field_16463, null, null);
        skeleton.method_5980(player);

        class_1667 arrow = null;
        Set<Integer> frames = new HashSet<>();
        for (int i = 0; i < 60 && arrow == null; i++) {
            TestHost.tick(world, 1);
            frames.add(skeleton.getFrame());
            arrow = (class_1667) world.getEntities().stream().filter(e -> e instanceof class_1667).findFirst().orElse(null);
        }
        assertEquals(1, arrow.getEffects().size());
        class_1293 darkness = arrow.getEffects().get(0);
        assertSame(class_1294.field_38092, darkness.getEffectType());
        assertEquals(300, darkness.getDuration());
        assertFalse(skeleton.sculkActive());

        // The arrow strikes: the skeleton drops its bow and closes in, faster.
        player.method_6092(darkness);
        TestHost.tick(world, 1);
        assertTrue(skeleton.sculkActive());
        assertTrue(skeleton.method_6047().isEmpty());
        assertTrue(melee(skeleton));
        assertEquals(0.28, skeleton.method_5996(class_5134.field_23719).getValue(), 1e-6);

        // The loop ticks until the player no longer has the effect, for at most 300 ticks. The
        // extra tick after it lets the skeleton notice the end.
        for (int i = 0; i < 300 && player.method_6059(class_1294.field_38092); i++) {
            TestHost.tick(world, 1);
            frames.add(skeleton.getFrame());
        }
        TestHost.tick(world, 1);
        assertFalse(skeleton.sculkActive());
        assertSame(class_1802.field_8102, skeleton.method_6047().method_7909());
        assertFalse(melee(skeleton));
        assertEquals(0.25, skeleton.method_5996(class_5134.field_23719).getValue(), 1e-6);
        // Frames from both the bow phase and the melee phase must cover 12 distinct values, 1 and
        // 12 among them.
        assertEquals(12, frames.size());
        assertTrue(frames.contains(1) && frames.contains(12));
    }

    @Test
    void aCrazySkeletonSavedAndLoadedWithoutItsTargetTakesBackItsBow() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 6, 64, 0);
        InfectedBonemanEntity skeleton = SculkWormEntities.INFECTED_SKELETON.method_5883(world);
        skeleton.method_5808(0, 64, 0, 0, 0);
        world.method_8649(skeleton);
        skeleton.method_5943(world, world.method_8404(skeleton.method_24515()), class_3730.field_16463, null, null);
        // The effect is built directly with duration 300 and amplifier 0, so the skeleton turns
        // active on its first tick.
        player.method_6092(new class_1293(class_1294.field_38092, 300, 0, false, true));
        skeleton.method_5980(player);
        TestHost.tick(world, 1);
        assertTrue(skeleton.sculkActive());

        // As a chunk unload and reload: saved and removed, then a new one read from the save.
        class_2487 nbt = skeleton.method_5647(new class_2487());
        skeleton.method_31472();
        InfectedBonemanEntity loaded = SculkWormEntities.INFECTED_SKELETON.method_5883(world);
        loaded.method_5651(nbt);
        world.method_8649(loaded);
        TestHost.tick(world, 1);
        assertFalse(loaded.sculkActive());
        assertSame(class_1802.field_8102, loaded.method_6047().method_7909());
        assertEquals(0.25, loaded.method_5996(class_5134.field_23719).getValue(), 1e-6);
    }
}
