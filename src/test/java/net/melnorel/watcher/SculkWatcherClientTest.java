/*
 * Checks a sculk watcher ticking in a client world. Its frame counter steps through twelve frames,
 * and it emits a sonar particle and the chirp sound. Its registered renderer draws it with the
 * texture named for its current frame, and adds the worm head texture only once animating is on
 * with a distance of 1.
 */
package net.melnorel.watcher;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.melnorel.SculkWorm;
import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormParticleTypes;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkWatcherClientTest {

    @Test
    @SuppressWarnings("unchecked")
    void onAClientItCyclesItsFramesChirpsAndIsDrawnWithTheFramesTexture() {
        TestHost.start();
        class_638 world = new class_638();
        SculkWatcherEntity w = new SculkWatcherEntity(SculkWormEntities.SCULK_WATCHER, world);
        w.method_5808(0.5, 66, 0.5, 0, 0);
        w.setSpawning(false);
        w.setWatching(true);
        world.method_8649(w);
        Set<Integer> frames = new HashSet<>();
        // On each tick the frame either stays or advances by one, wrapping from 12 to 1: last % 12
        // + 1 turns 5 into 6 and 12 into 1.
        int last = w.getFrame();
        for (int i = 0; i < 46; i++) {
            world.hostTick();
            int frame = w.getFrame();
            assertTrue(frame == last || frame == last % 12 + 1, last + " -> " + frame);
            frames.add(last = frame);
        }
        // Forty-six ticks must pass through all twelve frames.
        assertEquals(12, frames.size());
        assertTrue(world.particles.contains(SculkWormParticleTypes.SONAR));
        assertTrue(world.sounds.contains(SculkWorm.WATCHER_CHIRP));

        class_897<SculkWatcherEntity> renderer = ((class_5617<SculkWatcherEntity>) EntityRendererRegistry.FACTORIES.get(SculkWormEntities.SCULK_WATCHER)).create(new class_5617.class_5618());
        assertTrue(renderer instanceof SculkWatcherRenderer);
        class_4597.class_4598 buffers = new class_4597.class_4598();
        ((SculkWatcherRenderer) renderer).render(w, 0, 0, new class_4587(), buffers, 15728880);
        Set<String> drawn = new HashSet<>();
        buffers.buffers.values().forEach(b -> { if (b.vertices > 0) drawn.add(String.valueOf(b.texture)); });
        // The expected texture is built from the frame number at render time. The head texture
        // must not be drawn yet.
        assertTrue(drawn.contains("melnorel:textures/watcher/sculk_watcher_" + w.getFrame() + ".png"), drawn.toString());
        assertFalse(drawn.contains("melnorel:textures/worm/melnorel_head.png"));
        // Once animating is set with a distance of 1, a second render must also fill a buffer
        // keyed to the head texture.
        w.setAnimating(true);
        w.setAnimatingDist(1f);
        ((SculkWatcherRenderer) renderer).render(w, 0, 0, new class_4587(), buffers, 15728880);
        assertTrue(buffers.buffers.values().stream().anyMatch(b -> b.vertices > 0 && String.valueOf(b.texture).equals("melnorel:textures/worm/melnorel_head.png")));
    }
}
