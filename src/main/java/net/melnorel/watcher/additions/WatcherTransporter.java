/*
 * Moves a sculk sludge structure from one block position to another and reshapes the ground around
 * both ends. While any old structure remains, each call to transport dissolves it step by step,
 * spreads through the class_7128 spreader at both ends, and sometimes grows a WatchersDomain
 * micro-biome. After that it builds the new structure until it is complete. tick advances the
 * spreader at the sludge's own position. canTransport tests whether a destination can host the
 * structure.
 */
package net.melnorel.watcher.additions;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_7128;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.help.Materials;
import net.melnorel.help.Utils;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.watcher.biome.WatchersDomain;

public class WatcherTransporter {
    private final SculkSludgeBlockEntity sludge;
    private final class_1937 world;
    private final class_7128 spreader;
    /**
     * Counts transport calls; once past 80, each call also places class_2246.field_37568 at from
     * and at four of its neighbours.
     */
    private int time;
    private final WatchersDomain biome;

    public WatcherTransporter(SculkSludgeBlockEntity sludge) {
        this.time = 0;
        this.world = sludge.method_10997();
        this.sludge = sludge;
        this.spreader = class_7128.method_41478();
        this.biome = new WatchersDomain(this.world);
    }

    public void tick() {
        this.spreader.method_41479(this.world, this.sludge.method_11016(), this.world.method_8409(), true);
    }

    public void transport(class_2338 from, class_2338 to) {
        // Post-increment means the first 81 calls (time 0 to 80) skip the placement, and the 82nd
        // call and later ones place the blocks.
        if (this.time++ > 80) {
            this.world.method_8501(from, class_2246.field_37568.method_9564());
            this.world.method_8501(from.method_10078(), class_2246.field_37568.method_9564());
            this.world.method_8501(from.method_10067(), class_2246.field_37568.method_9564());
            this.world.method_8501(from.method_10072(), class_2246.field_37568.method_9564());
            this.world.method_8501(from.method_10095(), class_2246.field_37568.method_9564());
        }
        // Both structure states are read before this call changes anything, so dissolveStructure
        // learns whether the new structure was already complete.
        boolean doneWithNew = SculkSludgeBlockEntity.hasCompletedStructure(this.world, to);
        boolean doneWithOld = !SculkSludgeBlockEntity.hasAnyStructure(this.world, from);
        if (!doneWithOld) {
            SculkSludgeBlockEntity.dissolveStructure(this.world, from, doneWithNew);
            this.spread(from, 4, 2);
            this.spread(to, 4, 12);
            // Growth always runs when there is no transfer target, and otherwise with chance 1 in
            // 4; rarity 1 makes createMicroBiome's own roll always pass.
            if (this.sludge.getTransferTarget() == null || this.world.field_9229.method_43048(4) == 0) {
                this.biome.createMicroBiome(to, from, 1);
            }
        }

        if (!doneWithNew) {
            // Copies the sludge's target, investigation cooldown, pursuit start, health and summon
            // fields into the new structure, with from passed along.
            SculkSludgeBlockEntity.makeStructure(this.world, to, this.sludge.getTransferTarget(), from, this.sludge.getInvestigationCooldown(), this.sludge.getPursuitStart(), this.sludge.getHealth(), this.sludge.crulkSummoned, this.sludge.summonerId);
        }

    }

    public void spread(class_2338 pos, int range, int strength) {
        // Acts only on world ticks divisible by 10. The origin sits above pos, moved by four
        // separate random amounts in 0 to range-1 through method_10089, method_10088, method_10076
        // and method_10077. strength goes to method_41482 unchanged: transport uses 2 at the old
        // end and 12 at the new.
        if (this.world.method_8510() % 10L == 0L) {
            this.spreader.method_41482(pos.method_10084().method_10089(this.world.method_8409().method_43048(range)).method_10088(this.world.method_8409().method_43048(range)).method_10076(this.world.method_8409().method_43048(range)).method_10077(this.world.method_8409().method_43048(range)), strength);
        }

    }

    public boolean canTransport(class_2338 pos) {
        if (!SculkWatcherEntity.canBreakBlockAtPos(this.world, pos)) {
            return false;
        } else if (Utils.canPassThrough(this.world.method_8320(pos).method_26204())) {
            return false;
        } else if (!this.sludge.isValidForTransport(pos)) {
            return false;
        } else if (Materials.isLeaves(this.world.method_8320(pos))) {
            return false;
        } else {
            // The two positions one and two steps up by method_10086 must both report
            // method_26215.
            for (int i = 1; i < 3; ++i) {
                class_2338 upPos = pos.method_10086(i);
                if (!this.world.method_8320(upPos).method_26215()) {
                    return false;
                }
            }

            // Every direction except class_2350.field_11036 and field_11033 must lead to a
            // breakable block that is not pass-through.
            for (class_2350 dir : class_2350.values()) {
                if (dir != class_2350.field_11036 && dir != class_2350.field_11033) {
                    class_2338 offset = pos.method_10093(dir);
                    if (!SculkWatcherEntity.canBreakBlockAtPos(this.world, offset) || Utils.canPassThrough(this.world.method_8320(offset).method_26204())) {
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
