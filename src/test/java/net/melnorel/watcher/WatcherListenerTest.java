/*
 * Each test fires world.method_33596 events at a class_1452 near a watcher built by
 * SculkWatcherEntityTest.watching. It then advances time with TestHost.tick and reads the
 * watcher's blip flag, heard count, goal position, sludge goal and dying state. Every test builds
 * its own world from TestHost.world(), so no watcher or block state carries from one test to the
 * next. The tick counts asserted here fix the window in which a heard event turns into a blip.
 */
package net.melnorel.watcher;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WatcherListenerTest {

    @Test
    void aHeardVibrationMakesTheWatcherBlipAtItAfterItsDelay() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = SculkWatcherEntityTest.watching(world, p, true);
        // The offset is taken from the watcher's own block position (method_24515), not from p, so
        // the source sits 10 along x and 2 below wherever the watcher stands.
        class_2338 at = w.method_24515().method_10069(10, -2, 0);
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        // The class_1452 is centred on the source block, half a block in on x and z, so the
        // event's entity and its position agree.
        pig.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0, 0);
        // The size before the event is the index the first new particle will take, since
        // world.particles is read as an ordered list.
        int particles = world.particles.size();
        world.method_33596(pig, class_5712.field_28174, at);
        // The particle shows up at once, with no tick run, so hearing is checked apart from the
        // delayed blip.
        assertTrue(world.particles.get(particles) instanceof class_5745);
        TestHost.tick(world, 7);
        // 7 ticks leave no blip but 7 + 3 = 10 do, so for this offset the blip lands somewhere
        // from tick 8 to tick 10.
        assertFalse(w.blipped());
        TestHost.tick(world, 3);
        assertTrue(w.blipped());
        assertEquals(1, w.getVibrationsHeard());
        // The goal is the event's block position, not the class_1452's exact coordinates.
        assertEquals(at, w.getGoalPos());
    }

    @Test
    void anUnseenSourceOnSculkMovesTheSludgeAndIgnoredEventsAreDropped() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = SculkWatcherEntityTest.watching(world, p, true);
        class_2338 at = p.method_10069(0, 0, 12);
        // Fills a 5 by 5 by 5 box of field_10340 centred on at, 12 blocks along z from p. The next
        // two lines hollow out its centre and put field_37568 under it.
        for (class_2338 b : class_2338.method_10097(at.method_10069(-2, -2, -2), at.method_10069(2, 2, 2)))
            world.method_8501(b, class_2246.field_10340.method_9564());
        world.method_8501(at, class_2246.field_10124.method_9564());
        world.method_8501(at.method_10074(), class_2246.field_37568.method_9564());
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        pig.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0, 0);
        int particles = world.particles.size();
        // Neither of these two events adds a particle. The second has no entity and is fired 4
        // above at, outside the box, where there is only air.
        world.method_33596(pig, class_5712.field_28161, at);
        world.method_33596(null, class_5712.field_28165, at.method_10069(0, 4, 0));
        assertEquals(particles, world.particles.size(), "ignored: field_28161, and field_28165 with no entity on air");
        // Only this event is heard; 14 ticks later the enclosed source has given the sludge a goal
        // and set the watcher dying.
        world.method_33596(pig, class_5712.field_28174, at);
        TestHost.tick(world, 14);
        assertNotNull(w.getSludge().getGoal());
        assertTrue(w.isDying());
    }

    @Test
    void aVibrationBesideTheWatcherMakesItBlip() {
        class_3218 world = TestHost.world();
        SculkWatcherEntity w = SculkWatcherEntityTest.watching(world, new class_2338(8, 64, 8), true);
        // One block along x from the watcher: even at the closest range the source still causes a
        // blip, within 3 ticks.
        class_2338 at = w.method_24515().method_10069(1, 0, 0);
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        pig.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0, 0);
        world.method_33596(pig, class_5712.field_28174, at);
        TestHost.tick(world, 3);
        assertTrue(w.blipped());
    }

    @Test
    void aTransportThatFailedLeavesTheNextSeenVibrationAPlainBlip() {
        class_3218 world = TestHost.world();
        class_2338 p = new class_2338(8, 64, 8);
        SculkWatcherEntity w = SculkWatcherEntityTest.watching(world, p, true);
        // A source on a lone sculk block in the air, behind a stone wall: heard, unseen, in the
        // domain, with nowhere near it to move the sludge to.
        class_2338 at = p.method_10069(0, 5, 12);
        // The wall is a single z layer, 3 short of the source. It is 11 wide and 9 high and stands
        // between the watcher at p and the source 12 along z.
        for (class_2338 b : class_2338.method_10097(at.method_10069(-5, -4, -3), at.method_10069(5, 4, -3)))
            world.method_8501(b, class_2246.field_10340.method_9564());
        world.method_8501(at.method_10074(), class_2246.field_37568.method_9564());
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        pig.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0, 0);
        world.method_33596(pig, class_5712.field_28174, at);
        // After 14 ticks the source has been heard and blipped at, yet getGoal stays null.
        TestHost.tick(world, 14);
        assertTrue(w.blipped());
        assertNull(w.getSludge().getGoal());
        // Waits, for at most 100 ticks, until the blip flag clears, so the blip asserted next can
        // only come from the second event.
        for (int i = 0; i < 100 && w.blipped(); i++) TestHost.tick(world, 1);

        // A seen source on the open floor.
        class_2338 seen = p.method_10069(0, 0, -8);
        // The same class_1452 is moved rather than a new one created.
        pig.method_5808(seen.method_10263() + 0.5, seen.method_10264(), seen.method_10260() + 0.5, 0, 0);
        world.method_33596(pig, class_5712.field_28174, seen);
        TestHost.tick(world, 10);
        assertTrue(w.blipped());
        // After the failed transport the seen event is handled like any other: a blip with this
        // goal, no sludge goal and no dying.
        assertEquals(seen, w.getGoalPos());
        assertNull(w.getSludge().getGoal());
        assertFalse(w.isDying());
    }
}
