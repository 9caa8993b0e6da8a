/*
 * A slab-based block with a quarter-height collision shape, three extra boolean states and a block
 * entity. Entities moving through it raise block particles on the client, and on the server,
 * uninfected mobs in it target the nearest player and are infected. A ticker is attached only on
 * the server when CAN_SUMMON is set. Placing onto existing sludge can push that sludge up a block,
 * and mining is held to zero progress next to summoning sludge unless the difficulty is peaceful.
 */
package net.melnorel.block.sculk.sludge;

import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2482;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.melnorel.help.Utils;
import net.melnorel.mixin.BlockWithEntityInvoker;
import net.melnorel.registries.SculkWormBlocks;

import org.jetbrains.annotations.Nullable;

public class SculkSludgeBlock extends class_2482 implements class_2343 {
    /**
     * These reuse existing boolean properties from class_2741 rather than defining new ones.
     */
    public static final class_2746 CAN_SUMMON = class_2741.field_38423;
    public static final class_2746 LOCKED = class_2741.field_12502;
    public static final class_2746 WORM_OUT = class_2741.field_12522;
    /**
     * A layer 4 of 16 pixels thick across the full block footprint.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 4, 16);

    public SculkSludgeBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new block starts with all three flags false, on top of the slab defaults.
        this.method_9590(this.method_9564().method_11657(CAN_SUMMON, false).method_11657(LOCKED, false)
                .method_11657(WORM_OUT, false));
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SculkSludgeBlockEntity(pos, state);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Runs on the client only, on every fifth world tick, and only for entities with nonzero
        // velocity. Each particle is offset up to 0.5 either way in x and z, starts 0.5 above the
        // entity and drifts up at 0.1.
        if (world.method_8510()%5 == 0 && world.field_9236 && entity.method_5709() && !Utils.isVelocityZero(entity)) {
            double dx = world.field_9229.method_43057()/2 * (world.field_9229.method_43056() ? -1 : 1);
            double dz = world.field_9229.method_43057()/2 * (world.field_9229.method_43056() ? -1 : 1);
            world.method_8406(new class_2388(class_2398.field_11217, SculkWormBlocks.SCULK_SLUDGE.method_9564()),
                    entity.method_23317() + dx, entity.method_23318() + 0.5, entity.method_23321() + dz, 0, 0.1, 0);
        }

        // On the server, the entity is cast to class_1309 for the infection check, then to
        // class_1308 to set a target and infect it. The target is the nearest player within 64
        // blocks of the block, and none is set if no player is found.
        if (!world.field_9236 && entity.method_5709() && Utils.isUninfectedMob((class_1309) entity)) {
            class_1657 player = world.method_18459(pos.method_10263(), pos.method_10264(), pos.method_10260(), 64, true);
            if (player != null) ((class_1308) entity).method_5980(player);
            Utils.infectMob(world, (class_1308) entity);
        }
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type
    ) {
        // There is no ticker on the client or when CAN_SUMMON is false. checkType only hands back
        // the lambda when the given type is the sludge block entity type.
        return world.field_9236 || !state.method_11654(CAN_SUMMON) ? null :
                BlockWithEntityInvoker.checkType(type, SculkWormBlocks.SCULK_SLUDGE_BLOCK_ENTITY,
                        ((tickWorld, tickPos, tickState, tickEntity) ->
                                SculkSludgeBlockEntity.tick(tickWorld, tickPos, tickState,
                                        (SculkSludgeBlockEntity) tickEntity)
                        ));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The slab's own properties come from super, and the three flags are added after them.
        super.method_9515(builder);
        builder.method_11667(CAN_SUMMON);
        builder.method_11667(LOCKED);
        builder.method_11667(WORM_OUT);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_2680 existingState = ctx.method_8045().method_8320(blockPos);
        // When placing into a position that already holds sludge, the old state is moved up one
        // block if the block above can be passed through and the old state fits there. This
        // position then becomes the double slab type. If the old state cannot move, the existing
        // state is returned unchanged.
        if (existingState.method_27852(this)) {
            if (Utils.canPassThrough(ctx.method_8045().method_8320(blockPos.method_10084()).method_26204())
                    && ctx.method_8045().method_8628(existingState, blockPos.method_10084(), class_3726.method_16194())) {
                class_2680 stateToSet = this.method_9564().method_11657(field_11501, class_2771.field_12682);
                ctx.method_8045().method_8501(blockPos, stateToSet);
                ctx.method_8045().method_8501(blockPos.method_10084(), existingState);
                return stateToSet;
            }
            return existingState;
        } else {
            class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
            // A fresh placement is a bottom slab, waterlogged only when the fluid already there is
            // still water.
            return this.method_9564().method_11657(field_11501, class_2771.field_12681)
                    .method_11657(field_11502, fluidState.method_15772() == class_3612.field_15910);
        }
    }

    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // A breaking delta of 0 means mining never progresses.
        return !this.canBreakSludge(player.method_37908(), pos) ? 0 : super.method_9594(state, player, world, pos);
    }

    public boolean canBreakSludge(class_1937 world, class_2338 pos) {
        // On peaceful difficulty, sludge can always be broken.
        if (world.method_8407() == class_1267.field_5801) return true;
        boolean accept = true;
        // Breaking is refused if any neighbour in Utils.horizontals is sludge with CAN_SUMMON set,
        // or if this block has CAN_SUMMON set itself.
        for(class_2350 dir : Utils.horizontals()) {
            class_2680 state = world.method_8320(pos.method_10079(dir, 1));
            if (state.method_26204() == SculkWormBlocks.SCULK_SLUDGE && state.method_11654(CAN_SUMMON)) accept = false;
        }
        return accept && !world.method_8320(pos).method_11654(CAN_SUMMON);
    }

    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        // Drops exactly one item of this block, whatever the slab type, instead of using the
        // inherited drop logic.
        method_9577(world, pos, this.method_8389().method_7854());
    }
}
