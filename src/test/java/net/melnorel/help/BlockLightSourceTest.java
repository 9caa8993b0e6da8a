/*
 * Checks that a watching watcher in a client world lights the block above where it looks. It is
 * aimed at a goal six blocks along z and ticked three times. The block above its look position
 * then holds light 12 and is not the block above the watcher itself.
 */
package net.melnorel.help;

import static org.junit.jupiter.api.Assertions.*;

import net.melnorel.registries.SculkWormEntities;
import net.melnorel.watcher.SculkWatcherEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BlockLightSourceTest {

    @Test
    void aWatchingWatcherLightsTheSpotAboveWhereItLooks() {
        net.melnorel.TestHost.start();
        class_638 world = new class_638();
        SculkWatcherEntity watcher = SculkWormEntities.SCULK_WATCHER.method_5883(world);
        watcher.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(watcher);
        watcher.setWatching(true);
        watcher.setGoalPos(new class_2338(0, 64, 6));
        // The first write into a section with no light array yet is skipped without harm.
        watcher.hostTick();
        class_2338 first = watcher.getLookPos().method_10084();
        // So far the block above the first look spot holds no light, and the test ticks twice more
        // before reading the lit block.
        assertEquals(0, world.method_22336().getBlockLight(first));
        watcher.hostTick();
        watcher.hostTick();
        class_2338 lit = watcher.getLookPos().method_10084();
        // The lit block differs from the one above the watcher, so the light follows its gaze.
        assertNotEquals(watcher.method_24515().method_10084(), lit);
        assertEquals(12, world.method_22336().getBlockLight(lit));
    }
}
