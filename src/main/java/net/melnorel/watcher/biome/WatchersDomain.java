/*
 * Scatters class_2246.field_37568 blocks, disarmed SCULK_TRAP blocks and WatcherPillar growths
 * around a destination. createMicroBiome first advances every stored pillar. It then walks the
 * positions that class_2338.method_25996 yields for a 15, 10, 15 box around to. It skips one
 * position in four at random, plus any within distance 5 of to or from. The walk can end early, so
 * a call changes only a few blocks, while stored pillars keep growing on later calls.
 */
package net.melnorel.watcher.biome;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3481;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;

public class WatchersDomain {
    private final class_1937 world;
    private List<WatcherPillar> pillars;

    public WatchersDomain(class_1937 world) {
        this.pillars = new ArrayList<>();
        this.world = world;
    }

    public void makePillars() {
        Iterator<WatcherPillar> pillarIterator = this.pillars.iterator();

        while (pillarIterator.hasNext()) {
            WatcherPillar pillar = pillarIterator.next();
            // Passes world time without instant, so each pillar advances only when this runs on an
            // even tick.
            pillar.createPillar(this.world.method_8510(), false);
        }

    }

    public void createMicroBiome(class_2338 to, class_2338 from, int rarity) {
        this.makePillars();
        // With rarity 1 this always passes, since method_43048(1) returns 0.
        if (this.world.method_8409().method_43048(rarity) == 0) {
            Iterator<class_2338> iterator = class_2338.method_25996(to, 15, 10, 15).iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }

                class_2338 next = iterator.next();
                if (this.world.method_8409().method_43048(4) != 0 && !(Utils.distanceXYZ(to, next) < 5.0) && !(Utils.distanceXYZ(from, next) < 5.0)) {
                    if (this.world.method_8320(next).method_26204() != class_2246.field_37568) {
                        // A candidate must not be pass-through, must be exposed and tagged
                        // class_3481.field_37399, and must pass a 1-in-3 roll. One in nine
                        // candidates becomes a disarmed trap when the block above is passable.
                        if (!Utils.canPassThrough(this.world.method_8320(next).method_26204()) && Utils.isExposed(this.world, next) && this.world.method_8320(next).method_26164(class_3481.field_37399) && this.world.field_9229.method_43048(3) == 0) {
                            this.world.method_8501(next, this.world.field_9229.method_43048(9) == 0 && Utils.canPassThrough(this.world, next.method_10084()) ? SculkWormBlocks.SCULK_TRAP.method_9564().method_11657(SculkTrapBlock.DISARMED, false) : class_2246.field_37568.method_9564());
                            // After each replacement, a 1-in-5 roll ends the whole walk.
                            if (this.world.field_9229.method_43048(5) == 0) {
                                break;
                            }
                        }
                    } else if (this.world.method_8320(next.method_10084()).method_26215() && Utils.isExposedConsiderably(this.world, next.method_10084())) {
                        if (this.world.method_8409().method_43048(4) == 0) {
                            this.pillars.add(new WatcherPillar(this.world, next.method_10084(), 8 + this.world.method_8409().method_43048(5)));
                            break;
                        }

                        this.world.method_8501(next.method_10084(), class_2246.field_37568.method_9564());
                        break;
                    }
                }
            }

        }
    }
}
