/*
 * Grows one pillar of blocks step by step, with one block per call when instant is set and
 * otherwise only on even time values. Each step places class_2246.field_37568, or
 * SculkWormBlocks.ECHO_SHELL for pillars chosen as echo at construction. The cursor then moves up,
 * or at most once per pillar, with chance 1 in 4, to a random horizontal neighbour. Echo pillars
 * also place states from class_5778.method_33362 next to the new block. The pillar finishes after
 * height steps or when the cursor's state is not empty by method_26215.
 */
package net.melnorel.watcher.biome;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5778;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;

public class WatcherPillar {
    private final class_1936 world;
    private final int height;
    private boolean crooked;
    public boolean finished;
    private int tries;
    private class_2338 curPos;
    private final boolean echo;

    public WatcherPillar(class_1936 world, class_2338 pos, int height) {
        this.crooked = false;
        this.finished = false;
        this.tries = 0;
        this.world = world;
        this.height = height;
        this.curPos = pos;
        // One pillar in three uses ECHO_SHELL and the extra class_5778 placements.
        this.echo = world.method_8409().method_43048(3) == 0;
    }

    public void createPillar(long time, boolean instant) {
        if (this.curPos != null && !this.finished) {
            if (instant || time % 2L == 0L) {
                if (!this.world.method_8320(this.curPos).method_26215()) {
                    this.finished = true;
                    return;
                }

                this.world.method_8652(this.curPos, this.echo ? SculkWormBlocks.ECHO_SHELL.method_9564() : class_2246.field_37568.method_9564(), 2);
                // A crooked step only moves sideways, so the next block sits beside the previous
                // one rather than above it.
                if (!this.crooked && this.world.method_8409().method_43048(4) == 0) {
                    class_2350 dir;
                    if (this.echo) {
                        // The state is requested for the block above with face field_11033; a null
                        // result places nothing.
                        class_2680 newState = ((class_5778) class_2246.field_37569).method_33362(this.world.method_8320(this.curPos.method_10084()), this.world, this.curPos.method_10093(class_2350.field_11036), class_2350.field_11033);
                        if (newState != null) {
                            this.world.method_8652(this.curPos.method_10084(), newState, 2);
                        }
                    }

                    this.crooked = true;
                    dir = Utils.randomHorizontal();
                    this.curPos = this.curPos.method_10093(dir);
                } else {
                    // On a straight step, an echo pillar tries a side placement half the time, at
                    // a random horizontal neighbour with dir.method_10153() as the face.
                    if (this.world.method_8409().method_43048(2) == 0 && this.echo) {
                        class_2350 dir = Utils.randomHorizontal();
                        class_2680 newState = ((class_5778) class_2246.field_37569).method_33362(this.world.method_8320(this.curPos.method_10093(dir)), this.world, this.curPos.method_10093(dir), dir.method_10153());
                        if (newState != null) {
                            this.world.method_8652(this.curPos.method_10093(dir), newState, 2);
                        }
                    }

                    this.curPos = this.curPos.method_10084();
                }

                ++this.tries;
            }

            // Runs on every call, so a pillar with height 10 finishes right after its tenth placed
            // block.
            if (this.tries >= this.height) {
                this.finished = true;
            }

        }
    }
}
