/*
 * Decides which vibrations the watcher entity reacts to and schedules its reaction. method_32947
 * passes each event through acceptEvent, which checks the event type, the entity kind, occlusion
 * and cooldown. It then calls playEvent, which checks what the watcher can see, stores a target in
 * screwup with a countdown in delay, and spawns a class_5745 particle. tick counts the delay down
 * and, one tick before it runs out, either blips at screwup or, when moveOut is set, tries to
 * transport the sludge there. screwup and delay are shared by these paths, and acceptEvent refuses
 * new events while delay is positive.
 */
package net.melnorel.watcher.additions;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1420;
import net.minecraft.class_1510;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5698;
import net.minecraft.class_5702;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5745;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.worm.additions.WormListener;

import org.jetbrains.annotations.Nullable;

public class WatcherListener implements class_5714 {
    private final int range;
    private final class_5716 source;
    private final SculkWatcherEntity watcher;
    private int delay = 0;
    /**
     * Reaction target, set by playEvent or replaced by a projectile owner's position, and cleared
     * by tick on the first tick after delay stops being positive.
     */
    private class_2338 screwup = null;
    /**
     * Set by playEvent to make the next reaction a transport instead of a plain blip; tick resets
     * it before trying.
     */
    private boolean moveOut;
    private boolean movingToVictimInDomain = false;

    public WatcherListener(SculkWatcherEntity sculkWatcherEntity, class_5716 positionSource, int range) {
        this.moveOut = false;
        this.watcher = sculkWatcherEntity;
        this.source = positionSource;
        this.range = range;
    }

    public class_5716 method_32946() {
        return this.source;
    }

    public int method_32948() {
        return this.range;
    }

    public void tick() {
        // The reaction fires when delay reaches 1, not 0: with delay 2 it fires on the next tick,
        // the tick after that takes delay to 0, and the one after clears screwup.
        if (this.delay > 0 && this.screwup != null) {
            --this.delay;
            if (this.delay == 1) {
                if (this.moveOut) {
                    // Up to five transport attempts toward the block below the position; each
                    // failed attempt still blips at it. Only this blip is a transport move.
                    this.moveOut = false;
                    int i = 0;

                    while (true) {
                        if (i >= 5) {
                            return;
                        }

                        boolean tele = this.watcher.getSludge().beginTransport(this.screwup.method_10074());
                        if (tele) {
                            this.watcher.blipOhYouAreInForItNowSucker(this.watcher.getSludge().getGoal(), this.movingToVictimInDomain);
                            return;
                        }

                        this.watcher.blip(this.screwup);
                        ++i;
                    }
                }
                // Plain reaction when moveOut was not set; the transport branch always returns
                // before reaching this line.
                this.watcher.blip(this.screwup);
            }
        } else if (this.screwup != null) {
            this.screwup = null;
        }

    }

    /**
     * Returns true only when acceptEvent and playEvent both accept. player is true for a player
     * emitter, or for a projectile whose method_24921 owner is a player. The last argument tells
     * playEvent whether the block under the emitting entity is class_2246.field_37568.
     */
    public boolean method_32947(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 vec) {
        class_1297 entity = emitter.comp_713();
        class_2338 pos = BP.of(vec);

        if (!this.acceptEvent(world, event, entity, pos)) {
            return false;
        }
        boolean player = entity != null && entity instanceof class_1657;
        if (entity != null && entity instanceof class_1676 projectile) {
            if (projectile.method_24921() != null) {
                if (projectile.method_24921() instanceof class_1657) {
                    player = true;
                }

                // Because this sets screwup before playEvent runs, playEvent keeps the owner's
                // position as the target and uses delay 2 instead of the distance.
                if (this.watcher.isInLineOfSight(pos, 4)) {
                    this.screwup = projectile.method_24921().method_24515();
                }
            }
        }

        return this.playEvent(world, pos, player, entity != null && world.method_8320(entity.method_24515().method_10074()).method_26204() == class_2246.field_37568);
    }

    /**
     * Two cases accept outright: the watcher can see the position with Utils.canSeePos, or only
     * the generous check passes and it has heard fewer than two vibrations. Otherwise a reaction
     * needs a sludge, a watching watcher, and either a player source or a zero investigation
     * cooldown.
     */
    private boolean playEvent(class_3218 world, class_2338 pos, boolean player, boolean inDomain) {
        boolean okay = false;
        if (!Utils.canSeePos(this.watcher, pos) && (!Utils.canSeeGenerous(this.watcher, pos) || this.watcher.getVibrationsHeard() >= 2)) {
            if (this.watcher.getSludge() != null && this.watcher.isWatching() && (player || this.watcher.getSludge().getInvestigationCooldown() == 0 && this.watcher.isWatching())) {
                okay = true;
                // Transport is armed after two or more heard vibrations, or when the emitter
                // stands on class_2246.field_37568.
                if (this.watcher.getVibrationsHeard() >= 2 || inDomain) {
                    this.moveOut = true;
                    this.movingToVictimInDomain = inDomain || player;
                }
            }
        } else {
            okay = true;
        }

        if (!okay) {
            return false;
        } else {
            double distance;
            // A first event sets the delay to the floored distance, at least 2, e.g. 10.7 blocks
            // gives a delay of 10; an event arriving while a position is held keeps that position
            // and uses delay 2.
            if (this.screwup == null) {
                this.screwup = pos;
                distance = Math.sqrt(pos.method_10262(this.watcher.method_24515()));
                this.delay = Math.max(class_3532.method_15357(distance), 2);
            } else {
                this.delay = 2;
            }

            // The particle gets this listener's position source and the same delay value that tick
            // counts down.
            world.method_14199(new class_5745(this.method_32946(), this.delay), pos.method_10263(), pos.method_10264(), pos.method_10260(), 1, 0.0, 0.0, 0.0, 0.0);
            return true;
        }
    }

    /**
     * Requires Utils.isVibrationEvent and an observing watcher. It rejects class_5712.field_28161,
     * and class_5712.field_28165 with no entity when the state at pos reports method_26215. It
     * also rejects occluded paths and several entity types. Both accepting branches need an
     * expired delay and a watcher that has not blipped.
     */
    private boolean acceptEvent(class_1937 world, class_5712 event, @Nullable class_1297 entity, class_2338 pos) {
        if (!Utils.isVibrationEvent(entity, event)) {
            return false;
        }
        if (this.watcher.isObserving() && event != class_5712.field_28161 && (entity != null || event != class_5712.field_28165 || !world.method_8320(pos).method_26215())) {
            if (this.isOccluded(world, pos, this.watcher.method_24515())) {
                return false;
            } else if (entity != null) {
                // Since && binds tighter than ||, method_33189 rejects any entity regardless of
                // the event's class_5698.field_28091 tag.
                if (event.method_40156(class_5698.field_28091) && entity.method_21749() || entity.method_33189()) {
                    return false;
                }

                // The random roll applies only to class_1420 entities; method_43048(4) != 0
                // rejects three of every four such events.
                if (entity instanceof class_1542 || Utils.inInvalidMode(entity) || Utils.isInfected(entity) || entity instanceof class_1510 || entity instanceof class_1303 || entity instanceof class_1420 && world.method_8409().method_43048(4) != 0) {
                    return false;
                }

                return this.delay <= 0 && !this.watcher.blipped();
            } else {
                return this.delay <= 0 && !this.watcher.blipped();
            }
        } else {
            return false;
        }
    }

    /**
     * Reports occlusion when WormListener.areChunksTickingForRay returns false. Otherwise it casts
     * between the two block centres, counting only states tagged class_3481.field_28088, and
     * reports occlusion when the result type is class_239.class_240.field_1332.
     */
    private boolean isOccluded(class_1937 world, class_2338 pos, class_2338 sourcePos) {
        if (!WormListener.areChunksTickingForRay(world, pos, sourcePos)) {
            return true;
        } else {
            return world.method_32880(new class_5702(class_243.method_24953(pos), class_243.method_24953(sourcePos), (state) -> {
                return state.method_26164(class_3481.field_28088);
            })).method_17783() == class_239.class_240.field_1332;
        }
    }
}
