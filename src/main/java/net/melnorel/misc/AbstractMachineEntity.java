/*
 * Base for large pathfinding mobs that keep a synced has-target flag and a synced point of
 * interest, switch between two poses depending on whether the route ahead is blocked, and drive
 * named SimpleAnimation objects each tick. On the server, method_5773 picks up the nearest player
 * as a target, re-checks the pose every 40 ticks along the first nodes of the current path, and
 * keeps HAS_TARGET in step with method_5968. On the client it hands off to clientTick. Subclasses
 * supply clientTick, runSimpleAnimations, the speeds and the attack sound, and register animations
 * with addAnimation.
 */
package net.melnorel.misc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_9;
import net.minecraft.class_9316;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.misc.animator.basic.SimpleAnimation;

public abstract class AbstractMachineEntity extends class_1314 {
    public final class_1937 world;
    /**
     * When true, method_5697 skips the superclass push handling.
     */
    public boolean pushbackImmune = false;
    private final Map<String, SimpleAnimation> animations;
    /**
     * Overwritten with the sufficientlyBlocked result each time isBlocked gets past its box sweep.
     */
    public boolean prepareForSqueeze = true;
    public static final class_2940<Boolean> HAS_TARGET = class_2945.method_12791(AbstractMachineEntity.class, class_2943.field_13323);
    /**
     * Defaults to Utils.effectivelyNull rather than null; setPOI and hasPOI treat that value as no
     * POI.
     */
    public static final class_2940<class_2338> POI = class_2945.method_12791(AbstractMachineEntity.class, class_2943.field_13324);

    public AbstractMachineEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super((class_1299<? extends class_1314>) entityType, world);
        this.world = world;
        this.animations = new HashMap<>();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HAS_TARGET, false);
        builder.method_56912(POI, Utils.effectivelyNull);
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world) {
            protected class_13 method_6336(int range) {
                this.field_6678 = new class_14() {
                    public void method_12(class_1950 cachedWorld, class_1308 entity) {
                        this.field_49416 = new class_9316(cachedWorld, entity);
                        this.field_33 = entity;
                        this.field_32.clear();
                        // The node maker sets field_31, field_30 and field_28 from the constants
                        // 2.75f, 3.75f and 2.75f rather than from the entity passed to method_12,
                        // so path searches use these fixed values whatever the entity's current
                        // pose.
                        this.field_31 = class_3532.method_15375(2.75f);
                        this.field_30 = class_3532.method_15375(3.75f);
                        this.field_28 = class_3532.method_15375(2.75f);
                        entity.method_51504();
                    }
                };
                this.field_6678.method_15(false);
                return new class_13(this.field_6678, range);
            }
        };
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!world.method_8608()) {
            // Targets the nearest player, by a range of -1, whenever it has no target and that
            // player is not in an invalid mode.
            if (!Utils.inInvalidMode(world.method_18460(this, -1)) && !hasTarget()) {
                method_5980(world.method_18460(this, -1));
            }
            // Runs only on ticks where field_6012 is a multiple of 40, and only while navigation
            // has a current path.
            if (field_6012 % 40 == 0 && method_5942().method_6345() != null) {
                if (Utils.isVelocityZero(this)) {
                    // Early return: on such a tick, the HAS_TARGET sync and the animation loop
                    // below are skipped as well.
                    method_18380(class_4050.field_18081);
                    return;
                }
                class_11 path = method_5942().method_6345();
                // Looks at no more than nine nodes (indices 0 to 8). In field_18076, a blocked
                // node switches to field_18081 and ends the scan. In field_18081, an unblocked
                // node switches back and the scan continues, so a later blocked node can flip the
                // pose again.
                for (int i = 0; i < path.method_38() && i <= 8; i++) {
                    class_9 node = path.method_40(i);
                    if (method_41328(class_4050.field_18076) && isBlocked(node.method_35496()) ) {method_18380(class_4050.field_18081); break;}
                    if (method_41328(class_4050.field_18081) && !isBlocked(node.method_35496())) method_18380(class_4050.field_18076);
                }
            }
            // HAS_TARGET is only corrected here. It goes false when the target is gone or in an
            // invalid mode, and true when a valid target exists.
            if (hasTarget()) {
                if (method_5968() == null || Utils.inInvalidMode(method_5968())) method_5841().method_12778(HAS_TARGET, false);
            } else {
                if (method_5968() != null && !Utils.inInvalidMode(method_5968())) method_5841().method_12778(HAS_TARGET, true);
            }
        } else {
            clientTick();
        }

        // Runs on both sides. Each animation that is not idle is advanced with run() before
        // runSimpleAnimations receives its name.
        if (animations.isEmpty()) return;
        for (String name : animations.keySet()) {
            SimpleAnimation animation = animations.get(name);
            if (!animation.idle()) {
                animation.run();
                runSimpleAnimations(name, animation);
            }
        }
    };

    protected abstract void clientTick();

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
    }

    public final Map<String, SimpleAnimation> getAnimations() {
        return animations;
    }

    protected void addAnimation(String name, SimpleAnimation anim) {
        animations.put(name, anim);
    }

    protected abstract void runSimpleAnimations(String name, SimpleAnimation animation);
    public abstract float getWalkingSpeed();
    public abstract float getSneakingSpeed();
    public abstract class_3414 getAttackSound();

    public float renderOffsetForClimbing() { return 1.5f; }
    public int method_5850() { return 30; }
    public void playSound(class_3414 event, float vol) {
        // Pitch is 0.8 plus a third of a random float; a draw of 0.6 gives 0.8 + 0.2 = 1.0.
        this.method_5783(event, vol, 0.8f + this.field_5974.method_43057() / 3.0f);
    }
    @Override
    public void method_5697(class_1297 entity) {
        // Pushing is skipped while method_6113 is true or pushbackImmune is set.
        if (!method_6113() && !pushbackImmune) super.method_5697(entity);
    }
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage from these two sources of world.method_48963(), matched by identity, is refused
        // with false.
        if (source == world.method_48963().method_48827() || source == world.method_48963().method_48822()) return false;
        return super.method_5643(source, amount);
    }
    @Override
    public boolean method_18395(class_1309 target) {
        if (Utils.inInvalidMode(target)) {
            return false;
        }
        return super.method_18395(target);
    }

    public float getFullSpeed() {
        // MachinePursueGoal uses this as the navigation speed.
        return 1.0f;
    }
    public boolean hasTarget() {
        return  field_6011.method_12789(HAS_TARGET);
    }
    public class_2338 getPOI() {
        return field_6011.method_12789(POI);
    }
    public void setPOI(class_2338 pos) {
        if (pos == null) pos = Utils.effectivelyNull;
        field_6011.method_12778(POI, pos);
    }
    public boolean hasPOI() {
        // Compares by reference, so only the Utils.effectivelyNull instance itself counts as
        // absent; an equal position held in another object counts as a POI.
        return getPOI() != Utils.effectivelyNull && getPOI() != null;
    }

    protected float angleForLerp(final float prev, final float val, float tick) {
        return class_3532.method_17821(tick, prev, val);
    }
    public boolean method_5974(double distanceSquared) { return false; }
    public boolean method_17326() { return true; }
    public boolean method_5947() { return true; }

    @Override
    public class_4048 method_55694(class_4050 pose) {
        // Gives field_18081 fixed 1.75 by 2.75 dimensions; every other pose keeps the superclass
        // size.
        return pose == class_4050.field_18081 ? class_4048.method_18384(1.75f, 2.75f) : super.method_55694(pose);
    }

    private boolean isBlocked(class_243 node) {
        class_238 box = this.method_5829();
        // The offset from the entity to the node, plus half of each box extent. It is cut into i
        // equal steps so the box can be swept toward the node.
        class_243 vec3d = new class_243(node.field_1352 - this.method_23317() + box.method_17939() / 2.0, node.field_1351 - this.method_23318() + box.method_17940() / 2.0, node.field_1350 - this.method_23321() + box.method_17941() / 2.0);
        // i is the offset length divided by the box's method_995 value, rounded up with
        // method_15384: length 5 over 2 gives 3 steps of a third each. A zero-length offset gives
        // i = 0, which skips the sweep so sufficientlyBlocked alone decides.
        int i = class_3532.method_15384(vec3d.method_1033() / box.method_995());
        vec3d = vec3d.method_1021(1.0f / (float)i);
        for (int j = 1; j <= i; ++j) {
            box = box.method_997(vec3d);
            // If world.method_8587 holds for any shifted box, the check ends as not blocked, and
            // prepareForSqueeze keeps its previous value.
            if (world.method_8587(this, box)) return false;
        }
        boolean yep = sufficientlyBlocked(BP.of(node));
        prepareForSqueeze = yep;
        return yep;
    }

    private boolean sufficientlyBlocked(class_2338 pos) {
        class_2350 dir = method_5755();
        class_2350 rightDir = dir.method_10170();
        class_2350 leftDir = dir.method_10160();
        boolean rightBlocked = false;
        boolean leftBlocked = false;

        // First test: one layer three blocks above pos, across the box's x and z span. The (int)
        // casts truncate toward zero and the bounds exclude the last block, so minX 10.3 and maxX
        // 12.1 scan x = 10 and 11. Any impassable block here counts as blocked.
        for (int xx = (int) this.method_5829().field_1323; xx < this.method_5829().field_1320 - 1; xx++) {
            for (int zz = (int) this.method_5829().field_1321; zz < this.method_5829().field_1324 - 1; zz++) {
                class_2338 pp = BP.of(xx, pos.method_10086(3).method_10264(), zz);
                if (!Utils.canPassThrough(world.method_8320(pp).method_26204())) return true;
            }
        }
        // Second test: at each height below method_17682(), checks two blocks out along the
        // method_10170 and method_10160 turns of the facing. The node counts as blocked only if
        // both sides hold an impassable block.
        for (int i = 0; i < method_17682(); i++) {
            if (!Utils.canPassThrough(world.method_8320(pos.method_10086(i).method_10079(rightDir, 2)).method_26204())) rightBlocked = true;
            if (!Utils.canPassThrough(world.method_8320(pos.method_10086(i).method_10079(leftDir, 2)).method_26204())) leftBlocked = true;
        }
        if (leftBlocked && rightBlocked) return true;
        return false;
    }

}
