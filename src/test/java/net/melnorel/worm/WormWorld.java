package net.melnorel.worm;

import java.util.List;
import java.util.stream.Collectors;

import net.melnorel.TestHost;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.worm.additions.GlobalWormTracker;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Worlds for the worm tests: a block of stone (x -20..20, y 10..40, z -20..20) and worms in it. */
final class WormWorld {
    private WormWorld() {
    }

    /**
     * Radius 20 gives the block the class comment names, x and z -20..20.
     */
    static class_3218 stone() {
        return stone(20);
    }

    /** Stone over x and z from -r to r, y 10 to 40. */
    static class_3218 stone(int r) {
        class_3218 world = TestHost.world();
        // The bounds are inclusive, so r = 20 fills 41 × 31 × 41 = 52,111 blocks, and r = 0 still
        // fills the 31-block column at x = z = 0.
        for (int x = -r; x <= r; x++)
            for (int y = 10; y <= 40; y++)
                for (int z = -r; z <= r; z++) world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 16);
        return world;
    }

    /** A worm spawned at (x, y, z) facing south, not yet ticked. */
    static SculkWormEntity worm(class_3218 world, double x, double y, double z) {
        SculkWormEntity worm = new SculkWormEntity(SculkWormEntities.MELNOREL, world);
        worm.method_5808(x, y, z, 0, 0);
        world.method_8649(worm);
        return worm;
    }

    /** A worm ticked past its first logic tick (segments laid). */
    static SculkWormEntity laid(class_3218 world, double x, double y, double z) {
        SculkWormEntity worm = worm(world, x, y, z);
        // Six ticks carry the worm past its first logic tick, so its segments already exist when
        // this returns.
        TestHost.tick(world, 6);
        return worm;
    }

    static List<SculkWormSegmentEntity> segments(class_3218 world) {
        // This gathers the segments of every worm in the world, not just one worm's.
        return world.getEntities().stream().filter(e -> e instanceof SculkWormSegmentEntity).map(e -> (SculkWormSegmentEntity) e).collect(Collectors.toList());
    }

    /** Drops this world's worms from the shared tracker list, so other tests' crulks don't find them. */
    static void forget(class_3218 world) {
        // Worlds are matched by identity, so only worms of this exact world object are dropped.
        GlobalWormTracker.wormList.removeIf(w -> w.world == world);
    }
}
