/*
 * Checks, across a simulated restart, that each dimension's worm gets its chunk forced and
 * recorded in wcf.properties under the save folder. A new server over the same folder forces the
 * chunk again from that file, then releases it and empties the file once no worm is left.
 */
package net.melnorel.worm.additions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.worm.SculkWormEntity;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalWormTrackerTest {

    /** A server over the save folder with an overworld and a nether, as after each (re)start. */
    private static List<class_3218> server(Path save) {
        MinecraftServer server = new MinecraftServer(save);
        // Index 0 is the overworld and 1 the nether, and the loops below pair worms[i] and
        // chunks[i] with worlds.get(i) in this order.
        return List.of(server.addWorld(new class_3218(server)), server.addWorld(new class_3218(server, class_1937.key("the_nether"), 0)));
    }

    private static Properties file(Path save) throws IOException {
        Properties file = new Properties();
        try (Reader in = Files.newBufferedReader(save.resolve("wcf.properties"))) {
            file.load(in);
        }
        return file;
    }

    @Test
    void eachDimensionsWormChunkIsForcedKeptInTheFileForcedAgainAfterARestartAndReleasedOnceTheWormIsGone(@TempDir Path save) throws IOException {
        TestHost.start();
        GlobalWormTracker.wormList.clear(); // worms other tests left in their overworlds
        List<class_3218> worlds = server(save);
        SculkWormEntity[] worms = new SculkWormEntity[2];
        for (int i = 0; i < 2; i++) {
            TestHost.player(worlds.get(i), 8.5, 70, 8.5);
            worms[i] = new SculkWormEntity(SculkWormEntities.MELNOREL, worlds.get(i));
            worms[i].method_5808(40.5 + 32 * i, 30, 8.5, 0, 0); // chunk (2, 0) and (4, 0)
            worlds.get(i).method_8649(worms[i]);
        }
        TestHost.tick(worlds.get(0), 10);
        // At x 72.5 the second worm is in chunk x 4, as 72.5 / 16 = 4.53; chunks are compared as
        // longs, the form forcedChunks holds.
        long[] chunks = {worms[0].method_31476().method_8324(), worms[1].method_31476().method_8324()};
        for (int i = 0; i < 2; i++) assertTrue(worlds.get(i).forcedChunks.contains(chunks[i]));
        Properties file = file(save);
        // The file holds one entry per dimension whose value is that worm's chunk x, so the two
        // worms give 2 and 4.
        assertEquals("2", file.getProperty("FCaX0inoverworld"));
        assertEquals("4", file.getProperty("FCaX0inthe_nether"));

        for (SculkWormEntity worm : worms) worm.method_31472(); // unloaded as the server stops
        // The new worlds hold no worms, so only the file can force the chunks again after one
        // tick.
        List<class_3218> again = server(save);
        TestHost.tick(again.get(0), 1);
        for (int i = 0; i < 2; i++) assertTrue(again.get(i).forcedChunks.contains(chunks[i]), "forced again from the file");
        TestHost.tick(again.get(0), 62);
        for (int i = 0; i < 2; i++) assertTrue(again.get(i).forcedChunks.isEmpty(), "released: its worm is gone");
        // Releasing removes the entries, so the file itself ends up empty rather than holding
        // stale values.
        assertTrue(file(save).isEmpty());
    }
}
