/*
 * A waterloggable directional block whose behaviour lives mostly in CrulkBlockEntity. The block
 * keeps the flags BLOOM, RETRACTING, SUS_LVL and LOCKED, and its static helpers build and read the
 * state combinations the entity and other code use. It forwards player contact to the entity as
 * vibrations, and it asks the entity to fall when the block behind it stops being pathable.
 * spawnCrulk places a crulk that is configured from the start, and for summons links its entity to
 * a goal and a summoner id; method_9536 reports that id to WatcherAura when the block is replaced.
 */
package net.melnorel.block.sculk.crulk;

import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.melnorel.block.base.DirectionalBlock;
import net.melnorel.help.Utils;
import net.melnorel.mixin.BlockWithEntityInvoker;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.additions.WatcherAura;

import org.jetbrains.annotations.Nullable;

public class CrulkBlock extends DirectionalBlock implements class_2343 {
    /**
     * Full shapes are 10 units deep and sit against the face opposite DIRECTION: UP fills y 0 to
     * 10, DOWN fills y 6 to 16.
     */
    protected static final class_265 UP_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 10.0D, 16.0D);
    protected static final class_265 DOWN_SHAPE = class_2248.method_9541(0.0D, 6.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 EAST_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);
    protected static final class_265 WEST_SHAPE = class_2248.method_9541(6.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 10.0D);

    /**
     * The short shapes cover the same back face at 4 units deep.
     */
    protected static final class_265 SHORT_UP_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D);
    protected static final class_265 SHORT_DOWN_SHAPE = class_2248.method_9541(0.0D, 12.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 SHORT_EAST_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D);
    protected static final class_265 SHORT_WEST_SHAPE = class_2248.method_9541(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 SHORT_NORTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D);
    protected static final class_265 SHORT_SOUTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D);


    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * RETRACTING and SUS_LVL are created here; the other three flags reuse built-in properties.
     */
    public static final class_2746 RETRACTING = class_2746.method_11825("retracting");
    public static final class_2746 BLOOM = class_2741.field_37651;
    public static final class_2758 SUS_LVL = class_2758.method_11867("sus_lvl", 0, 3);
    public static final class_2746 LOCKED = class_2741.field_12502;

    //RETRACTING switches the outline to the short shapes
    //SUS_LVL is capped at 3

    public CrulkBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every added property gets a default so the default state is fully set: all flags false
        // and SUS_LVL 0.
        this.method_9590(((((this.method_9564())
                .method_11657(WATERLOGGED, false)
                .method_11657(RETRACTING, false)
                .method_11657(BLOOM, false))
                .method_11657(SUS_LVL, 0)))
                .method_11657(LOCKED, false));
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        // Keeps the parent's placement state and sets WATERLOGGED only when the fluid already at
        // the target position is field_15910.
        return super.method_9605(ctx)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        if (state.method_11654(WATERLOGGED)) {
            // A waterlogged crulk reports that fluid's state from method_15729(false) instead of
            // the parent's.
            return class_3612.field_15910.method_15729(false);
        }
        return super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // A fluid tick is scheduled at the fluid's own delay each time a neighbour changes
            // while the block is waterlogged.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        // Only a change at the position one step opposite DIRECTION counts; for a crulk facing
        // field_11036 that is the block below.
        if (neighborPos.equals(pos.method_10093(state.method_11654(DirectionalBlock.DIRECTION).method_10153()))) {
            class_2586 be = world.method_8321(pos);
            // setFalling only marks the entity; when the fall actually happens is left to
            // CrulkBlockEntity.
            if (be != null && be instanceof CrulkBlockEntity crulk && !CrulkBlockEntity.isPathable(world, neighborPos)) {
                //If the block behind the Crulk is not pathable, prepare to fall
                crulk.setFalling();
            }
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CrulkBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Server worlds tick the entity through CrulkBlockEntity.tick and client worlds through
        // tickClient, both checked against CRULK_BLOCK_ENTITY.
        return !world.field_9236 ? BlockWithEntityInvoker.checkType(type, SculkWormBlocks.CRULK_BLOCK_ENTITY, (level, pos, blockState, blockEntity) -> CrulkBlockEntity.tick(level, pos, blockState, (CrulkBlockEntity) blockEntity))
                : BlockWithEntityInvoker.checkType(type, SculkWormBlocks.CRULK_BLOCK_ENTITY, (level, pos, blockState, blockEntity) -> CrulkBlockEntity.tickClient(level, pos, blockState, (CrulkBlockEntity) blockEntity));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The block draws as a normal model; the eyes come from CrulkBlockEntityRenderer.
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // RETRACTING is tested before anything else, so a retracting crulk uses a short shape
        // whatever BLOOM is.
        if (state.method_11654(RETRACTING)) {
            switch (state.method_11654(CrulkBlock.DIRECTION)) {
                case field_11034:
                    return SHORT_EAST_SHAPE;
                case field_11039:
                    return SHORT_WEST_SHAPE;
                case field_11043:
                    return SHORT_NORTH_SHAPE;
                case field_11035:
                    return SHORT_SOUTH_SHAPE;
                case field_11033:
                    return SHORT_DOWN_SHAPE;
                // The one remaining direction, field_11036, takes the up-facing shape.
                default:
                    return SHORT_UP_SHAPE;
            }
        }
        switch (state.method_11654(CrulkBlock.DIRECTION)) {
            case field_11034:
                return EAST_SHAPE;
            case field_11039:
                return WEST_SHAPE;
            case field_11043:
                return NORTH_SHAPE;
            case field_11035:
                return SOUTH_SHAPE;
            case field_11033:
                return DOWN_SHAPE;
            default:
                return UP_SHAPE;
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(WATERLOGGED);
        builder.method_11667(BLOOM);
        builder.method_11667(RETRACTING);
        builder.method_11667(SUS_LVL);
        builder.method_11667(LOCKED);
    }

    @Override
    public boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        // Returns false for every path type, whatever the state.
        return false;
    }

    /**
     * All three state builders reset SUS_LVL to 0; active sets BLOOM with the given RETRACTING,
     * inactive clears both, and eye motion sets BLOOM without retracting.
     */
    public static class_2680 getActiveState(class_2680 state, boolean retracting) {
        return state.method_11657(BLOOM, true)
                .method_11657(RETRACTING, retracting)
                .method_11657(SUS_LVL, 0);
    }

    public static class_2680 getInactiveState(class_2680 state) {
        return state.method_11657(BLOOM, false)
                .method_11657(RETRACTING, false)
                .method_11657(SUS_LVL, 0);
    }

    public static class_2680 getEyeMotionState(class_2680 state) {
        return state.method_11657(BLOOM, true)
                .method_11657(RETRACTING, false)
                .method_11657(SUS_LVL, 0); //Reset Sus level
    }

    public static class_2680 increaseSusLvl(class_2680 state) {
        // 2 becomes 3 and 3 stays 3; without the min, the value 4 would fall outside the
        // property's range and be rejected.
        return state.method_11657(SUS_LVL, Math.min(3, state.method_11654(SUS_LVL) + 1));
    }

    public static class_2680 removeSusLvl(class_2680 state) {
        return state.method_11657(SUS_LVL, 0);
    }

    public static int getSusLvl(class_2680 state) {
        return state.method_11654(SUS_LVL);
    }

    public static boolean isRetracting(class_2680 state) {
        return state.method_11654(RETRACTING);
    }

    public static boolean isActive(class_2680 state) {return state.method_11654(BLOOM);}

    public static boolean isLocked(class_2680 state) {return state.method_11654(LOCKED);}

    /**
     * A non-null goalForSummon places the crulk active and retracting, then hands the goal and
     * summonerId to its entity; a null goal places it inactive and summonerId is dropped.
     * DIRECTION and LOCKED are applied in both cases.
     */
    public static void spawnCrulk(class_3218 world, class_2338 pos, class_2350 dir, @Nullable class_2338 goalForSummon, int summonerId, boolean locked) {
        class_2680 state = goalForSummon != null ? getActiveState(SculkWormBlocks.CRULK.method_9564(), true)
                : getInactiveState(SculkWormBlocks.CRULK.method_9564());
        world.method_8501(pos, state.method_11657(DirectionalBlock.DIRECTION, dir).method_11657(LOCKED, locked));
        if (goalForSummon != null) {
            // The cast expects method_8501 to have just created a CrulkBlockEntity at pos for the
            // new state.
            CrulkBlockEntity be = (CrulkBlockEntity) world.method_8321(pos);
            be.setSummoned(goalForSummon, summonerId);
        }
    }

    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // For a non-null player, each call passes the player's block position and straight-line
        // distance to the entity as a vibration, but only while the entity is INACTIVE.
        if(player != null) {
            CrulkBlockEntity be = (CrulkBlockEntity) world.method_8321(pos);
            if (be != null && be.getCrulkState() == CrulkBlockEntity.CrulkState.INACTIVE) {
                be.recieveVibration(player.method_24515(), player, (float) Utils.distanceXYZ(player.method_24515(), pos));
            }
        }
        return super.method_9594(state, player, world, pos);
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {

        // Entities for which method_31747 is true report only when the world time is divisible by
        // 40, such as 40, 80 or 120, which gives at most one vibration every 40 ticks.
        if (entity.method_31747() && world.method_8510() % 40 == 0) {
            CrulkBlockEntity be = (CrulkBlockEntity) world.method_8321(pos);
            if (be != null) {
                // The cast to class_1309 relies on every entity that passed method_31747 being of
                // that type.
                be.recieveVibration(entity.method_24515(), (class_1309) entity, (float) Utils.distanceXYZ(entity.method_24515(), pos));
            }
        }
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        // The block's own item drops through method_9577 only with field_9099 at level 1 or higher
        // on the stack.
        boolean hasSilkTouch = class_1890.method_8225(class_1893.field_9099, stack) > 0;
        if (hasSilkTouch) {
            method_9577(world, pos, this.method_8389().method_7854());
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs on the server only when the new state belongs to a different block, so changes to
        // this block's own properties never report a removal.
        if (!world.field_9236 && !newState.method_27852(state.method_26204())) {
            CrulkBlockEntity be = (CrulkBlockEntity) world.method_8321(pos);
            // A summonedFromId above 0 marks a summoned crulk; persist stops the removal from
            // being recorded in WatcherAura.
            if (be != null && be.summonedFromId > 0 && !be.persist) {
                WatcherAura.addCrulkRemoval(world, be.summonedFromId);
            }
        }
        // The parent is called last so the block entity can still be read above.
        super.method_9536(state, world, pos, newState, moved);
    }
}
