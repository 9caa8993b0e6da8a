/*
 * Chooses each tick between the worm's underground tunnel mode and surface slithering, and drives
 * the surface behaviour. handleTunnelSwitch uses solidSurfaceToBurrowInto and the blocks around
 * the worm to leave or enter tunnel mode. handleSlitherPathfinding may switch to burrowing every
 * 20 ticks, then handles vibrations and target stages, and hands movement to
 * WormSlitherNavigation. Both handlers share switchCooldown, which resetSwitch arms so the worm
 * does not flip modes back and forth. isDangerToWalk is the shared test for whether a path node is
 * risky on foot.
 */
package net.melnorel.worm.navigation;

import net.minecraft.class_11;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.melnorel.help.Utils;
import net.melnorel.worm.SculkWormEntity;

public class WormNavigationDirector {

    private final class_1937 world;
    private final SculkWormEntity worm;
    private final WormSlitherNavigation navigation;
    /**
     * Calls left before another switch may happen; each call of either handler lowers it by one,
     * and resetSwitch sets it to 80.
     */
    private int switchCooldown = 0;

    public WormNavigationDirector(SculkWormEntity worm) {
        this.worm = worm;
        world = worm.method_37908();
        navigation = new WormSlitherNavigation(worm);
    }

    public void handleTunnelSwitch() {
        SurfaceType surface = solidSurfaceToBurrowInto();
        // A hiss on surfacing needs a first segment whose tunnel transition time is at least 20;
        // the null check covers a worm that has no segments yet.
        boolean beenUnderGround = worm.segments[0] != null && worm.segments[0].getTunnelTransitionTime() >= 20;
        if (switchCooldown > 0)
            switchCooldown--;
        // True while WormNodeMaker is steering by nodes, which it publishes through this tracked
        // flag.
        boolean nodes = worm.method_5841().method_12789(SculkWormEntity.USING_NODES);
        if (worm.getTunnelMode()) {
            class_2248 inside = world.method_8320(worm.method_24515()).method_26204();
            class_2248 above = world.method_8320(worm.method_24515().method_10084()).method_26204();
            class_2248 above2 = world.method_8320(worm.method_24515().method_10086(2)).method_26204();
            boolean safe = false;
            // Scans the four horizontal neighbours and skips the vertical axis; safe turns true at
            // the first neighbour that is not passable.
            for (class_2350 dir : class_2350.values()) {
                if (dir.method_10166() == class_2350.class_2351.field_11052)
                    continue;
                class_2248 side = world.method_8320(worm.method_24515().method_10093(dir)).method_26204();
                boolean safeSpace = !Utils.canPassThrough(side);
                if (safeSpace) {
                    safe = true;
                    break;
                }
            }
            // Surfacing needs the worm's block and the two above it to be passable, plus either no
            // solid horizontal neighbour or no active node route. So while following nodes, open
            // air beside a wall keeps the worm tunnelling.
            boolean inSpace = Utils.canPassThrough(inside) && Utils.canPassThrough(above) && Utils.canPassThrough(above2)
                    && (!safe || !nodes);
            if (inSpace) {
                stopTunnelMode();
                if (beenUnderGround) {
                    worm.playHissSoundIfAvailable();
                }
            }
            // In tunnel mode the surface checks below are never reached.
            return;
        }

        if (!worm.getShooting()) {
            // Every fifth tick, burrowing stops when validNavPath favours careful surface walking,
            // no hazard is ahead, the bite is ready and the cooldown is over. It also needs no
            // node route, detour or pillar climb to be active.
            if (worm.field_6012 % 5 == 0 && surface != SurfaceType.HAZARD && validNavPath() && worm.getBiteCooldown() == 0 && switchCooldown == 0
                    && !nodes && worm.getDetourPos() == Utils.effectivelyNull && !worm.isClimbingPillar()) {
                worm.stopBurrowing();
                resetSwitch();
                return;
            }
            boolean stuck = Utils.isVelocityZero(worm);
            // A hazard ahead stops burrowing unless the worm is climbing a pillar. Otherwise a
            // diggable block ahead, being stuck, or getYSpeedsForPillarClimb(false) enters tunnel
            // mode once the cooldown reaches zero.
            if (surface == SurfaceType.HAZARD && !worm.isClimbingPillar()) {
                worm.stopBurrowing();
                resetSwitch();
            } else if ((surface == SurfaceType.DIGGABLE || stuck || worm.getYSpeedsForPillarClimb(false))
                    && switchCooldown == 0) {
                startTunnelMode();
            }
            // A stuck worm whose method_36601 block is a hazard is moved to a random underground
            // target and keeps its current rotation values; if no target is found, it stays where
            // it is.
            if (stuck && Utils.isHazard(worm.method_36601().method_26204(), true)) {
                class_2338 tele = worm.getRandomUndergroundTarget();
                if (tele != null)
                    worm.method_5808(tele.method_10263(), tele.method_10264(), tele.method_10260(), worm.method_36454(),
                            worm.method_36455());
            }
        }
    }

    /**
     * Runs the surface behaviour each tick. Every 20th tick it may give up the surface and burrow;
     * then it reacts to vibrations and moves between investigation stages. Last, it wanders in
     * phases 0 and 2 and pursues the goal in any other phase.
     */
    public void handleSlitherPathfinding() {
        if (switchCooldown > 0)
            switchCooldown--;
        if (worm.field_6012 % 20 == 0) {
            SurfaceType surface = solidSurfaceToBurrowInto();
            // The hazard test binds only to the validNavPath clause, so a stopped worm, a pillar
            // climb or a failed pursuit triggers the check even with a hazard ahead.
            if ((!(surface == SurfaceType.HAZARD) && !validNavPath()) || Utils.isVelocityZero(worm)
                    || worm.isClimbingPillar() || navigation.fail) {
                if (switchCooldown == 0) {
                    class_11 path = worm.method_5942().method_6345();
                    // With no current navigation path there is nothing to judge, so the worm
                    // burrows at once.
                    if (path == null) {
                        resetSwitch();
                        worm.startBurrowing();
                        return;
                    }
                    // keep turns true if any node but the last is dangerous to walk. The worm
                    // stays on the surface only in that case and only while it is moving;
                    // otherwise it burrows and the 80-call cooldown starts.
                    boolean keep = false;
                    for (int i = 0; i < path.method_38() - 1; i++) {
                        class_2338 pos = path.method_40(i).method_22879();
                        if (isDangerToWalk(pos))
                            keep = true;
                    }
                    if (!keep || Utils.isVelocityZero(worm)) {
                        resetSwitch();
                        worm.startBurrowing();
                        return;
                    }
                }
            }
        }
        class_2338 soundOrigin = worm.getListener().getVibrationOrigin();
        if (soundOrigin != null) {
            // A vibration alerts the worm only once it has reached the body, only outside stage 3,
            // and only when its origin is not the same object as the goal. The test is by
            // reference, so an equal position held in a new object still counts.
            if (worm.getListener().vibrationReachedBody() && worm.getGoalPos() != soundOrigin && !worm.isStage3()) {
                worm.alertToLocation(soundOrigin);
            }
        }
        // Stage 3 with no targets falls back to phase 0, and any target outside stage 3 enters
        // stage 3 aimed at the first target. Both branches end the call, so movement resumes on
        // the next call.
        if (worm.targetedEntities.size() <= 0 && worm.isStage3()) {
            worm.setInvestigationPhase(0);
            return;
        } else if (worm.targetedEntities.size() > 0 && !worm.isStage3()) {
            worm.enterStage3();
            worm.method_5980(worm.targetedEntities.get(0));
            return;

        }

        // Wandering pulls toward a player only in phase 0. Phase 2 also counts pursuit timeout
        // ticks and drops to phase 0 once that count passes 1000.
        if (worm.getInvestigationPhase() == 0 || worm.getInvestigationPhase() == 2) {
            navigation.wander(worm.getInvestigationPhase() == 0, 15);
            if (worm.getInvestigationPhase() == 2) {
                worm.setPursuitTimeoutTicks(worm.getPursuitTimeoutTicks() + 1);
                if (worm.getPursuitTimeoutTicks() > 1000) {
                    worm.setInvestigationPhase(0);
                }
            }
        } else {
            if (worm.getInvestigationPhase() == 3) {
                if (worm.getRoarTicks() > 0)
                    worm.setRoarTicks(worm.getRoarTicks() - 1);
                if (worm.retarget || worm.method_5968() == null) {
                    worm.method_5980(worm.targetedEntities.get(worm.method_6051().method_43048(worm.targetedEntities.size())));
                    worm.retarget = false;
                }
                // The goal follows the target's block on every call. A target that fails
                // invalidTargetStatus or is outside an acceptable position is dropped, and
                // retarget is set only if others remain, so the next call picks one of them at
                // random.
                if (worm.method_5968() != null) {
                    worm.setGoalPos(worm.method_5968().method_24515());
                    if (worm.invalidTargetStatus(worm.method_5968())
                            || !worm.isInAcceptablePosition(worm.method_5968().method_24515())) {
                        if (worm.targetedEntities.contains(worm.method_5968()))
                            worm.targetedEntities.remove(worm.method_5968());
                        if (!worm.targetedEntities.isEmpty())
                            worm.retarget = true;
                    }
                }
            }
            navigation.pursueGoalAutomatically();
        }
    }

    /**
     * True when walking is judged better than digging: a target exists, the bite is ready, a path
     * is found, and some node but the last is dangerous to walk. In addition, either the path must
     * end under 70% of the worm's distance from the target, or the worm must be within 12 blocks.
     * Example: worm 20 away, path end 10 away, 10 < 14, so the result is true.
     */
    private boolean validNavPath() {
        if (worm.getCurrentTarget() == Utils.effectivelyNull || worm.getBiteCooldown() > 0)
            return false;

        class_11 path = worm.method_5942().method_6348(worm.getCurrentTarget(), 0);
        if (path == null)
            return false;
        double distanceForPath = Utils.distanceXYZ(path.method_45().method_22879(), worm.getCurrentTarget());
        double distanceForMob = Utils.distanceXYZ(worm.method_24515(), worm.getCurrentTarget());
        boolean needsCarefulNavigation = false;
        boolean done = false;
        // The loop stops at the first dangerous node, and the final node is never tested.
        for (int i = 0; i < path.method_38() - 1 && !done; i++) {
            class_2338 pos = path.method_40(i).method_22879();
            if (isDangerToWalk(pos)) {
                done = true;
                needsCarefulNavigation = true;
            }
        }
        return needsCarefulNavigation && (distanceForPath < distanceForMob * 0.7 || distanceForMob <= 12);
    }

    private enum SurfaceType {
        DIGGABLE,
        PASSABLE,
        HAZARD
    }

    /**
     * Looks one block in the facing direction: the block there and the one above it, plus the one
     * below it only when the target lies more than one block below the worm. Hazards outrank
     * solids, so any hazard gives HAZARD, then any solid gives DIGGABLE, and otherwise the result
     * is PASSABLE.
     */
    private SurfaceType solidSurfaceToBurrowInto() {
        class_2350 mdir = worm.method_5755();

        // during the first ticks, a hazard directly below an open spot counts as blocking
        if (worm.field_6012 < 20 && Utils.isHazard(world, worm.method_24515().method_10074(), true) && Utils.canPassThrough(world, worm.method_24515()))
            return SurfaceType.HAZARD;

        class_2248 front = world.method_8320(worm.method_24515().method_10093(mdir)).method_26204();
        class_2248 frontUp = world.method_8320(worm.method_24515().method_10093(mdir).method_10084()).method_26204();
        class_2248 frontDown = world.method_8320(worm.method_24515().method_10093(mdir).method_10074()).method_26204();

        boolean frontHazards = (Utils.isHazard(front, true) || Utils.isHazard(frontUp, true));
        boolean belowHazards = (Utils.isHazard(frontDown, true) && worm.getCurrentTarget() != Utils.effectivelyNull
                && (worm.getCurrentTarget().method_10264() < worm.method_23318() - 1));
        boolean frontSolids = (!Utils.canPassThrough(front) || !Utils.canPassThrough(frontUp));
        boolean belowSolids = (!Utils.canPassThrough(frontDown) && worm.getCurrentTarget() != Utils.effectivelyNull
                && (worm.getCurrentTarget().method_10264() < worm.method_23318() - 1));
        boolean solid = (frontSolids || belowSolids);
        boolean blocked = (frontHazards || belowHazards);
        return blocked ? SurfaceType.HAZARD : solid ? SurfaceType.DIGGABLE : SurfaceType.PASSABLE;
    }

    /**
     * Sets field_5960 and calls method_6340 on the navigation on both sides, while tunnel mode
     * itself changes only where world.field_9236 is false.
     */
    public void startTunnelMode() {
        worm.field_5960 = true;
        worm.method_5942().method_6340();
        if (!this.world.field_9236) {
            worm.setTunnelMode(true);
            worm.disableReadjustment();
        }
    }

    public void stopTunnelMode() {
        worm.field_5960 = false;
        if (!this.world.field_9236) {
            worm.setTunnelMode(false);
            worm.disableReadjustment();

        }
    }

    /**
     * A spot is dangerous when at least two of its four horizontal neighbours fail. A neighbour
     * fails on a drop, where it and the three blocks below it are all passable, or on a hazard in
     * it or the two blocks above it. Example: open edges to the north and east give two fails, and
     * the method returns true at the second.
     */
    public boolean isDangerToWalk(class_2338 origin) {
        int fails = 0;
        for (class_2350 dir : class_2350.values()) {
            if (dir.method_10166() == class_2350.class_2351.field_11052)
                continue;
            class_2338 pos = origin.method_10093(dir);
            boolean invalid = (go(pos) && go(pos.method_10074()) && go(pos.method_10087(2))
                    && go(pos.method_10087(3))) || hazard(pos.method_10084()) || hazard(pos.method_10086(2))
                    || hazard(pos);
            if (invalid)
                fails++;
            if (fails > 1)
                return true;
        }
        return false;
    }

    private boolean hazard(class_2338 pos) {
        if (pos == null)
            return false;
        return Utils.isHazard(world.method_8320(pos).method_26204(), true);
    }

    private boolean go(class_2338 pos) {
        if (pos == null)
            return false;
        return Utils.canPassThrough(world.method_8320(pos).method_26204());
    }

    /**
     * Arms the 80-call cooldown and clears the slither navigation's fail flag, so a failed pursuit
     * does not trigger another switch right away.
     */
    public void resetSwitch() {
        switchCooldown = 80;
        navigation.fail = false;
    }
}
