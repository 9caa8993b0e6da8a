/*
 * Receives game events for a worm, filters them, chooses the nearest body part whose sculk is free
 * to receive each one, and turns accepted events into a class_5745 particle whose delay is the
 * distance in blocks. Player events also raise vibrationsFelt, and at maxVibrations, or in stage
 * 3, the player can be added to the worm's targets. tick, run each tick, slowly forgets
 * vibrations, counts both delays down and, only once both reach zero, switches sculk on or off for
 * body parts whose cooldowns in activeSegments start or run out. Alert events wait on delay and
 * other events on fakeDelay, so each delay blocks only events of its own kind.
 */
package net.melnorel.worm.additions;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1420;
import net.minecraft.class_1510;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1690;
import net.minecraft.class_1695;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5698;
import net.minecraft.class_5702;
import net.minecraft.class_5709;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5745;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.melnorel.worm.sculk.Sculked;

import org.jetbrains.annotations.Nullable;

public class WormListener implements class_5714 {
    private final int range;
    private final class_5716 source;
    private final SculkWormEntity worm;
    /**
     * Ticks left before a non-alert event can be accepted; set to the event's distance by
     * playEvent.
     */
    private int fakeDelay = 0;
    /**
     * Ticks left before an alert event can be accepted; while either delay is above zero, tick
     * does no sculk work.
     */
    private int delay = 0;
    private class_2338 origin = null;
    /**
     * Body part to remaining cooldown ticks; a part is switched on while its cooldown is positive
     * and off once it reaches zero.
     */
    private Map<Sculked, Integer> activeSegments = new HashMap<>();
    /**
     * Counts up while vibrations are remembered outside stage 3; resetForgetTicks restarts it.
     */
    private int vibrationForgetTicks = 0;
    private int vibrationsFelt = 0;
    private final int maxVibrations = 6;

    public WormListener(SculkWormEntity entity, class_5716 source, int range) {
        worm = entity;
        this.source = source;
        this.range = range;
    }

    public class_5716 method_32946() {
        return source;
    }

    public int method_32948() {
        return range;
    }

    /**
     * Holds at most one part per tick, since the loop stops after the first deactivation.
     */
    private Sculked segmentToRemove;

    public void tick() {
        if (worm.segments == null) {
            return;
        }
        // The counter is checked before it is incremented, so starting from 0 one vibration is
        // forgotten on the 302nd tick, then counting restarts.
        if (vibrationsFelt > 0 && !worm.isStage3()) {
            if (vibrationForgetTicks++ > 300) {
                vibrationsFelt--;
                vibrationForgetTicks = 0;
            }
        }
        // Segment n joins once roarTicks falls below 60 minus 5n, for example segment 2 below 50;
        // from segment 12 on the threshold is zero or less and it never joins. Joined segments get
        // their cooldown reset to 50 on every roar tick.
        if (worm.getRoarTicks() > 0) {
            for (SculkWormSegmentEntity seg: worm.segments) {
                if (worm.getRoarTicks() < 60-(seg.getSegmentNum()*5)) {
                    activeSegments.put(seg,50);
                }
            }
        }
        // Sculk changes wait until both delays are zero, so parts light up only after the last
        // vibration has travelled; otherwise both delays drop by one and never go below zero.
        if (fakeDelay <= 0 && delay <= 0) {
            for (Map.Entry<Sculked, Integer> entry: activeSegments.entrySet()) {
                Sculked currentSegment = entry.getKey();
                int cooldownTicks = entry.getValue();
                if (!currentSegment.sculkActive() && cooldownTicks > 0) {
                    // Volume is 1 during a roar and 0.5 otherwise; pitch is random between 0.8 and
                    // 1.0.
                    Utils.playSound(null, worm.world, currentSegment.blockPosReference(), class_3417.field_28081,
                            class_3419.field_15245, worm.getRoarTicks() > 0 ? 1 : 0.5f, worm.world.field_9229.method_43057() * 0.2f + 0.8f);
                    currentSegment.activateSculk();
                } else if (currentSegment.sculkActive() && cooldownTicks <= 0) {
                    Utils.playSound(null, worm.world, currentSegment.blockPosReference(), class_3417.field_28082,
                            class_3419.field_15245, 0.6f, worm.world.field_9229.method_43057() * 0.2f + 0.8f);
                    currentSegment.deactivateSculk();
                    segmentToRemove = currentSegment;
                    break;
                }
                // Lowers the cooldown by one and leaves it at zero once there; replacing a value
                // of an existing key does not change the map's structure, so the loop can go on.
                activeSegments.computeIfPresent(currentSegment, (k, v) -> v <= 0 ? v-0 : v-1);
            }
            if (segmentToRemove != null) {
                // The part is removed after the loop, outside the entry iteration.
                activeSegments.remove(segmentToRemove, activeSegments.get(segmentToRemove));
                segmentToRemove = null;
            }
        } else {
            fakeDelay += fakeDelay > 0 ? -1 : 0;
            delay += delay > 0 ? -1 : 0;
        }
    }

    public boolean method_32947(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 vec) {
        if (worm.segments == null) {
            return false;
        }
        class_1297 entity = emitter.comp_713();
        class_2338 pos = BP.of(vec);
        boolean explosion = event == class_5712.field_28178;
        // Pets count as players here.
        boolean player = entity != null && (entity instanceof class_1657 || Utils.isPet(entity));
        boolean nonPlayerButCare = entity != null && (entity instanceof class_1695 || entity instanceof class_1690);
        // Since && binds tighter than ||, the last term means a class_1676 whose method_24921 is a
        // player; this flag picks which delay acceptEvent checks.
        boolean payAttention = explosion || player || nonPlayerButCare || entity instanceof class_1676 && ((class_1676) entity).method_24921() instanceof class_1657;
        if (!acceptEvent(world, event, entity, pos, payAttention)) {
            return false;
        }
        // A projectile shot by a player counts as that player from here on; acceptEvent above
        // already held it to the alert delay.
        if (entity != null && entity instanceof class_1676 && ((class_1676) entity).method_24921() != null && ((class_1676) entity).method_24921() instanceof class_1657) {
            player = true;
            entity = ((class_1676) entity).method_24921();
        }
        // Null means no body part could take the event.
        class_5709 segmentSource = getPositionSourceForValidSegment(pos);
        if (segmentSource == null) {
            return false;
        }
        Optional<class_243> optional = segmentSource.method_32956(world);
        if (!optional.isPresent()) {
            return false;
        } else {
            class_2338 blockPos = BP.of(optional.get());
            // A second occlusion check, from the event to the chosen part; acceptEvent only
            // checked it against the worm's own block position.
            if (isOccluded(world, pos, blockPos)) {
                return false;
            } else {
                return this.playEvent(world, pos, segmentSource, entity, player, nonPlayerButCare || explosion, false);
            }
        }
    }

    /**
     * Counts one vibration per player event, or 4 when massiveBuildup is set, capped at
     * maxVibrations; for example 3 plus 4 gives 7, which is cut to 6 and allows targeting.
     * Targeting also needs an untargeted entity not in invalid mode and an acceptable position for
     * the event.
     */
    public boolean playEvent(class_3218 world, class_2338 pos, class_5716 source, class_1297 ent, boolean player, boolean nonPlayerIShouldCareAbout, boolean massiveBuildup) {
        boolean alert = player || nonPlayerIShouldCareAbout || massiveBuildup;
        if (nonPlayerIShouldCareAbout) {
            setSoundOrigin(pos);
        } else if (player) {
            if (!worm.isStage3()) {
                vibrationsFelt += massiveBuildup ? 4 : 1;
                vibrationsFelt = Math.min(vibrationsFelt, maxVibrations);
            }
            setSoundOrigin(pos);
            if (!worm.targetedEntities.contains(ent) && !Utils.inInvalidMode(ent)) {
                if (vibrationsFelt >= maxVibrations || worm.isStage3()) {
                    if (worm.isInAcceptablePosition(pos)) {
                        worm.targetedEntities.add((class_1309) ent);
                    }
                }
            }
        }
        // Delay is the distance to the chosen part, rounded down, so an event 10.7 blocks away
        // waits 10 ticks; this path relies on the source position being present.
        int dist = class_3532.method_15357(Math.sqrt(pos.method_19770(source.method_32956(world).get())));
        if (alert) {
            delay = dist;
        } else {
            fakeDelay = dist;
        }

        // One particle at the event block's x, its y plus 0.5, and its z, timed with the delay
        // just set.
        world.method_14199(new class_5745(source, alert?delay:fakeDelay), pos.method_10263(), (double)pos.method_10264() + 0.5, (double)pos.method_10260(), 1, 0.0, 0.0, 0.0, 0.0);
        return true;
    }

    /**
     * Rejects events in order: non-vibration events, field_28161, entity-less field_28165 on an
     * air-like block, occluded events, then entity filters, a busy delay, and finally a random
     * gate in stage 3.
     */
    private boolean acceptEvent(class_1937 world, class_5712 event, @Nullable class_1297 entity, class_2338 pos, boolean alert) {
        if (!Utils.isVibrationEvent(entity, event)) {
            return false;
        }
        if (event == class_5712.field_28161) {
            return false;
        }
        if (entity == null && event == class_5712.field_28165 && world.method_8320(pos).method_26215()) {
            return false;
        }
        if (isOccluded(world, pos, worm.method_24515())) {
            return false;
        }
        if (entity != null) {
            // Parsed as (tag match and method_21749) or method_33189, so the latter alone rejects
            // the event.
            if (event.method_40156(class_5698.field_28091) && entity.method_21749() || entity.method_33189()) {
                return false;
            }

            if (entity instanceof class_1542 || entity instanceof class_1510 || Utils.isInfected(entity) || entity instanceof class_1303) {
                return false;
            }

            // Events from class_1420 entities pass only one time in ten.
            if (entity instanceof class_1420 && world.field_9229.method_43048(10) != 0) {
                return false;
            }
        }
        if (!(alert ? delay <= 0 : fakeDelay <= 0)) {
            return false;
        }
        // Outside stage 3 every event reaching this point is accepted; in stage 3 only one in ten.
        return !worm.isStage3() || worm.isStage3()&&world.field_9229.method_43048(10)==0;
    }
    /**
     * Distances are map keys, so two parts at exactly the same distance keep only the later one.
     * The smallest key below 100 is picked; a part whose cooldown is running counts as taken, and
     * one whose cooldown has ended is switched off and freed but still forces the fallback search.
     */
    private class_5709 getPositionSourceForValidSegment(class_2338 pos) {
        Map<Double, class_1314> distances = new HashMap<>();
        double minDist = 100;
        double headDist = Utils.distanceXYZ(worm.method_19538(), new class_243((double)pos.method_10263() + 0.5, (double)pos.method_10264() + 0.5, (double)pos.method_10260() + 0.5));
        distances.put(headDist,worm);
        for (int i = 0; i < worm.segments.length; i++) {
            SculkWormSegmentEntity segment = worm.segments[i];
            double dist = Utils.distanceXYZ(segment.method_19538(), new class_243((double)pos.method_10263() + 0.5, (double)pos.method_10264() + 0.5, (double)pos.method_10260() + 0.5));
            distances.put(dist,segment);
        }
        for (int i = 0; i < distances.keySet().toArray().length; i++) {
            double dist = (double)distances.keySet().toArray()[i];
            if (dist < minDist) {
                minDist = dist;
            }
        }
        boolean closestTaken = false;
        class_1314 chosen = distances.get(minDist);
        if (activeSegments.containsKey(chosen)) {
            if (activeSegments.get(chosen) > 0) {
                closestTaken = true;
            } else {
                ((Sculked)chosen).deactivateSculk();
                activeSegments.remove(chosen);
                closestTaken = true;
            }
        }
        boolean found = false;
        if (closestTaken) {
            // fall back to the first body part whose sculk is not active
            for (Double distance: distances.keySet()) {
                if (!((Sculked)distances.get(distance)).sculkActive()) {
                    minDist = distance;
                    chosen = distances.get(minDist);
                    found = true;
                    break;
                }
            }
        }
        if (!found && closestTaken) {
            return null;
        }
        // The cooldown is 200 in stage 3 and 50 otherwise, and it is stored even when the chosen
        // part turns out to be already active and null is returned.
        int cooldown = worm.isStage3()?200:50;
        activeSegments.put(((Sculked) chosen), cooldown);
        if (chosen instanceof Sculked && ((Sculked) chosen).sculkActive()) {
            return null;
        }
        return new class_5709(chosen, 0);
    }

    /**
     * Chunks that are not ticking count as occluded; otherwise a ray between block centres that
     * only considers blocks matching tag field_28088 is occluded when its hit type is field_1332.
     */
    private boolean isOccluded(class_1937 world, class_2338 pos, class_2338 sourcePos) {
        if (!areChunksTickingForRay(world, pos, sourcePos)) {
            return true;
        }
        return world.method_32880(new class_5702(class_243.method_24953(pos),
            class_243.method_24953(sourcePos), state-> {
                return state.method_26164(class_3481.field_28088);
            })).method_17783() == class_239.class_240.field_1332;
    }

    /**
     * Shifting by 4 gives the chunk coordinate, rounding down even for negatives, so -1 becomes
     * chunk -1; block x 5 and 40 cover chunks 0 to 2, and every chunk in that inclusive rectangle
     * must be loaded and pass method_39425.
     */
    public static boolean areChunksTickingForRay(class_1937 world, class_2338 listenerPos, class_2338 sourcePos) {
        int lx = Math.min(listenerPos.method_10263(),sourcePos.method_10263()) >> 4;
        int gx = Math.max(listenerPos.method_10263(),sourcePos.method_10263()) >> 4;
        int lz = Math.min(listenerPos.method_10260(),sourcePos.method_10260()) >> 4;
        int gz = Math.max(listenerPos.method_10260(),sourcePos.method_10260()) >> 4;
        for (int cx = lx; cx <= gx; cx++) {
            for (int cz = lz; cz <= gz; cz++) {
                class_2818 chunk = world.method_8398().method_21730(cx, cz);
                if (chunk == null) {
                    return false;
                }
                if (!world.method_39425(chunk.method_12004().method_8324())) {
                    return false;
                }
            }
        }
        return true;
    }
    public class_2338 getVibrationOrigin() {
        return this.origin;
    }

    public void setSoundOrigin(class_2338 pos) {
        this.origin = pos;
    }

    public int getVibrationsFelt() {
        return vibrationsFelt;
    }

    public void resetForgetTicks() {
        vibrationForgetTicks = 0;
    }

    public void setVibrationsFelt(int num) {
        vibrationsFelt = num;
    }

    public int getMaxVibrations() {
        return maxVibrations;
    }

    /**
     * Only the alert delay counts here; fakeDelay is ignored.
     */
    public boolean vibrationReachedBody() {
        return delay == 0;
    }
}
