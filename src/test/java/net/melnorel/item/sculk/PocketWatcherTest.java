/*
 * Tests the pocket watcher's targeting. setUp gives each test a new world with a 41 × 41 stone
 * floor, two stones for the tendrils, the user at the origin holding the item, another player 6
 * blocks west and a pig 6 blocks east. Tendril targets are read by casting the user to TendrilMan.
 * WormConfig.pocket_watcher_attacks_players is a static flag the tests change, so its value from
 * creation time is put back after each test.
 */
package net.melnorel.item.sculk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.melnorel.TestHost;
import net.melnorel.config.WormConfig;
import net.melnorel.misc.TendrilMan;
import net.melnorel.registries.SculkWormItems;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PocketWatcherTest {

    /**
     * This is captured when the test instance is created, before the test body changes the flag.
     */
    private final boolean attacksPlayers = WormConfig.pocket_watcher_attacks_players;
    class_3218 world;
    class_3222 user, other;
    class_1452 pig;
    class_1799 stack;

    /** A stone floor with two stones on it (the tendrils' blocks), the user holding a pocket watcher, a pig and another player 6 blocks off. */
    @BeforeEach
    void setUp() {
        world = TestHost.world();
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(3, 64, 3), class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(9, 64, -3), class_2246.field_10340.method_9564());
        user = TestHost.player(world, 0.5, 64, 0.5);
        other = TestHost.player(world, -5.5, 64, 0.5);
        pig = class_1299.field_6093.create(world);
        pig.method_5808(6.5, 64, 0.5, 0, 0);
        world.method_8649(pig);
        stack = new class_1799(SculkWormItems.POCKET_WATCHER);
        user.method_5673(class_1304.field_6173, stack);
        TestHost.tick(world, 1);
    }

    @AfterEach
    void tearDown() {
        WormConfig.pocket_watcher_attacks_players = attacksPlayers;
    }

    Set<class_1309> targets() { return ((TendrilMan) user).getTendrilTargets(); }

    @Test
    void useMarksTheMobsAroundAndItsTendrilsStrikeThemWhileHeld() {
        WormConfig.pocket_watcher_attacks_players = false;
        // Using the item marks only the pig and costs one durability point. The "using" predicate
        // reads 1.0 for this stack and 0.0 for a fresh one.
        stack.method_7909().method_7836(world, user, class_1268.field_5808);
        assertEquals(Set.of(pig), targets(), "the user and other players are left out");
        assertEquals(1, stack.getDamage());
        class_6395 using = class_5272.PROVIDERS.get(SculkWormItems.POCKET_WATCHER).get(new class_2960("melnorel", "using"));
        assertEquals(1.0f, using.unclampedCall(stack, null, user, 0));
        assertEquals(0.0f, using.unclampedCall(new class_1799(SculkWormItems.POCKET_WATCHER), null, user, 0));

        float full = pig.method_6032();
        // The use-tick method is called with the remaining count running down from 599, one world
        // tick after each call, until the pig is first hurt. The pig must have lost exactly 7, and
        // the other player nothing.
        for (int r = 599; r >= 0 && pig.method_6032() == full; r--) {
            stack.method_7909().method_7852(world, user, stack, r);
            TestHost.tick(world, 1);
        }
        assertEquals(full - 7, pig.method_6032());
        assertEquals(other.method_6063(), other.method_6032());
    }

    @Test
    void playersAreTargetsOnlyWhenTheConfigSaysAndAnEmptyListIsRescanned() {
        WormConfig.pocket_watcher_attacks_players = true;
        stack.method_7909().method_7836(world, user, class_1268.field_5808);
        assertEquals(Set.of(pig, other), targets());
        // method_7861 ends the use and must leave the target set empty.
        stack.method_7909().method_7861(stack, world, user);
        assertTrue(targets().isEmpty(), "finishing the use drops the targets");

        WormConfig.pocket_watcher_attacks_players = false;
        // A call at 219 must not rescan, while one at 440 (2 × 220, on the 220-tick beat) refills
        // the empty set with the pig alone. The rescan raises the damage to 2.
        stack.method_7909().method_7852(world, user, stack, 219);
        assertTrue(targets().isEmpty(), "no rescan off the 220-tick beat");
        stack.method_7909().method_7852(world, user, stack, 440);
        assertEquals(Set.of(pig), targets());
        assertEquals(2, stack.getDamage());
    }
}
