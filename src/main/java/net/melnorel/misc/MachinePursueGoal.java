/*
 * A goal that walks an AbstractMachineEntity toward either its point of interest or its living
 * target, preferring the POI, and strikes a living target once within attackRange. The target is
 * re-read from the entity every tick, so a POI set mid-chase takes over at once. The path is
 * rebuilt on a schedule, ignored when its end is no closer to the target than the entity already
 * is, and nodes right beside the entity are skipped. method_6270 clears the target, path and
 * cooldown and stops navigation.
 */
package net.melnorel.misc;

import com.mojang.datafixers.util.Either;

import java.util.EnumSet;

import net.minecraft.class_11;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4050;
import net.melnorel.help.Utils;

public class MachinePursueGoal extends class_1352 {

    private Either<class_2338, class_1309> target;
    private class_11 path;
    private final float attackRange;
    /**
     * Ticks to wait between hits, taken from the constructor's attackDelay.
     */
    private final int attackSpeed;
    private int attackTicks = 0;
    private final AbstractMachineEntity dino;
    private final class_1937 world;
    public MachinePursueGoal(AbstractMachineEntity dino, float attackRange, int attackDelay) {
        this.dino = dino;
        this.world = dino.method_37908();
        this.attackRange = attackRange;
        this.attackSpeed = attackDelay;
        // Registers the two class_4134 controls this goal holds.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    public boolean method_6264() {
        if (!dino.hasPOI() && dino.method_5968() == null) return false;

        class_2338 poi = dino.getPOI();
        // A POI identical to Utils.effectivelyNull is treated as no POI.
        poi = poi == Utils.effectivelyNull ? null : poi;
        class_1309 targetEntity = dino.method_5968();
        if (poi == null && targetEntity == null) return false;
        if (poi != null) target = Either.left(poi);
        else if (targetEntity != null) target = Either.right(targetEntity);
        else return false;
        boolean found = false;
        if (target != null && (target.right().isPresent() || target.left().isPresent())) found = true;
        if (!found) return false;
        return true;
    }
    public void method_6269() {
        class_2338 pos = getBlockPos();
        if (pos == null) {
            target = null;
            return;
        }
        path = dino.method_5942().method_6348(pos, 0);
        dino.method_5942().method_6334(path, dino.getFullSpeed());
        // Paired with method_19540(false) in method_6270.
        dino.method_19540(true);
    }
    @Override
    public void method_6270() {
        this.target = null;
        this.path = null;
        this.attackTicks = 0;
        dino.method_5942().method_6340();
        dino.method_19540(false);
    }
    public boolean method_38846() {return true;}
    public boolean method_6266() {
        if (target == null) return false;
        // A POI target has no living part, so it always passes this check; the goal then ends only
        // when no position can be resolved.
        boolean validLiving = !hasLiving() || !Utils.inInvalidMode(getLiving());
        boolean validPos = getBlockPos() != null;

        return validLiving && validPos;
    }
    public void method_6268() {
        class_2338 poi = dino.getPOI();
        poi = poi == Utils.effectivelyNull ? null : poi;
        class_1309 targetEntity = dino.method_5968();
        if (poi != null) target = Either.left(poi);
        else if (targetEntity != null) target = Either.right(targetEntity);
        else {
            target = null;
            return;
        }


        // Cooldown example: with attackDelay 20, a hit sets attackTicks to 20, and the next hit
        // comes once this has counted it back to 0.
        if (attackTicks > 0) attackTicks--;

        class_2338 pos = getBlockPos();
        if (pos == null) {
            target = null;
            return;
        }

        if (reachedTarget()) {
            // At a POI, the entity stops, turns toward the block centre (pos plus 0.5 on each
            // axis) and waits there. A living target instead gets attack() and keeps being
            // followed.
            if (!hasLiving()) {
                dino.method_5942().method_6340();
                Utils.lookAtVec(dino, new class_243(pos.method_10263() + 0.5, pos.method_10264() +
                        (hasLiving() ? getLiving().method_18381(getLiving().method_18376()) : 0.5),
                        pos.method_10260() + 0.5), 30f, 80f, true);
                return;
            }
            attack();
        }

        // Rebuilds when there is no path, when it is finished, or when field_6012 hits a multiple
        // of 60 for paths longer than 40 nodes (40 otherwise). A 50-node path is refreshed at ages
        // 60, 120 and so on.
        if (path == null || path.method_46() || (dino.field_6012 % (path.method_38() > 40 ? 60 : 40) == 0)) {
            path = dino.method_5942().method_6348(pos, 0);
        }
        if (path == null || path.method_46() || invalidPath()) return;

        if (hasLiving()) Utils.lookAtVec(dino, getLiving().method_33571(), 80f, 80f, true);
        // Compared by reference, so navigation restarts only when the path object was replaced
        // above.
        if (dino.method_5942().method_6345() != path) {
            dino.method_5942().method_6334(path, dino.getFullSpeed());
        }
        // skip the current node once it is close enough to step over
        if (dino.method_5942().method_6345() != null && !dino.method_5942().method_6345().method_46() &&
                !dino.method_41328(class_4050.field_18081) && Math.abs(dino.method_5942().method_6345()
                .method_31032().method_10264() - dino.method_23318()) < dino.method_49476() + 1f &&
                Utils.distanceXZ(dino.method_5942().method_6345().method_31032(),
                        dino.method_24515()) < dino.method_17681() * 0.8
                && dino.method_5942().method_6345().method_39() < dino.method_5942()
                .method_6345().method_38()) {
            // Advances only when not in pose field_18081, the node's height is within
            // method_49476() + 1 of the entity's, its XZ distance is under 0.8 of method_17681()
            // (1.4 for a width of 1.75), and the current index is below the node count.
            dino.method_5942().method_6345().method_44();
        }
    }

    private boolean invalidPath() {
        class_2338 end = path.method_45().method_22879();
        // Both distances are cast to int before comparing. A path end 9.9 away and an entity 9.1
        // away both count as 9, so the path is rejected as not getting closer.
        int dist1 = (int) Utils.distanceXYZ(this.getBlockPos(), end);
        int dist2 = (int) Utils.distanceXYZ(this.getBlockPos(), dino.method_24515());
        return dist1 >= dist2;
    }


    private boolean reachedTarget() {
        class_2338 pos = getBlockPos();
        if (pos == null) return false;
        // Measured between block positions, so attackRange is checked against whole-block
        // coordinates.
        return Utils.distanceXYZ(dino.method_24515(), pos) < attackRange;
    }
    private void attack() {
        if (hasLiving()) {
            // Swings via method_6104 with class_1268.field_5808, hits with method_6121, restarts
            // the cooldown, and plays getAttackSound at volume 1.
            if (attackTicks <= 0) {
                dino.method_6104(class_1268.field_5808);
                dino.method_6121(getLiving());
                attackTicks = attackSpeed;
                dino.playSound(dino.getAttackSound(), 1.0f);
            }
        }

    }

    public class_2338 getBlockPos() {
        // Resolves the POI first, then the living target's current block position, else null.
        return hasBlockPos() ? target.left().get() : hasLiving() ? getLiving().method_24515() : null;
    }
    public boolean hasBlockPos() {
        return target != null && target.left().isPresent();
    }
    public boolean hasLiving() {
        return target != null && target.right().isPresent();
    }
    public class_1309 getLiving() {
        return hasLiving() ? target.right().get() : null;
    }

    private boolean go(class_2338 pos) {
        return Utils.canPassThrough(world, pos);
    }

}
