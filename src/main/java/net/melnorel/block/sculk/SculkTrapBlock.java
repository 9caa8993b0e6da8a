/*
 * Launches an entity that stands centred on top of the trap: the upward value comes from the block
 * underneath, and the sideways push is either random or, for class_1548 entities, aimed using the
 * nearest player. Each launch spawns particles on the server, plays two sounds and emits a game
 * event. It also sets BLOOM and schedules a block tick 90 ticks later that clears it, so BLOOM
 * blocks any second launch until then and drives the 15-or-0 output of method_9524. DISARMED skips
 * the random height cut, zeroes the random push and lets infected entities trigger the trap.
 */
package net.melnorel.block.sculk;

import net.minecraft.class_1297;
import net.minecraft.class_1548;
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
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_7227;
import net.melnorel.help.Materials;
import net.melnorel.help.Utils;

import org.jetbrains.annotations.Nullable;

public class SculkTrapBlock extends class_2248 {
    /**
     * Outline box runs from 0 to 15.5 on each axis, half a unit short of a full block on the
     * positive sides.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 15.5, 15.5, 15.5);

    /**
     * Both reuse built-in boolean properties; the constructor makes a new trap disarmed and not
     * blooming.
     */
    public static final class_2746 DISARMED = class_2741.field_12553;
    public static final class_2746 BLOOM = class_2741.field_37651;

    public SculkTrapBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(((this.method_9564()).method_11657(DISARMED, true)).method_11657(BLOOM, false));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // center is true when the horizontal distance between the vector made from pos and the
        // entity's position is under 0.4; which point of the block that vector names depends on
        // Utils.convertBlockPosToVec.
        boolean center = Utils.distanceXZ(Utils.convertBlockPosToVec(pos), entity.method_19538()) < 0.4;
        class_2248 down = world.method_8320(pos.method_10074()).method_26204();
        // Wool or mud directly below turns the trap off entirely, whatever its state.
        boolean suppress = Materials.isWool(down.method_9564()) || Materials.isMud(down.method_9564());
        //triggers for entities centered on top; infected entities only trigger a disarmed trap
        if (entity != null && entity.method_23318() >= pos.method_10264() + 0.95 && center && !suppress) {
            // BLOOM still set means the trap fired less than 90 ticks ago, so it stays inert until
            // method_9588 clears it.
            if (!state.method_11654(BLOOM) && (!Utils.isInfected(entity) || state.method_11654(DISARMED))) {
                boolean slime = down == class_2246.field_10030;
                boolean honey = down == class_2246.field_21211;
                boolean deep = down == class_2246.field_38420;
                // The first match wins, in this order: 8.0 over field_38420, 2.1 over the block
                // tested as slime, 1.0 over the one tested as honey, otherwise 1.5.
                float height = deep ? 8.0f : slime ? 2.1f : honey ? 1.0f : 1.5f;
                if (!state.method_11654(DISARMED)) {
                    // An armed trap subtracts a random float divided by 3; a draw of 0.6 turns the
                    // default 1.5 into 1.3.
                    height -= (world.method_8409().method_43057() / 3);
                }
                // Particles are spawned only when field_9236 is false, which is also what makes
                // the cast to class_3218 hold.
                if (!world.field_9236) {
                    for (int i = 0; i < 10; i++) {
                        // dx and dz are each a random float halved and given a random sign; a draw
                        // of 0.6 with the negative sign gives -0.3.
                        double dx = (world.field_9229.method_43057()/2.0f)*(world.field_9229.method_43056()?-1:1);
                        double dz = (world.field_9229.method_43057()/2.0f)*(world.field_9229.method_43056()?-1:1);
                        ((class_3218) world)
                                .method_14199(class_2398.field_11237, pos.method_10263() + 0.5 + dx, pos.method_10264() + 1.5, pos.method_10260() + 0.5 + dz, 0,
                                        0.4, 0.0, 0.0, 0.00);
                        // Only the first five of the ten iterations also spawn the class_7227
                        // particle, which is built from a random float.
                        if (i < 5) {
                            ((class_3218) world).method_14199(
                                    new class_7227(world.field_9229.method_43057()), pos.method_10263() + 0.5 + dx, pos.method_10264() + 1.5,
                                    pos.method_10260() + 0.5 + dz, 0, 0, 0.0, 0.0, 0.00);
                        }
                    }
                }
                // Both sounds use 1.8 plus a random float as pitch; the second is played at volume
                // 5.
                Utils.playSound(null, world, pos, class_3417.field_15231, class_3419.field_15250, 1f, 1.8f + world.field_9229.method_43057());
                Utils.playSound(null, world, pos, class_3417.field_37364, class_3419.field_15250, 5f, 1.8f + world.field_9229.method_43057());

                // A disarmed trap multiplies the random push by 0, so the entity keeps only its
                // own x and z values.
                float multi = state.method_11654(DISARMED) ? 0 : .4f;
                // multi only reaches getProperCompass, so a class_1548 entity aimed at a player is
                // pushed even when the trap is disarmed.
                class_241 speeds = entity instanceof class_1548 ? getMobTroll(world, entity, multi) : getProperCompass(world, multi);
                double x = entity.method_18798().field_1352 + speeds.field_1343;
                double z = entity.method_18798().field_1350 + speeds.field_1342;
                // The middle argument is height itself, not added to the entity's current value,
                // while x and z add the push to the current values from method_18798.
                entity.method_18800(x, height, z);
                entity.field_6037 = true;

                // A null entity sends alert down its BLOOM branch, which starts the 90-tick
                // cooldown.
                alert(state, world, pos, null);
                world.method_33596(entity, class_5712.field_28174, pos);
            }
        }
    }

    /**
     * With an entity, the work goes to the state's method_26178; without one, BLOOM is set and a
     * block tick is scheduled 90 ticks ahead so that method_9588 can clear it.
     */
    public static void alert(class_2680 state, class_1937 world, class_2338 pos, @Nullable class_1297 entity) {
        if (entity != null) {
            state.method_26178(world, pos, entity);
        } else {
            class_2680 newState = state.method_11657(BLOOM, true);
            world.method_8501(pos, newState);
            world.method_39279(pos, newState.method_26204(), 90);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Only clears BLOOM; a tick that arrives while BLOOM is already false changes nothing.
        if (state.method_11654(BLOOM)) {
            world.method_8501(pos, state.method_11657(BLOOM, false));
        }
    }

    private class_241 getProperCompass(class_1937 world, float multi) {
        // Each axis is a random float plus or minus 1: a draw of 0.3 with the negative sign gives
        // -0.7, and times 0.4 that becomes -0.28.
        float xx = world.field_9229.method_43057() + (world.field_9229.method_43056() ? -1 : 1);
        float zz = world.field_9229.method_43057() + (world.field_9229.method_43056() ? -1 : 1);
        xx = xx * multi;
        zz = zz * multi;
        return new class_241(xx, zz);
    }

    private class_241 getMobTroll(class_1937 world, class_1297 ent, float multi) {
        // Searches for a player within 24 of ent; if none is found, or method_7337 is true for the
        // one found, the random push is used instead.
        class_1657 player = world.method_18460(ent, 24);
        if (player == null || player.method_7337()) {
            return getProperCompass(world, multi);
        } else {
            // The speed is a fifth of the horizontal distance to the player, so 10 blocks gives
            // 2.0; Utils.getOppositeXZVelocitiesForDeflect then splits it into x and z parts using
            // the two positions.
            double creeperVelocity = Utils.distanceXZ(ent.method_19538(), player.method_19538()) * .2;
            class_243 speeds = Utils.getOppositeXZVelocitiesForDeflect(player.method_19538(), ent.method_19538(), creeperVelocity);
            return new class_241((float) speeds.field_1352, (float) speeds.field_1350);
        }

    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Both properties have to be registered here for the default state set in the constructor,
        // and every later method_11657 on them, to be accepted.
        builder.method_11667(DISARMED);
        builder.method_11667(BLOOM);
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(BLOOM) ? 15 : 0;
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) {
        // method_9577 runs only when the stack has field_9099 at level 1 or higher, and then it
        // receives this block's item.
        boolean hasSilkTouch = class_1890.method_8225(class_1893.field_9099, stack) > 0;
        if (hasSilkTouch) {
            method_9577(world, pos, this.method_8389().method_7854());
        }
    }
}
