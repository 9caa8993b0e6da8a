/*
 * A class_5778 subclass with one extra boolean, CONDITIONAL, which starts false and is forced back
 * to false in method_9567. While CONDITIONAL is true, method_9548 gives a living, non-Sculked
 * entity a class_1294.field_5911 effect lasting 300, plays a sound and, when world.field_9236
 * holds, spawns particles. method_9576 sends the player through the same path. In that state both
 * tick overrides call dissolve, which replaces the block with class_2246.field_10124. The grower
 * returned by method_41432 relies on SculkSlimeGrowChecker to decide where growth may go.
 */
package net.melnorel.block.sculk;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.minecraft.class_7118;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worm.sculk.Sculked;

import org.jetbrains.annotations.Nullable;

public class SculkSlimeBlock extends class_5778 {

    /**
     * Gates both the contact effect and dissolve; while it is false the block ignores entities and
     * ticks.
     */
    public static final class_2746 CONDITIONAL = class_2741.field_12486;
    /**
     * Built per instance with the single grow type field_37598. The checker is an inner class that
     * needs SculkSlimeBlock.this, so it is created here rather than statically.
     */
    public class_7118 grower = new class_7118(new SculkSlimeGrowChecker(class_7118.class_7123.field_37598));

    public SculkSlimeBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(CONDITIONAL, false));
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        int effectTime = 300;
        // An entity that already has field_5911 is skipped, so the effect, sound and particles
        // fire once per effect period rather than on every contact.
        if(entity instanceof class_1309 livingEntity && !(entity instanceof Sculked) &&
                state.method_11654(CONDITIONAL) && !livingEntity.method_6059(class_1294.field_5911)) {
            // Duration 300 and amplifier 0, with both trailing flags true.
            livingEntity.method_6092(new class_1293(class_1294.field_5911, effectTime, 0, true, true));

            // Outside the world.field_9236 check, so this call runs on both sides, with pitch 0.7
            // plus a random value from world.field_9229.
            Utils.playSound(null, world, pos, class_3417.field_28083, class_3419.field_15245, 0.5f, 0.7f + world.field_9229.method_43057());

            if(world.field_9236) {
                // Five particles around the block centre. The sign of each random offset is chosen
                // separately for x and z, while y only rises above the centre.
                for(int i = 0; i < 5; i++) {
                    world.method_8406(class_2398.field_11226,
                            pos.method_10263() + 0.5 + world.field_9229.method_43057() * (world.field_9229.method_43056() ? -1 : 1),
                            pos.method_10264() + 0.5 + world.field_9229.method_43057(),
                            pos.method_10260() + 0.5 + world.field_9229.method_43057() * (world.field_9229.method_43056() ? -1 : 1),
                            0, 0, 0);
                }
            }
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Runs on both sides with no field_9236 check and overwrites the state in place, so a
        // freshly placed block has CONDITIONAL false.
        world.method_8501(pos, state.method_11657(CONDITIONAL, false));
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // The player is sent through the contact path first, then the parent method runs, so the
        // player gets the same effect and sound as an entity that touches the block.
        this.method_9548(state, world, pos, player);
        super.method_9576(world, pos, state, player);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Random and scheduled ticks behave the same, since both defer to dissolve.
        dissolve(state, world, pos, random);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        dissolve(state, world, pos, random);
    }

    private static void dissolve(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if(state.method_11654(CONDITIONAL)) {
            // A false CONDITIONAL leaves the block untouched. Otherwise it spawns class_2388
            // particles built from the current state at the bottom centre, then sets
            // class_2246.field_10124's default state at pos.
            world.method_14199(new class_2388(class_2398.field_11217, state), pos.method_10263() + 0.5, pos.method_10264(),
                    pos.method_10260() + 0.5, 2, 0, 0, 0, 0);
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }
    }

    public static int getDisolveTicks(class_5819 random) {
        // The result is 300 plus method_43048(200). A roll of 57, for example, gives 357.
        return 300 + random.method_43048(200);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(CONDITIONAL);
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        // Without a positive class_1893.field_9099 level on the breaking stack nothing drops; with
        // one, a single item from method_8389() drops.
        boolean hasSilkTouch = class_1890.method_8225(class_1893.field_9099, stack) > 0;
        if(hasSilkTouch) {
            method_9577(world, pos, method_8389().method_7854());
        }
    }

    @Override
    public class_7118 method_41432() {
        // Returns the public per-instance field, so replacing grower changes growth for this block
        // alone.
        return grower;
    }

    class SculkSlimeGrowChecker extends class_7118.class_7119 {
        private final class_7118.class_7123[] growTypes;


        public SculkSlimeGrowChecker(class_7118.class_7123... growTypes) {
            super(SculkSlimeBlock.this);
            this.growTypes = growTypes;
        }

        @Override
        public boolean method_41458(class_1922 world, class_2338 pos, class_2338 otherPos, class_2350 direction, class_2680 state) {
            // Looks one step past otherPos in direction. If that block is field_37571, field_37570
            // or field_10008, growth is refused outright.
            var blockState = world.method_8320(otherPos.method_10093(direction));
            if (!blockState.method_27852(class_2246.field_37571) && !blockState.method_27852(class_2246.field_37570) && !blockState.method_27852(class_2246.field_10008)) {
                // When pos and otherPos are 2 apart by method_19455, growth is refused if the
                // block behind pos, opposite to direction, passes method_26206 for direction.
                if (pos.method_19455(otherPos) == 2) {
                    var blockPos = pos.method_10093(direction.method_10153());
                    if (world.method_8320(blockPos).method_26206(world, blockPos, direction)) {
                        return false;
                    }
                }

                // Any non-empty fluid in state, or a class_2358 block, refuses growth.
                class_3610 fluidState = state.method_26227();
                if (!fluidState.method_15769()) {
                    return false;
                } else if (state.method_26204() instanceof class_2358) {
                    return false;
                } else {
                    // If state.method_45474() is true, growth is allowed without asking the
                    // parent; otherwise the parent's method_41458 decides.
                    return state.method_45474() || super.method_41458(world, pos, otherPos, direction, state);
                }

            } else {
                return false;
            }
        }

        public class_7118.class_7123[] method_41460() {
            // Returns the array passed to the constructor, which holds only field_37598 for the
            // grower built above.
            return this.growTypes;
        }

        public boolean method_41462(class_2680 state) {
            // Returns false only for SculkWormBlocks.SCULK_SLIME states; every other state passes.
            return !state.method_27852(SculkWormBlocks.SCULK_SLIME);
        }
    }
}
