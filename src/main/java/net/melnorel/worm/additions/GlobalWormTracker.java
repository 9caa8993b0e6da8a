/*
 * Keeps a static list of worm entities and, for each world key, a list of positions taken from
 * those worms; updateWorms passes each position to method_17988 with true while a worm stands
 * there and with false once none does. init must run for a world before updateWorms or
 * retrieveWormChunksFailsafe, because both call get on the map and add to that world's list with
 * no null check. Each change rewrites the whole map to wcf.properties in the world's directory,
 * and retrieveWormChunksFailsafe reads one world's entries back and passes them to method_17988
 * again. The worm list is shared by all worlds, so every loop over it filters by world key.
 */
package net.melnorel.worm.additions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.melnorel.worm.SculkWormEntity;

public class GlobalWormTracker {
    /**
     * Maps each world key to the positions currently passed to method_17988 with true; an entry
     * exists only for worlds given to init.
     */
    private static Map<class_5321<class_1937>,List<class_1923>> forcedWormChunks = new HashMap<>();
    /**
     * Filled through ensureOnList, which skips duplicates; removed worms are dropped during
     * updateWorms of their own world.
     */
    public static List<SculkWormEntity> wormList = new ArrayList<>();

    /**
     * Returns the first worm in the same world whose squared distance is below dist squared, so
     * dist 8 accepts anything under 64, or null if none matches; world keys are compared by
     * reference.
     */
    public static SculkWormEntity nearbyWorm(class_1937 world, class_2338 pos, int dist) {
        for (SculkWormEntity worm:wormList) {
            if (worm.method_37908().method_27983() == world.method_27983() && worm.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260()) < (dist*dist)) {
                return worm;
            }
        }
        return null;
    }

    public static final void init(class_3218 world) {
        forcedWormChunks.put(world.method_27983(),new ArrayList<>());
    }
    public static void updateWorms(class_3218 world) {
        Iterator<SculkWormEntity> iterator = wormList.iterator();
        while (iterator.hasNext()) {
            SculkWormEntity worm = iterator.next();
            if (worm.method_37908().method_27983() != world.method_27983()) {
                continue;
            }
            // Removal goes through the iterator so the list is not changed under the loop.
            if (worm.method_31481()) {
                iterator.remove();
                continue;
            }
            if (!forcedWormChunks.get(world.method_27983()).contains(worm.method_31476())) {
                // New positions are recorded only while the world's method_18456 list is
                // non-empty.
                if (!world.method_18456().isEmpty()) {
                    forcedWormChunks.get(world.method_27983()).add(worm.method_31476());
                    world.method_17988(worm.method_31476().field_9181, worm.method_31476().field_9180, true);
                    // The file is rewritten after every single addition.
                    updateWormChunksFailsafe(world);
                }
            }
        }
        // When method_8510 is a multiple of 63, each recorded position with no worm of this world
        // on it is released with false and dropped; the file is rewritten afterwards even if
        // nothing changed.
        if (world.method_8510()%63 == 0) {
            Iterator<class_1923> chunkIterator = forcedWormChunks.get(world.method_27983()).iterator();
            while (chunkIterator.hasNext()) {
                class_1923 pos = chunkIterator.next();
                boolean occupied = false;
                for (SculkWormEntity worm: wormList) {
                    if (worm.method_37908().method_27983() == world.method_27983() && worm.method_31476().equals(pos)) {
                        occupied = true;
                        break;
                    }
                }
                if (!occupied) {
                    world.method_17988(pos.field_9181, pos.field_9180, false);
                    chunkIterator.remove();
                }
            }
            updateWormChunksFailsafe(world);
        }
    }

    public static void ensureOnList(SculkWormEntity worm) {
        if (!wormList.contains(worm)) {
            wormList.add(worm);
        }
    }

    /**
     * Writes every tracked dimension's chunks as numbered pairs, for example index 0 in dimension
     * path p gives keys FCaX0inp and FCaZ0inp. The file is rewritten whole from all dimensions.
     */
    private static void updateWormChunksFailsafe(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File dataFile = new File(worldDir, "wcf.properties");
        // The file is created first; if that fails or throws, nothing is written.
        if (!dataFile.exists()) {
            try {
                if (!dataFile.createNewFile()) {
                    System.err.println("ERROR: Could not save active Arbiter position data!");
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Properties properties = new Properties();
        for (Map.Entry<class_5321<class_1937>,List<class_1923>> dimension: forcedWormChunks.entrySet()) {
            int i = 0;
            for (class_1923 pos: dimension.getValue()) {
                properties.setProperty("FCaX"+i+"in"+dimension.getKey().method_29177().method_12832(),String.valueOf(pos.field_9181));
                properties.setProperty("FCaZ"+i+"in"+dimension.getKey().method_29177().method_12832(),String.valueOf(pos.field_9180));
                i++;
            }
        }

        // FileOutputStream truncates the file, so positions released since the last write
        // disappear from it.
        try (OutputStream output = new FileOutputStream(dataFile)) {
            properties.store(output, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the file is missing; it returns true even after a read error.
     */
    public static boolean retrieveWormChunksFailsafe(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File dataFile = new File(worldDir, "wcf.properties");
        if (!dataFile.exists()) {
            return false;
        }
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(dataFile)) {
            properties.load(input);
            String worldName = world.method_27983().method_29177().method_12832();
            // Indexes are read from 0 upward and stop at the first missing x or z key, so at most
            // 10000 pairs are restored for this world's path.
            for (int i = 0; i < 10000; i++) {
                String xval = properties.getProperty("FCaX"+i+"in"+worldName, "NONE");
                String zval = properties.getProperty("FCaZ"+i+"in"+worldName, "NONE");
                if (xval.equals("NONE")||zval.equals("NONE")) {
                    break;
                }
                // A value that is not an integer throws NumberFormatException, which the
                // IOException handler does not catch.
                int cx = Integer.parseInt(xval);
                int cz = Integer.parseInt(zval);
                class_1923 pos = new class_1923(cx,cz);
                forcedWormChunks.get(world.method_27983()).add(pos);
                world.method_17988(pos.field_9181, pos.field_9180, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

}
