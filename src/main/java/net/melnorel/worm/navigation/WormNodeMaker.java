/*
 * Builds and follows a coarse route of waypoint nodes toward the worm's current target while it
 * burrows. apply runs once per tick. When the worm is not in a state that uses nodes, apply clears
 * the queue and publishes inactive through the USING_NODES tracked flag. Otherwise it rebuilds the
 * queue with resetPath when the queue is empty, when the target has moved more than 12 blocks, or
 * after 100 calls without reaching a node, and it pops the head once the worm is within 4 blocks
 * of it. On repeated rebuild failures, resetPath escalates to retreatAndReadjust and finally to
 * resetStage0.
 */
package net.melnorel.worm.navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.melnorel.help.Utils;
import net.melnorel.worm.SculkWormEntity;

public class WormNodeMaker {

    private final SculkWormEntity worm;
    private final class_3218 world;
    /**
     * Waypoints in visiting order; the head is the node the worm is currently steering to.
     */
    Queue<class_2338> nodes = new LinkedBlockingQueue<>();
    private int timeoutTicks = 0;
    private class_2338 nextNodePos;
    private boolean active = false;
    /**
     * Target at the last rebuild, compared with the current target to detect that it has moved.
     */
    private class_2338 prevCurrentTarget;
    /**
     * Calls since the head node was reached or the route was rebuilt; a value past 100 forces a
     * rebuild.
     */
    private int timeSinceLastNode = 0;
    /**
     * Retreats counted without a successful route in between; once it reaches 10, the next failed
     * rebuild resets the worm to stage 0.
     */
    private int totalFailures = 0;

    public WormNodeMaker(SculkWormEntity worm) {
        world = (class_3218) worm.world;
        this.worm = worm;
    }

    public void apply(int range) {
        if (worm.getCurrentTarget() == Utils.effectivelyNull)
            return;
        boolean cooldown = worm.getBiteCooldown() > 0 || worm.isGrabbing();
        // Nodes are used only while burrowing toward a target with a ready bite, with no grab,
        // detour, pillar climb or shot, and in an investigation phase other than 0. They are also
        // dropped while the worm is on the surface and can see the target.
        if (cooldown || worm.getInvestigationPhase() == 0 || worm.getDetourPos() != Utils.effectivelyNull
                || worm.isClimbingPillar() || !worm.isBurrowing() || worm.getShooting()
                || (!worm.getTunnelMode() && worm.canSeeAndNotStuck(worm.getCurrentTarget()))) {
            setNextNodePos(null);
            markInactive();
            if (!nodes.isEmpty()) {
                nodes.clear();
                timeSinceLastNode = 0;
            }
            return;
        }
        markActive();
        // True only when both an earlier target and a current one exist and they lie more than 12
        // blocks apart.
        boolean tooFar = (prevCurrentTarget == null) ? false
                : (worm.getCurrentTarget() == Utils.effectivelyNull) ? false
                : Utils.distanceXYZ(prevCurrentTarget, worm.getCurrentTarget()) > 12;
        boolean problem = tooFar || (timeSinceLastNode > 100);
        // The head is read again after a rebuild, so this tick steers to the new path's first node.
        class_2338 next = nodes.peek();
        if (nodes.isEmpty() || problem) {
            resetPath(range);
            prevCurrentTarget = worm.getCurrentTarget();
            next = nodes.peek();
        }
        if (next == null || nodes.isEmpty())
            return;
        setNextNodePos(next);
        timeSinceLastNode++;
        // Being within 4 blocks of the node counts as reaching it; popping it lets the next call
        // steer to the following node.
        if (Utils.distanceXYZ(worm.method_19538(), Utils.convertBlockPosToVec(nextNodePos)) < 4) {
            nodes.remove();
            timeSinceLastNode = 0;
        }
    }

    private void resetPath(int length) {
        nodes.clear();
        setNextNodePos(null);
        class_2338 pos = worm.method_24515();
        class_243 goal = Utils.convertBlockPosToVec(worm.getCurrentTarget());
        class_2338 lastPoint = pos;
        List<class_2338> tried = new ArrayList<>();
        // Horizontal gap allowed before climbing: the vertical gap, truncated, times 1.8, capped
        // at 70% of worm_range. A 10-block gap gives 18 unless the cap is lower.
        double dif = (int) Math.abs(goal.method_10214() - worm.method_23318());
        dif = Math.min((dif * 1.8), Utils.worm_range * 0.7);
        boolean successfulPath = false;
        for (int tries = 0; tries < length; tries++) {
            double prevDist = 10000;
            class_2338 nearest = null;
            for (class_2350 dir : class_2350.values()) {
                double dist = Utils.distanceXYZ(Utils.convertBlockPosToVec(pos.method_10093(dir)), goal);
                // extreme means the goal is more than 3 blocks above or below. In that case a
                // solid block above (going up) or two solid blocks below (going down) force a
                // straight vertical step.
                boolean extreme = Math.abs(goal.method_10214() - pos.method_10264()) > 3;
                boolean up = extreme && goal.method_10214() > pos.method_10264()
                        && !Utils.canPassThrough(world.method_8320(pos.method_10084()).method_26204());
                boolean down = extreme && goal.method_10214() < pos.method_10264()
                        && !Utils.canPassThrough(world.method_8320(pos.method_10074()).method_26204())
                        && !Utils.canPassThrough(world.method_8320(pos.method_10087(2)).method_26204());
                double xz = Utils.distanceXZ(goal, Utils.convertBlockPosToVec(pos));
                double xz2 = Utils.distanceXZ(goal, Utils.convertBlockPosToVec(pos.method_10093(dir)));
                boolean farButAccept = extreme && !up && !down && (xz2 > xz);
                // Up and down steps are always valid. Otherwise, when the step is near the goal's
                // height or already further than dif horizontally, the neighbour closest to the
                // goal wins. When the goal is far vertically but the step is within dif
                // horizontally, only steps that move horizontally away from the goal are accepted.
                boolean valid = up || down || ((xz2 > dif) || !extreme ? dist < prevDist : farButAccept);
                class_2350 fDir = up ? class_2350.field_11036 : down ? class_2350.field_11033 : dir;
                // tried stops the search from revisiting blocks; on a forced vertical step all six
                // directions give the same block, so only the first is accepted.
                if (valid && safeSpot(pos.method_10093(fDir)) && !tried.contains(pos.method_10093(fDir))) {
                    prevDist = dist;
                    nearest = pos.method_10093(fDir);
                    tried.add(nearest);
                }
            }
            if (nearest != null) {
                pos = nearest;
                // Only steps more than 4 blocks from the last recorded node are queued, which
                // keeps the route sparse.
                boolean tooClose = Utils.distanceXYZ(pos, lastPoint) <= 4;
                if (!tooClose) {
                    nodes.add(pos);
                    lastPoint = pos;
                }
                int dist = (int) Utils.distanceXYZ(Utils.convertBlockPosToVec(worm.method_24515()), goal);
                // The route succeeds once a step lands within a quarter of the worm's current
                // distance; for example, with the worm 40 away, a step under 10 away counts.
                if (prevDist < dist - (dist * 0.75)) {
                    successfulPath = true;
                }
                // The search stops early once a step lands within 5 blocks of the goal.
                if (prevDist < 5)
                    break;
            }
        }
        // After ten counted retreats, the next failed rebuild resets the worm to stage 0. While
        // pathTo reports the target as not SAFE, each failed rebuild raises timeoutTicks, and the
        // eleventh one retreats and counts a failure; the queue is cleared so the next call
        // rebuilds. A SAFE result clears both counters and keeps any nodes already found.
        if (!successfulPath) {
            if (totalFailures >= 10) {
                worm.resetStage0();
                timeoutTicks = 0;
                totalFailures = 0;
                return;
            }
            if (worm.pathTo(worm.method_24515(), worm.getCurrentTarget(), false) != SculkWormEntity.HazardType.SAFE) {
                if (timeoutTicks++ >= 10) {
                    worm.retreatAndReadjust(false);
                    timeoutTicks = 0;
                    totalFailures++;
                }
                nodes.clear();
            } else {
                timeoutTicks = 0;
                totalFailures = 0;
            }
            return;
        }
        timeoutTicks = 0;
        timeSinceLastNode = 0;
        totalFailures = 0;
    }

    public class_2338 getNextNodePos() {
        return nextNodePos;
    }

    private void setNextNodePos(class_2338 pos) {
        if (nextNodePos != pos) {
            nextNodePos = pos;
        }
    }

    private boolean safeSpot(class_2338 pos) {
        boolean safe = !Utils.canPassThrough(world.method_8320(pos.method_10074()).method_26204());
        return !Utils.isHazard(world.method_8320(pos).method_26204(), true) && safe;
    }

    /**
     * The tracked flag is written only when the state changes, so repeated calls send nothing new.
     */
    private void markActive() {
        if (!active) {
            active = true;
            worm.method_5841().method_12778(SculkWormEntity.USING_NODES, active);
        }
    }

    private void markInactive() {
        if (active) {
            active = false;
            worm.method_5841().method_12778(SculkWormEntity.USING_NODES, active);
        }
    }

    public boolean isActive() {
        return active;
    }

}
