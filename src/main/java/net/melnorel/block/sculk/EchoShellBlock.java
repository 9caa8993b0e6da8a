/*
 * Adds two boolean properties, ENABLED and LOCKED, which start as false and true. On a random
 * roll, method_9514 switches ENABLED on when the block above passes method_26215 and the spot is
 * dark. It then schedules a follow-up 150 ahead, plays a sound and, while LOCKED holds, calls
 * Utils.infectMob on a few nearby mobs. method_9588 switches ENABLED off, method_9496 emits a
 * particle while ENABLED is on, and method_9567 clears LOCKED outside the client flag.
 */
package net.melnorel.block.sculk;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7290;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;

import org.jetbrains.annotations.Nullable;

public class EchoShellBlock extends class_2248 {
    public EchoShellBlock(class_4970.class_2251 settings) {
        super(settings);

        // LOCKED starts true, so any state that method_9567 never rewrote keeps the infect branch
        // active.
        this.method_9590(this.method_9564()
                .method_11657(ENABLED, false)
                .method_11657(LOCKED, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ENABLED);
        builder.method_11667(LOCKED);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(ENABLED)) {
            // One particle at the top centre of the block (offsets 0.5, 1, 0.5) with zero
            // velocity, only while ENABLED.
            world.method_8494(new class_7290(1),
                    pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Counts as dark when world.method_23886() holds or the position above fails method_8311;
        // either one alone is enough.
        boolean dark = world.method_23886() || !world.method_8311(pos.method_10084());
        boolean locked = state.method_11654(LOCKED);
        // All four checks must hold. random.method_43048(4) == 0 gates the switch, and an already
        // enabled block skips the whole branch.
        if (!state.method_11654(ENABLED) && world.method_8320(pos.method_10084()).method_26215() && random.method_43048(4) == 0 && dark) {
            var enabled = state.method_11657(ENABLED, true);
            world.method_8501(pos, enabled);
            // Schedules a follow-up for this block 150 ahead; method_9588 is the override that
            // clears ENABLED again.
            world.method_39279(pos, enabled.method_26204(), 150);
            // Pitch is 0.8 plus a third of random.method_43057(), at volume 2.0.
            Utils.playSound(null, world, pos, SculkWorm.ECHO_SHELL_ECHO, class_3419.field_15245, 2.0f, 0.8f + random.method_43057() / 3);
            // Blocks whose LOCKED was cleared in method_9567 stop here, after the sound, without
            // infecting anything.
            if (!locked) return;
            // tries counts every mob looked at, infected or not, so returning at the fourth means
            // no more than three mobs from the box around pos grown by 12d are checked per
            // activation.
            int tries = 0;
            for(class_1308 ent : world.method_18467(class_1308.class, new class_238(pos).method_1014(12d))) {
                tries++;
                if(tries > 3) {
                    return;
                }
                // Only mobs that pass Utils.isUninfectedMob and fail Utils.inInvalidMode are
                // infected; the others still use up a try.
                if (Utils.isUninfectedMob(ent) && !Utils.inInvalidMode(ent)) {
                    Utils.infectMob(world, ent);
                }
            }
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // An already disabled state is left as is.
        if (state.method_11654(ENABLED)) {
            world.method_8501(pos, state.method_11657(ENABLED, false));
        }
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        // Drops one item from method_8389() whatever stack is passed in.
        method_9577(world, pos, method_8389().method_7854());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Runs only when world.field_9236 is false, and writes LOCKED false with flag 1.
        if (!world.field_9236) {
            world.method_8652(pos, state.method_11657(LOCKED, false), 1);
        }
    }

    /**
     * Static fields, so they are set when the class initialises, before the constructor reads
     * them.
     */
    public static final class_2746 ENABLED = class_2741.field_12515;
    public static final class_2746 LOCKED = class_2741.field_12502;
}
