/*
 * Grows a spiral palm from origin when the state at origin.method_10074() matches
 * class_2246.field_10340. After a clearance check, each loop pass climbs and turns the trunk by
 * screw, the first pass also lays two root runs, and a final pass adds one arm per
 * Utils.horizontals() direction with a drip under each complete arm. The worldGen flag picks the
 * block placed and what the three overrides give CustomSimpleFeature; draws made up front fix the
 * shape for the call.
 */
package net.melnorel.worldgen.features.feature;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.melnorel.help.Utils;
import net.melnorel.worldgen.features.SculkWormFeatures;
import net.melnorel.worldgen.features.feature.base.CustomSimpleFeature;

import org.jetbrains.annotations.Nullable;

public class TwistedPalmFeature extends CustomSimpleFeature {
    private final boolean worldGen;

    public TwistedPalmFeature(boolean worldGen) {
        this.worldGen = worldGen;
    }

    @Override
    protected @Nullable Pair<Integer, Integer> iterateForWG(class_2791 chunk) {
        // World-gen mode gets the deep dark band; otherwise null.
        return worldGen ? SculkWormFeatures.DEEP_DARK_RANGE : null;
    }

    @Override
    protected boolean useNormalGen() {
        return !worldGen;
    }

    @Override
    protected boolean bottomUpGen(class_5819 random) {
        // Always false outside world-gen mode; in it the answer is drawn from random on each call.
        return worldGen ? random.method_43057() < 0.7f : false;
    }

    @Override
    public boolean generate(class_5281 world, class_2338 origin, class_5819 random, class_2794 gen) {
        var ground = world.method_8320(origin.method_10074());

        if (ground.method_27852(class_2246.field_10340)) {
            var block = worldGen ? class_2246.field_10010 : class_2246.field_10306;
            // Picks method_10160 or method_10170 for every turn of screw, so the whole tree twists
            // one way.
            var counter = random.method_43056();
            class_2350 screw = Utils.randomHorizontal();
            var pos = origin;
            boolean tallStart = random.method_43057() < 0.3f;
            boolean wide = random.method_43057() < 0.5f;
            // Bound 3 when wide, else 2; maxLoops sets both the checked height (maxLoops*3) and
            // the pass that places the crown.
            int maxLoops = 1+ random.method_43048(wide ? 3 : 2);

            // Runs before any setBlock here, so failure returns with none of this method's blocks
            // set; maxLoops 2 checks offsets 0 to 5 from origin.
            for (short i = 0; i < maxLoops*3; i++) {
                if (!go(world, pos.method_10086(i))) return false;
            }


            boolean complete = false;
            short loops = 0;

            while (!complete) {
                setBlock(world, pos, block);

                // Two runs start beside pos, opposite screw and a turn from that, and each stops
                // at the first setBlockIfClear that returns false.
                if (loops <= 0) {
                    byte firstRun = (byte) (4 + random.method_43048(6));
                    for (byte i = 0; i < firstRun; i++) {
                        if (!setBlockIfClear(world, pos.method_10093(screw.method_10153()).method_10087(i), block)) break;
                    }
                    byte secondRun = (byte) (4 + random.method_43048(6));
                    for (byte i = 0; i < secondRun; i++) {
                        if (!setBlockIfClear(world, pos.method_10093(counter ? screw.method_10153().method_10160() : screw.method_10153().method_10170()).method_10087(i), block)) break;
                    }
                }

                pos = pos.method_10084();
                setBlock(world, pos, block);

                if (loops <= 0 && tallStart) {
                    pos = pos.method_10084();
                    setBlock(world, pos, block);
                }

                // With maxLoops 2, passes 0 to 2 build trunk and pass 3 places the crown.
                if (loops > maxLoops) {
                    var o = pos.method_25503();
                    var length = (short)(random.method_43057() < 0.3f ? 3 : 2);
                    for (var dir : Utils.horizontals()) {
                        boolean failedDir = false;
                        for (short l = 1; l <= length; l++) {
                            // o is reused per position; an arm stops at the first position go
                            // rejects, and only a full arm gets a drip.
                            o.method_16363(pos.method_10079(dir, l).method_10063());
                            if (!go(world, o)) {
                                failedDir = true;
                                break;
                            }
                            setBlock(world, o, block);
                        }

                        if (!failedDir) {
                            o.method_16363(pos.method_10079(dir, length + 1).method_10063());
                            short drip = (short)(1+random.method_43048(maxLoops > 2 ? 3 : 2));
                            for (short d = 0; d < drip; d++) {
                                o.method_33098(o.method_10264() - 1);
                                if (!go(world, o)) {
                                    break;
                                }
                                setBlock(world, o, block);
                            }
                        }
                    }

                    complete = true;
                    return true;
                }

                pos = pos.method_10093(screw);
                // Returning false here leaves every block already set in place.
                if (!go(world, pos)) {
                    complete = true;
                    return false;
                }
                setBlock(world, pos, block);
                screw = counter ? screw.method_10160() : screw.method_10170();

                pos = pos.method_10093(screw);
                setBlock(world, pos, block);

                // The first two passes of a wide tree take an extra block and turn, widening the
                // base.
                if (loops <= 1 && wide) {
                    pos = pos.method_10093(screw);
                    setBlock(world, pos, block);
                    screw = counter ? screw.method_10160() : screw.method_10170();

                    pos = pos.method_10093(screw);
                    setBlock(world, pos, block);
                }
                pos = pos.method_10084();
                screw = counter ? screw.method_10160() : screw.method_10170();
                loops++;
            }

            return false;
        }

        return false;
    }
}
