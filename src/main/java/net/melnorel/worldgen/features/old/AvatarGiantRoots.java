/*
 * Grows a thick root by moving a cursor position, core, one step per generateRoot call and
 * stamping a small slab of the chosen block around it. The cursor climbs at random until it passes
 * maxHeight, then may sink, and it drifts sideways along curDir and secondDir, which are rerolled
 * now and then. Each call advances the same instance state (intervals, core, done, heightReached),
 * so one instance traces one root across calls. Every write goes through setBlock, which clears
 * tall-plant halves and leaves tagged blocks alone.
 */
package net.melnorel.worldgen.features.old;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.melnorel.SculkWorm;

public class AvatarGiantRoots {
    private final class_1936 world;
    private final class_5819 random;

    private int intervals = 0;
    private Queue<class_2338> posQueue = new LinkedBlockingQueue<>();
    private double maxHeight;
    private class_2338 core;


    /**
     * Set once the end condition or the y floor stops the root, after which every generateRoot
     * call reports finished without drawing.
     */
    private boolean done = false;
    /**
     * Turns true the first time core rises above maxHeight and is never reset, which switches the
     * cursor from climbing to optional sinking.
     */
    private boolean heightReached = false;

    /**
     * secondDir, when not null, always comes from the other pair of directions than curDir, so the
     * two sideways drifts never cancel each other.
     */
    private class_2350 curDir;

    private class_2350 secondDir;

    private final class_2248 blockType;

    private final Predicate<class_2680> endCondition;

    public AvatarGiantRoots(class_1936 world, class_5819 random, class_2338 pos, int heightLimit, class_2248 material, Predicate<class_2680> endCondition) {
        this.world = world;
        this.random = random;
        // nextInt(10) adds 0 to 9 extra blocks. Starting at y = -40 with heightLimit 30, maxHeight
        // lands between -10 and -1.
        this.maxHeight = pos.method_10264() + heightLimit + random.method_43048(10);
        this.core = pos;
        this.curDir = getRandomDirection();
        this.secondDir = getValidLeanDirection(curDir);
        this.blockType = material;
        this.endCondition = endCondition;
    }

    /**
     * intervals is incremented before any check, so with length 50 the 50th call returns true
     * without drawing, and calls 1 to 49 each draw a slab. An early stop also returns true on the
     * call that detects it.
     */
    public boolean generateRoot(int length) {
        int min = 20;
        int max = length;
        intervals++;
        boolean finished = intervals >= max || done;
        if(!finished) {
            // The end condition is tested on the block at core before a slab is drawn there. Both
            // it and the y < -60 floor count only from step 20, so a root has at least 19 slabs
            // unless length ends it sooner.
            if((endCondition.test(world.method_8320(core)) || core.method_10264() < -60) && intervals >= min) {
                done = true;
                return true;
            }

            generateDisk(core, 1, 1, 1, blockType, null, intervals == 0);

            if(intervals % 2 == 0) {
                posQueue.add(core);
            }

            // Each climbing step has a 50% chance to move core one block along field_11036. The
            // height check follows the move, so the flag flips on the step that crosses maxHeight.
            if(!heightReached) {
                if(random.method_43056()) core = new class_2338(core.method_10093(class_2350.field_11036));
                if(core.method_10264() > maxHeight) heightReached = true;
            }
            else if((intervals >= 80 || random.method_43048(2) == 0) && random.method_43056()) {
                core = new class_2338(core.method_10093(class_2350.field_11033));
            }

            // On every tenth step, with chance 1/3, curDir is redrawn from the pair it is not in,
            // so the root turns sideways instead of reversing. secondDir then becomes a lean off
            // the new curDir with chance 2/3, or is cleared.
            if(intervals % 10 == 0 && random.method_43048(3) == 0) {
                curDir = getValidLeanDirection(curDir);
                if(random.method_43048(3) != 0) {
                    secondDir = getValidLeanDirection(curDir);
                }
                else {
                    secondDir = null;
                }
            }

            // The two axes move independently at 50% each, so one step can shift core by zero, one
            // or two blocks sideways. The new position is used on the next call.
            if(random.method_43056()) core = new class_2338(core.method_10093(curDir));
            if(secondDir != null && random.method_43056()) core = new class_2338(core.method_10093(secondDir));
        }
        return finished;
    }

    /**
     * Fills the box from pos - size to pos + size on x and z, bounds included, and from y - depth
     * up to y + depth - 1. With size 1 and depth 1 that is a 3x2x3 slab. The corner and edge
     * positions at -size and +size sit on its rim.
     */
    public void generateDisk(class_2338 pos, int size, int depth, int cuts,
                             class_2248 block, class_2248 replaceMaterial, boolean fillDown) {
        // When replaceMaterial is null, the rim overwrites use block itself, so cuts then makes no
        // visible difference.
        class_2248 blockReplace = block;
        if(replaceMaterial != null)
            blockReplace = replaceMaterial;
        for(int x = pos.method_10263()-size; x <= pos.method_10263()+size; x++){
            for(int z = pos.method_10260()-size; z <= pos.method_10260()+size; z++){
                for(int y = pos.method_10264()-depth; y < pos.method_10264()+depth; y++){
                    setBlock(x, y, z, block);

                    if(cuts >= 1) {
                        setBlock(pos.method_10263()-size,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()-size,  y, pos.method_10260()+size, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()+size, blockReplace);
                    }

                    // With size 1, cutSize is 0 and cutSize2 is -1. The cuts-2 writes then hit the
                    // middle of each edge, and the cuts-3 writes hit the centre and the four
                    // corners.
                    int cutSize = size - 1;
                    int cutSize2 = size - 2;
                    // These 1/3 rolls, and the 1/2 rolls below, are made once per inner loop
                    // iteration, so larger boxes give each rim position many chances to be
                    // replaced.
                    if(cuts >= 2 && random.method_43048(3) == 0) {
                        setBlock(pos.method_10263()-cutSize,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()+cutSize,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()-cutSize,  y, pos.method_10260()+size, blockReplace);
                        setBlock(pos.method_10263()+cutSize,  y, pos.method_10260()+size, blockReplace);
                        setBlock(pos.method_10263()-size,  y, pos.method_10260()-cutSize, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()-cutSize, blockReplace);
                        setBlock(pos.method_10263()-size,  y, pos.method_10260()+cutSize, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()+cutSize, blockReplace);
                    }
                    if(cuts >= 3 && random.method_43048(2) == 0) {
                        setBlock(pos.method_10263()-cutSize,  y, pos.method_10260()-cutSize, blockReplace);
                        setBlock(pos.method_10263()+cutSize,  y, pos.method_10260()-cutSize, blockReplace);
                        setBlock(pos.method_10263()-cutSize,  y, pos.method_10260()+cutSize, blockReplace);
                        setBlock(pos.method_10263()+cutSize,  y, pos.method_10260()+cutSize, blockReplace);

                        setBlock(pos.method_10263()-size,  y, pos.method_10260()-cutSize2, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()-cutSize2, blockReplace);
                        setBlock(pos.method_10263()-size,  y, pos.method_10260()+cutSize2, blockReplace);
                        setBlock(pos.method_10263()+size,  y, pos.method_10260()+cutSize2, blockReplace);

                        setBlock(pos.method_10263()-cutSize2,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()+cutSize2,  y, pos.method_10260()-size, blockReplace);
                        setBlock(pos.method_10263()-cutSize2,  y, pos.method_10260()+size, blockReplace);
                        setBlock(pos.method_10263()+cutSize2,  y, pos.method_10260()+size, blockReplace);
                    }
                    // For each position of the box, walks down from y - depth for at most 128
                    // blocks and stops at the first block that is not air. Each air block gets
                    // block, and the matching corner and edge positions get blockReplace, so the
                    // slab is propped down to whatever lies below.
                    if(fillDown) {
                        for(int i = 0; i < 128; i++) {
                            class_2338 downWood = new class_2338(x, y - depth - i, z);
                            // Only air is overwritten, so a column under a solid block ends at
                            // once and the fill never digs into terrain.
                            if(world.method_8320(downWood).method_26204() != class_2246.field_10124) break;
                            setBlock(downWood, block);
                            setBlock(pos.method_10263() - size, y - depth - i, pos.method_10260() - size, blockReplace);
                            setBlock(pos.method_10263() + size, y - depth - i, pos.method_10260() - size, blockReplace);
                            setBlock(pos.method_10263() - size, y - depth - i, pos.method_10260() + size, blockReplace);
                            setBlock(pos.method_10263() + size, y - depth - i, pos.method_10260() + size, blockReplace);

                            setBlock(pos.method_10263() - cutSize, y - depth - i, pos.method_10260() - size, blockReplace);
                            setBlock(pos.method_10263() + cutSize, y - depth - i, pos.method_10260() - size, blockReplace);
                            setBlock(pos.method_10263() - cutSize, y - depth - i, pos.method_10260() + size, blockReplace);
                            setBlock(pos.method_10263() + cutSize, y - depth - i, pos.method_10260() + size, blockReplace);

                            setBlock(pos.method_10263() - size, y - depth - i, pos.method_10260() - cutSize, blockReplace);
                            setBlock(pos.method_10263() + size, y - depth - i, pos.method_10260() - cutSize, blockReplace);
                            setBlock(pos.method_10263() - size, y - depth - i, pos.method_10260() + cutSize, blockReplace);
                            setBlock(pos.method_10263() + size, y - depth - i, pos.method_10260() + cutSize, blockReplace);
                        }
                    }
                }
            }
        }
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        //clear neighbouring halves of two-block-tall plants
        class_2248 current = getBlock(pos);
        // Plant halves above and below are cleared even when the block at pos turns out to be
        // protected by the tag check below.
        if(current instanceof class_2320) {
            if(world.method_8320(pos.method_10084()).method_26204() instanceof class_2320)
                world.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 2);
            if(world.method_8320(pos.method_10074()).method_26204() instanceof class_2320)
                world.method_8652(pos.method_10074(), class_2246.field_10124.method_9564(), 2);
        }

        // The tag is checked on the default state of the current block. Protected blocks are
        // skipped silently, so a slab can have holes where such blocks sit.
        if(current.method_9564().method_26164(SculkWorm.MODDED_FEATURES_CANNOT_REPLACE)) {
            return;
        }
        // Flag 2 notifies listeners of the change without triggering neighbour updates.
        world.method_8652(pos, block.method_9564(), 2);
    }
    public void setBlock(int x, int y, int z, class_2248 block) {
        class_2338 pos = new class_2338(x,y,z);
        setBlock(pos, block);
    }

    public class_2248 getBlock(class_2338 pos) {
        return world.method_8320(pos).method_26204();
    }

    public class_2350 getRandomDirection() {
        // nextInt(4) yields 0 to 3, so the fallback after the switch is not reached by this call.
        int choose = random.method_43048(4);
        // Picks each of the four constants with equal odds.
        switch(choose) {
            case 0:
                return class_2350.field_11043;
            case 1:
                return class_2350.field_11034;
            case 2:
                return class_2350.field_11035;
            case 3:
                return class_2350.field_11039;
        }
        return class_2350.field_11034;
    }

    /**
     * Returns a direction from the other pair at even odds. field_11034 or field_11039 gives
     * field_11043 or field_11035, and any other input gives field_11034 or field_11039.
     */
    public class_2350 getValidLeanDirection(class_2350 dir) {
        if(dir == class_2350.field_11034 || dir == class_2350.field_11039) {
            return random.method_43056() ? class_2350.field_11043 : class_2350.field_11035;
        }
        return random.method_43056() ? class_2350.field_11034 : class_2350.field_11039;
    }
}
