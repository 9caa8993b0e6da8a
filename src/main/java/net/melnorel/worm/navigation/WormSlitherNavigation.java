/*
 * Moves the worm on the surface through its entity navigation. pursueGoalAutomatically re-plans
 * toward the goal every 15 ticks or when the path is done, and raises fail when the worm has
 * barely moved across several re-plans. wander picks a random destination, or one pulled toward a
 * player, on a 40 to 59 call cooldown and records it as the goal. WormNavigationDirector reads
 * fail when deciding to burrow and clears it through resetSwitch.
 */
package net.melnorel.worm.navigation;

import net.minecraft.class_11;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5534;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.worm.SculkWormEntity;

public class WormSlitherNavigation {
    private final SculkWormEntity host;
    private class_11 path = null;
    private int wanderCooldown = 0;
    private int tooSlowTicks = 0;
    /**
     * Position at the previous re-plan, used to measure progress between re-plans.
     */
    private class_243 prevMotionPos;
    /**
     * Once set, pursuit stops on every call until the flag is cleared from outside.
     */
    public boolean fail = false;

    public WormSlitherNavigation(SculkWormEntity mob) {
        host = mob;
        prevMotionPos = mob.method_19538();
    }

    public void pursueGoalAutomatically() {
        class_2338 pos = host.getGoalPos();
        // With no goal, a reached goal, shooting or a failure, the navigation is stopped and the
        // path is dropped.
        if (pos == Utils.effectivelyNull || pos == null || reachedTarget() || host.getShooting() || fail) {
            host.method_5942().method_6340();
            path = null;
            return;
        }
        if (host.getInvestigationPhase() == 1) {
            if (host.canSeeAndNotStuck(pos)) {
                // In phase 1, seeing the goal for more than 200 checks moves the worm to phase 2.
                if (reachedTarget() || host.canSeeSearchTargetTicks++ > 200) {
                    enterStage2();
                }
            }
        }
        boolean updatePath = host.field_6012 % 15 == 0;
        if (path == null || path.method_46() || updatePath) {
            // Aims half a block lower than the goal's vector.
            class_243 vec = Utils.convertBlockPosToVec(pos).method_1031(0, -0.5, 0);
            class_11 newPath = host.method_5942().method_6352(vec.field_1352, vec.field_1351, vec.field_1350, 0);
            if (newPath == null || newPath.method_46()) {
                path = null;
                return;
            }
            path = newPath;
            host.method_5942().method_6334(path, 1.5);

            // Moving less than 0.2 blocks between re-plans counts as slow. The count is reset only
            // when fail is raised, so the fourth slow re-plan raises fail.
            if (Utils.distanceXYZ(prevMotionPos, host.method_19538()) < 0.2) {
                tooSlowTicks++;
                if (tooSlowTicks > 3) {
                    tooSlowTicks = 0;
                    fail = true;
                    return;
                }
            }
            prevMotionPos = host.method_19538();
        }
    }

    public void wander(boolean pull, int range) {
        if (wanderCooldown == 0 || reachedTarget()) {
            // Picks a random spot with the given horizontal range and a vertical range of range /
            // 1.5, for example 15 and 10. If none is found, this call returns before the cooldown
            // is lowered.
            class_243 wanderVec = class_5534.method_31527(host, range, (int) (range / 1.5));
            if (wanderVec == null)
                return;
            class_2338 pos = host.pullToPlayer(20);
            class_243 vec = (pull && pos != null) ? Utils.convertBlockPosToVec(pos) : wanderVec;
            path = host.method_5942().method_6352(vec.field_1352, vec.field_1351, vec.field_1350, 1);
            boolean noPath = path == null;
            // If the pulled target has no path, the random spot is used instead and recorded as
            // the goal.
            if (noPath) {
                path = host.method_5942().method_6352(wanderVec.field_1352, wanderVec.field_1351, wanderVec.field_1350, 1);
            }
            if (path != null) {
                host.method_5942().method_6334(path, 1.0);
                wanderCooldown = 40 + host.method_6051().method_43048(20);
                host.setGoalPos(BP.of(noPath ? wanderVec : vec));
            }
        }
        // Lowered once per call; reaching the target bypasses the cooldown.
        if (wanderCooldown > 0)
            wanderCooldown--;
    }

    public boolean reachedTarget() {
        return host.getGoalPos() != Utils.effectivelyNull && host.reachedCurrentTarget();
    }

    public void enterStage2() {
        host.setInvestigationPhase(2);
        host.canSeeSearchTargetTicks = 0;
    }

}
