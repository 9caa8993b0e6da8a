/*
 * Runs a block-bound watcher that climbs a state ladder (INACTIVE, ACTIVE, INVESTIGATING, ALERTED)
 * in answer to vibrations and to players or pets close by. When it has a goal, it burrows along a
 * path of solid blocks chosen by a greedy search and re-creates itself on an exposed face at the
 * end. The static tick entry point runs the server tick and then the vibration listener. Each
 * server tick first adjusts the block state in handleBlockState, then runs either tickTransport or
 * the per-state logic. VibrationCallback feeds recieveVibration, which moves the state up. A
 * relocation hands the state to the block entity at the new position through
 * updateCrulkFromTransport, and tickClient animates three eyes from a small client NBT.
 */
package net.melnorel.block.sculk.crulk;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5698;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_8514;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.help.tools.MutableTriplet;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.additions.WatcherAura;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.additions.GlobalWormTracker;

import org.jetbrains.annotations.Nullable;

/**
 * Serves as its own vibration listener holder: method_51358, method_51298 and method_51299 hand
 * out the listener, its saved data and the inner callback, which the static tick passes to
 * class_8514.class_8517.method_51406 each tick.
 */
public class CrulkBlockEntity extends class_2586 implements class_5714.class_8513<class_8514.class_8516>, class_8514 {
    /**
     * Counts server ticks from zero on load, unless the crulk is summoned, in which case it is
     * saved and restored. tickClient also increments it on the client to time the eyes.
     */
    private int age = 0;
    /**
     * tick runs its main logic only while this equals transport. A change of transport therefore
     * makes the following ticks only raise retractingTime until it reaches 4.
     */
    private boolean prevTransport = false;
    private boolean transport = false;
    private int transportTicks = 0;
    /**
     * The forward route built by findPath and thinned by streamlinePath. backupPathNodes holds the
     * same route reversed, for walking back when failedPath is set.
     */
    private Queue<class_2338> pathNodes = new LinkedBlockingQueue<>();
    private Queue<class_2338> backupPathNodes = new LinkedBlockingQueue<>();
    /**
     * The node last stepped into and the block state it had. That state is written back once the
     * next node is polled.
     */
    private Pair<class_2338, class_2680> prevTransportPos = null;
    private CrulkState state = CrulkState.INACTIVE;
    /**
     * Target for findPath. When it is null, the INVESTIGATING and ALERTED branches of tick pick a
     * fresh one through getValidPositionAround.
     */
    private class_2338 goalPos = null;
    private int stateTicks = 0;
    /**
     * Counts up while INVESTIGATING without a goal. Once it exceeds investigationTime, a new goal
     * is chosen.
     */
    private short investigatingTicks = 0;
    private final class_8514.class_5719 vibrationCallback = new VibrationCallback();
    private class_8514.class_8515 vibrationListenerData = new class_8514.class_8515();
    private final class_8514.class_8516 vibrationListener = new class_8514.class_8516(this);
    /**
     * When true, getCurrentNodes returns the backup queue and tickTransport steps every 2 ticks
     * instead of every 3.
     */
    private boolean failedPath = false;
    /**
     * Raised on each finished backtrack. The post-increment test first passes on the seventh one,
     * and from then on goalPos is dropped.
     */
    private byte pathRetrys = 0;
    /**
     * Threshold for investigatingTicks. recieveVibration sets it to 150 plus random(200) on
     * entering INVESTIGATING, and to 350 plus random(200) on each later vibration.
     */
    private short investigationTime = 100;
    /**
     * Counts ticks in which tick skipped its main branch. At 4 the branch runs anyway and the
     * counter goes back to 0.
     */
    private short retractingTime = 0;
    /**
     * Set on a crulk that just arrived through relocation or summoning. The first full tick clears
     * it and records it as emerged, which widens that tick's pathing and makes a failed path
     * remove the crulk.
     */
    private boolean emerging = false;
    /**
     * Once set, tick replaces the block with class_2246.field_10124's default state on the first
     * full tick. handleBlockState meanwhile plays the eye descent.
     */
    private boolean vanish = false;
    /**
     * Ticks of age after which a summoned crulk (summonedFromId > 0) sets vanish.
     */
    public static final int SUMMON_LIFETIME = 6000;
    /**
     * Set by handleBlockState or setFalling. On the following handleBlockState the block is turned
     * into a class_1540 carrying this entity's NBT, or it is destroyed if it is retracting.
     */
    private boolean falling = false;
    /**
     * Counts the 40 ticks of eye descent that come before a block state change. tick will not step
     * a transport while it is above zero.
     */
    private short eyeMotionTicks = 0;
    private boolean eyesDescending = false;
    /**
     * Entity id of the watched player or pet, or -1 for none. It is sent to the client in
     * createClientNbt.
     */
    private int targetEntityId = -1;
    /**
     * One-block box at this position. checkSight grows it by 7 on each axis to look for nearby
     * players and pets.
     */
    private final class_238 boundingBox;
    /**
     * True when the last 200-tick check found no player within 96 blocks. While it is true and the
     * block is not blooming, the static tick skips all work.
     */
    private boolean notTicking = false;
    /**
     * Position and facing last written by updatePosition. tickTransport checks it until a CRULK
     * block stands there, then lets this crulk vanish.
     */
    private Pair<class_2338, class_2350> updatedPosData = null;
    /**
     * Zero for a natural crulk. A positive value means summoned: the crulk gets a lifetime,
     * vanishes instead of going inactive when out of range, and marks a point through WatcherAura
     * instead of calling a worm.
     */
    public int summonedFromId = 0;
    /**
     * Base pitch of the burrowing click. It rises 0.2 per step while the path climbs and falls
     * while it descends (see tickTransport).
     */
    float clickPitch = 1;

    public boolean persist = false;
    
    /**
     * A blooming, non-retracting state starts the eyes fully raised and sets both prev values too,
     * so the first interpolated frame does not animate up from zero.
     */
    public CrulkBlockEntity(class_2338 pos, class_2680 state) {
        super(SculkWormBlocks.CRULK_BLOCK_ENTITY, pos, state);
        if (!state.method_11654(CrulkBlock.RETRACTING) && state.method_11654(CrulkBlock.BLOOM)) {
            eyeScale = 1F;
            prevEyeScale = eyeScale;
            eyeHeight = 0.9F;
            prevEyeHeight = eyeHeight;
        }
        boundingBox = new class_238(pos);
    }

    /**
     * Reads the world's random, so it must only be called once field_11863 is set.
     */
    private class_5819 random() {
        return field_11863.field_9229;
    }

    /**
     * Brings the block state in line with the crulk's fields. While transporting, emerging or
     * vanishing, it switches to the active form; emerging does so at once, the others after a
     * 40-tick eye descent. A crulk that is not inactive but shows an inactive or retracting block
     * is set active without the flag. An inactive crulk with an active block descends for 40 ticks
     * and then goes inactive. Finally it handles falling and the support check.
     */
    private void handleBlockState() {
        class_2680 bstate = this.method_11010();
        if (this.transport || emerging || vanish) {
            if (!CrulkBlock.isRetracting(bstate)) {
                if (this.emerging) {
                    this.field_11863.method_8501(field_11867, CrulkBlock.getActiveState(bstate, true));
                } else {
                    // The post-increment gives 40 descending calls (values 0 to 39). The 41st call
                    // performs the change and resets the counter, so the next descent starts
                    // fresh.
                    if (this.eyeMotionTicks++ < 40) {
                        if (!eyesDescending) {
                            eyesDescending = true;
                            ((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());
                        }
                    } else {
                        if (transport) {
                            // The block opposite DIRECTION is the one the crulk sits on. It bursts
                            // as the crulk sinks into it to start burrowing.
                            class_2338 offset = field_11867.method_10093(bstate.method_11654(CrulkBlock.DIRECTION).method_10153());
                            this.burstGround(offset);
                        }
                        eyesDescending = false;
                        this.field_11863.method_8501(field_11867, CrulkBlock.getActiveState(bstate, true));
                        this.eyeMotionTicks = 0;
                        ((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());
                    }
                }
            }

        } else if (this.state != CrulkState.INACTIVE && (!CrulkBlock.isActive(bstate) || CrulkBlock.isRetracting(bstate))) {
            this.field_11863.method_8501(field_11867, CrulkBlock.getActiveState(bstate, false));
        } else if (this.state == CrulkState.INACTIVE && CrulkBlock.isActive(bstate)) {
            if (this.eyeMotionTicks++ < 40) {
                if (!eyesDescending) {
                    eyesDescending = true;
                    ((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());
                }
            } else {
                eyesDescending = false;
                this.field_11863.method_8501(field_11867, CrulkBlock.getInactiveState(bstate));
                this.eyeMotionTicks = 0;
                ((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());
            }
        }

        if (falling) {
            // A retracting crulk that loses support is destroyed with no drop instead of falling.
            if (this.method_11010().method_11654(CrulkBlock.RETRACTING)) {
                this.field_11863.method_22352(field_11867, false);
                return;
            }

            // A crulk hanging facing DOWN is turned to face UP before it becomes a falling block.
            if (bstate.method_11654(CrulkBlock.DIRECTION) == class_2350.field_11033) {
                bstate = bstate.method_11657(CrulkBlock.DIRECTION, class_2350.field_11036);
            }

            class_1540 ent = class_1540.method_40005(field_11863, field_11867, bstate);
            class_2487 tileEntityData = new class_2487();
            // The saved NBT travels inside the falling entity in field_7194, and field_7193 is
            // cleared on it.
            this.method_11007(tileEntityData);
            ent.field_7194 = tileEntityData;
            ent.field_7193 = false;
        } else if (this.age % 60 == 0 && !bstate.method_11654(CrulkBlock.RETRACTING) && !isPathable(this.field_11863, this.field_11867.method_10093(bstate.method_11654(CrulkBlock.DIRECTION).method_10153()))) {
            if (isPathable(this.field_11863, this.field_11867.method_10074())) {
                this.field_11863.method_8501(field_11867, bstate.method_11657(CrulkBlock.DIRECTION, class_2350.field_11036));
            } else {
                falling = true;
            }

        }
    }

    private void tick() {
        this.age++;
        this.handleBlockState();
        // Lifetime check. For example, a crulk summoned at age 0 sets vanish on the tick where age
        // becomes 6001.
        if (summonedFromId > 0 && !vanish && age > SUMMON_LIFETIME) {
            vanish = true;
        }

        // The main branch runs when transport is unchanged and the crulk is neither emerging nor
        // vanishing. It is also forced once four skipped ticks have built up in retractingTime.
        // Example: transport turns true at tick T, ticks T+1 to T+4 only count retractingTime up
        // to 4, and tick T+5 runs the branch.
        if (prevTransport == transport && !emerging && !vanish || retractingTime >= 4) {
            if (vanish) {
                // Particles come from the support block, which is opposite DIRECTION, before the
                // crulk block is cleared.
                class_2338 start = field_11867.method_10093(this.method_11010().method_11654(CrulkBlock.DIRECTION).method_10153());
                this.createBlockParticles(start, 10, 1);
                this.field_11863.method_8501(field_11867, class_2246.field_10124.method_9564());
                return;
            }
            // Captured before clearing, so the INVESTIGATING branch of this same tick still sees
            // that the crulk just arrived.
            boolean emerged = emerging;
            if (emerging || retractingTime > 0) {
                emerging = false;
                retractingTime = 0;
            }

            prevTransport = transport;
            if (transport) {
                // Waits until handleBlockState has finished the eye descent before moving along
                // the path.
                if (this.eyeMotionTicks > 0) return;
                this.tickTransport();
            } else {
                switch (this.state) {
                    case INACTIVE:
                        break;
                    case ACTIVE:
                        this.checkSight();
                        // An ACTIVE crulk falls back to inactive after about 400 ticks. checkSight
                        // divides stateTicks by 3 whenever it spots someone, which stretches this
                        // time.
                        if (stateTicks++ > 400) {
                            this.setInactive();
                        }
                        break;
                    case INVESTIGATING:
                        // INVESTIGATING ends after 7200 ticks. Until then, each time
                        // investigatingTicks passes investigationTime a new goal within 12 blocks
                        // is drawn, and one recent vibration is forgotten.
                        if (stateTicks++ > 7200) {
                            this.setInactive();
                        } else {
                            this.checkSight();
                            if (goalPos == null) {
                                if (investigatingTicks++ > investigationTime) {
                                    goalPos = getValidPositionAround(this.field_11867, 12);
                                    if (recentVibrations > 0) recentVibrations--;
                                }
                            } else {
                                // A crulk that just emerged searches up to 900 steps and aims to
                                // stop 2 + random(8) away from the goal. Otherwise it uses 800
                                // steps and 2 + random(2). Since 800 is not above 800, findPath
                                // may accept a partial path on its last step.
                                boolean started = startPathingTo(this.goalPos, emerged ? 900 : 800, 2 + random().method_43048(emerged ? 8 : 2));
                                if (started) {
                                    investigatingTicks = 0;
                                } else {
                                    goalPos = null;
                                    investigatingTicks = 0;
                                    // A just-emerged crulk that cannot path anywhere vanishes
                                    // instead of waiting for another goal.
                                    if (emerged) {
                                        vanish = true;
                                        persist = true;
                                    }
                                }
                            }
                        }
                        break;
                    case ALERTED:
                        // ALERTED lasts up to 1200 ticks, retrying goals within 8 blocks. Unlike
                        // INVESTIGATING, it does not wait between attempts.
                        if (stateTicks++ > 1200) {
                            setInactive();
                        } else {
                            if (goalPos == null) {
                                goalPos = getValidPositionAround(this.field_11867, 8);
                            } else {
                                boolean started = startPathingTo(this.goalPos, 800, 2 + random().method_43048(3));
                                if (!started) {
                                    goalPos = null;
                                }
                            }
                        }
                }
            }
            return;
        }
        // Reached on each skipped tick. This is the counter that the forcing test above reads.
        ++retractingTime;
    }

    /**
     * Runs once every 41 ticks. It reacts only to the first matching player or pet within 7
     * blocks. At suspicion 3 or more it alerts. Below that it raises suspicion, records the target
     * and divides the current state timer by 3, for example investigatingTicks 300 becomes 100.
     * With nobody around, suspicion drops one level and the target clears.
     */
    private void checkSight() {
        if (age % 41 != 0) return;
        // A locked crulk above y 60 vanishes. It is the only check here that does not need anyone
        // nearby.
        if (this.field_11867.method_10264() > 60 && CrulkBlock.isLocked(method_11010())) this.vanish = true;
        if (this.field_11863.field_9229.method_43057() < 0.2) this.playSound(SculkWorm.CRULK, 0.4f, 1 + (field_11863.field_9229.method_43057()) / 3);
        int targetId = this.targetEntityId;
        int sus = CrulkBlock.getSusLvl(method_11010());
        List<class_1297> others = field_11863.method_8333(null, boundingBox.method_1009(7, 7, 7), p -> p.method_5709() && !Utils.inInvalidMode(p) && (p.method_31747() || Utils.isPet(p)));
        if (others.isEmpty()) {
            this.targetEntityId = -1;
            if (sus > 0) this.field_11863.method_8501(field_11867, CrulkBlock.removeSusLvl(method_11010()));
        }
        else {
            for(class_1297 other : others) {
                class_1309 entity = (class_1309) other;
                if (sus >= 3) {
                    this.setCrulkState(CrulkState.ALERTED);
                    this.playSound(SculkWorm.CRULK, 2, 0.7f + (field_11863.field_9229.method_43057()) / 3);
                    this.playSound(SculkWorm.WATCHER_CLICK, 0.8F, 0.4f + (field_11863.field_9229.method_43057()) / 3);
                    this.playSound(SculkWorm.WATCHER_CHIRP, 2F, 0.6f + (field_11863.field_9229.method_43057()) / 3);
                } else {
                    this.playSound(class_3417.field_37365, 2, 1 + (sus * 0.2f));
                    this.targetEntityId = entity.method_5628();
                    this.field_11863.method_8501(field_11867, CrulkBlock.increaseSusLvl(method_11010()));
                    if (this.state == CrulkState.INVESTIGATING) {
                        this.investigatingTicks /= 3;
                    } else if (this.state == CrulkState.ACTIVE) {
                        this.stateTicks /= 3;
                    }
                }
                break;
            }
        }
        // Sends the client NBT again only when the watched id changed during this call.
        if (this.targetEntityId != targetId)
            ((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());

    }

    private void playSound(class_3414 event, float vol, float dist) {
        Utils.playSound(null, field_11863, this.field_11867, event, class_3419.field_15251, vol, dist);
    }

    /**
     * Makes two passes. The first searches around the nearest player within 46 blocks of this
     * crulk and is skipped when there is none; the second searches around origin. Each pass tries
     * 75 random positions within range and returns the first one that is pathable, exposed and at
     * least 4 blocks from that pass's center. It returns null when neither pass finds one.
     */
    public class_2338 getValidPositionAround(class_2338 origin, int range) {
        for(int i = 0; i < 2; ++i) {
            class_2338 pos = origin;
            if (i == 0) {
                class_1657 player = this.field_11863.method_18459(this.field_11867.method_10263(), this.field_11867.method_10264(), this.field_11867.method_10260(), 46.0, true);
                if (player == null) continue;
                pos = player.method_24515();
            }
            Iterator<class_2338> iterator = class_2338.method_34848(this.random(), 75, pos, range).iterator();

            while(iterator.hasNext()) {
                class_2338 next = iterator.next();
                if (isPathable(this.field_11863, next) && Utils.isExposed(this.field_11863, next) && !(Utils.distanceXYZ(next, pos) < 4)) {
                    return next;
                }
            }
        }
        return null;
    }
    private int recentVibrations = 0;
    /**
     * Ignored during the eye descent. The dist argument is not read.
     */
    public void recieveVibration(class_2338 pos, class_1309 responsible, float dist) {
        if (this.eyesDescending) return;

        // Counts the vibration only when its position is closer to the responsible entity than
        // this crulk is. The INVESTIGATING branch of tick forgets one count whenever it picks a
        // new goal.
        if (responsible != null && !Utils.inInvalidMode(responsible) && Utils.distanceXYZ(pos, responsible.method_24515()) < Utils.distanceXYZ(this.field_11867, responsible.method_24515()))
            ++recentVibrations;

        boolean forceAlert = false;
        // Only while INVESTIGATING with a valid responsible entity: a vibration within 7 blocks,
        // or more than 2 recent ones, skips straight to ALERTED. Example: recentVibrations 3 at 10
        // blocks away still alerts.
        if ((Utils.distanceXYZ(pos, this.method_11016()) < 7 || recentVibrations > 2) && this.state == CrulkState.INVESTIGATING && responsible != null && !Utils.inInvalidMode(responsible)) {
            forceAlert = true;
        }

        // Each vibration raises the state by one level, from INACTIVE to ACTIVE to INVESTIGATING.
        // An ALERTED crulk has no case and ignores vibrations.
        switch (this.state) {
            case INACTIVE:
                this.playSound(class_3417.field_28081, 1, 1);
                this.setCrulkState(CrulkState.ACTIVE);
                break;
            case ACTIVE:
                this.playSound(SculkWorm.CRULK, 0.5f, 0.8f + (field_11863.field_9229.method_43057()) / 3);
                this.goalPos = pos;
                this.investigationTime = (short) (150 + this.random().method_43048(200));
                this.setCrulkState(CrulkState.INVESTIGATING);
                break;
            case INVESTIGATING:
                if (forceAlert) {
                    this.playSound(SculkWorm.CRULK, 2, 0.7f + (field_11863.field_9229.method_43057()) / 3);
                    this.playSound(SculkWorm.WATCHER_CLICK, 0.8F, 0.4f + (field_11863.field_9229.method_43057()) / 3);
                    this.playSound(SculkWorm.WATCHER_CHIRP, 2F, 0.6f + (field_11863.field_9229.method_43057()) / 3);
                    this.setCrulkState(CrulkState.ALERTED);
                } else {
                    this.playSound(class_3417.field_28081, 4, 0.4f);
                    this.goalPos = pos;
                    this.investigationTime = (short) (350 + this.random().method_43048(200));
                }
        }
    }

    private void setInactive() {
        this.setCrulkState(CrulkState.INACTIVE);
        this.playSound(class_3417.field_28082, 1, 1);
    }

    /**
     * Every state change restarts stateTicks and calls method_5431, the same call
     * VibrationCallback.method_42672 makes.
     */
    private void setCrulkState(CrulkState state) {
        this.state = state;
        this.stateTicks = 0;
        this.method_5431();
    }

    public CrulkState getCrulkState() {
        return this.state;
    }

    /**
     * Called on the new block entity by updatePosition. It copies the fields directly instead of
     * going through setCrulkState, so stateTicks keeps counting across moves. goalPos and the path
     * are not copied. A move that is not direct marks the new crulk as emerging.
     */
    public void updateCrulkFromTransport(boolean directMove, CrulkState state, int ticks, short investigation, int age, int summon, int recent) {
        this.state = state;
        this.stateTicks = ticks;
        if(!directMove) this.emerging = true;
        this.age = age;
        this.summonedFromId = summon;
        this.investigationTime = investigation;
        recentVibrations = recent;
    }

    /**
     * Starts a summoned crulk investigating toward goal. The emerging flag lets its first path
     * search reach farther.
     */
    public void setSummoned(class_2338 goal, int id) {
        this.emerging = true;
        this.setCrulkState(CrulkState.INVESTIGATING);
        this.goalPos = goal;
        this.summonedFromId = id;
    }

    /**
     * Advances the burrow by one node every 3 ticks, or every 2 while backtracking. Example:
     * transportTicks 3, 6 and 9 step forward. At the path end it either surfaces on a random
     * exposed face through updatePosition, raises the alarm when ALERTED, or backtracks when no
     * face is exposed.
     */
    private void tickTransport() {
        ++transportTicks;
        // An empty queue means the crulk already acted at the end. An ALERTED crulk removes
        // itself. Otherwise it waits until the block written by updatePosition is a CRULK, then
        // vanishes, retrying the placement meanwhile.
        if (getCurrentNodes().isEmpty()) {
            if (this.state == CrulkState.ALERTED)
                this.field_11863.method_8501(field_11867, class_2246.field_10124.method_9564());
            else if (this.updatedPosData != null) {
                if (this.field_11863.method_8320(updatedPosData.getFirst()).method_27852(SculkWormBlocks.CRULK)) {
                    this.vanish = true;
                    this.persist = true;
                } else updatePosition(updatedPosData.getFirst(), updatedPosData.getSecond(), false);
            }
            else updatedPosData = Pair.of(this.method_11016().method_10095(), class_2350.field_11036);

            this.prevTransportPos = null;
            return;
        }

        if (transportTicks % (this.failedPath ? 2 : 3) == 0) {
            class_2338 pos = this.getCurrentNodes().poll();
            // Writes back the block state saved for the previous node. It is skipped when the new
            // node holds a CRULK block.
            if (this.prevTransportPos != null && !this.field_11863.method_8320(pos).method_27852(SculkWormBlocks.CRULK)) {
                this.field_11863.method_8501(this.prevTransportPos.getFirst(), this.prevTransportPos.getSecond());
            }

            this.prevTransportPos = Pair.of(pos, this.field_11863.method_8320(pos));
            class_2338 next = this.getCurrentNodes().peek();
            // If the node ahead stopped being pathable, the rest of the route is dropped and the
            // crulk acts from the current node.
            if (next != null && !isPathable(this.field_11863, next)) this.getCurrentNodes().clear();
            if (this.getCurrentNodes().isEmpty()) {
                // The backup walk is finished. Transport resets and a new goal is drawn within 10
                // blocks of the old one, but only until the retry limit in pathRetrys is passed.
                if (this.failedPath) {
                    this.transport = false;
                    this.transportTicks = 0;
                    this.setCrulkState(CrulkState.INVESTIGATING);
                    this.pathNodes.clear();
                    this.backupPathNodes.clear();
                    this.prevTransportPos = null;
                    this.failedPath = false;
                    this.goalPos = this.getValidPositionAround(this.goalPos, 10);
                    if (this.pathRetrys++ > 5) {
                        this.goalPos = null;
                    }

                    return;
                }

                class_2350 dir = Utils.getRandomExposedDirection(this.field_11863, pos);
                // There is no exposed face to surface at, so switch to the backup queue and walk
                // back. If there is no backup either, reset fully instead.
                if (dir == null) {
                    if (this.backupPathNodes.isEmpty()) {
                        this.transport = false;
                        this.transportTicks = 0;
                        this.setCrulkState(CrulkState.INVESTIGATING);
                        this.pathNodes.clear();
                        this.backupPathNodes.clear();
                        this.prevTransportPos = null;
                        this.failedPath = false;
                        this.goalPos = null;
                        return;
                    }
                    this.failedPath = true;
                    return;
                }

                // An alerted crulk does not surface. It marks the spot for WatcherAura when
                // summoned, otherwise it alerts a worm within 96 blocks or tries to summon one.
                // The next tick sees the empty queue and removes the block.
                if (this.state == CrulkState.ALERTED) {
                    if (summonedFromId > 0) {
                        WatcherAura.addCrulkPOI(field_11863, pos);
                    } else {
                        SculkWormEntity near = GlobalWormTracker.nearbyWorm(field_11863, pos, 96);
                        if (near != null) near.alertToLocation(pos);
                        else trySummonWorm((class_3218)this.method_10997(), pos);
                    }
                    return;
                }
                this.updatePosition(pos.method_10093(dir), dir, false);
            } else {
                // Still mid-route: burrow particles come out of each passable face, then the click
                // and the step sound of the block passed through are played.
                this.createBlockParticles(pos, 10, 0.5f);

                for(class_2350 dir : class_2350.values()) {
                    if (Utils.canPassThrough(field_11863, pos.method_10093(dir))) {
                        // A 0.505 offset places each particle just outside the face it leaves
                        // through.
                        MutableTriplet<Double, Double, Double> vals = Utils.directionToOffset(dir, 0.505, 0);
                        double deltaX = vals.getA();
                        double deltaY = vals.getB();
                        double deltaZ = vals.getC();
                        ((class_3218)this.field_11863).method_14199(SculkWormParticleTypes.CRULK_BURROW, pos.method_10263(), pos.method_10264(), pos.method_10260(), 0, deltaX, deltaY, deltaZ, 1);
                    }
                }
                if (next != null) {
                    Utils.playSound(null, this.field_11863, pos, SculkWorm.CLICKD, class_3419.field_15245, 1, this.clickPitch + this.random().method_43057() * (this.state == CrulkState.ALERTED ? 0.8f : 0.3f));
                    // Example: pitch 1.0 rising toward a higher node becomes 1.2, allowed up to 2.
                    // On a level step it becomes 1.2 and is clamped back to 1. Descending
                    // subtracts 0.2, down to 0.5.
                    clickPitch += 0.2f * (pos.method_10264() <= next.method_10264() ? 1 : -1);
                    clickPitch = class_3532.method_15363(clickPitch, 0.5f, pos.method_10264() == next.method_10264() ? 1 : 2);
                }
                Utils.playSound(null, this.field_11863, pos, this.field_11863.method_8320(pos).method_26231().method_10595(), class_3419.field_15254, 0.3F, 0.4F);
            }

        }
    }

    /**
     * Bursts the given block and four of its neighbors, then plays one crack sound there.
     * createBlockParticles skips any of them that are not pathable.
     */
    public void burstGround(class_2338 offset) {
        this.createBlockParticles(offset, 15, 2);
        this.createBlockParticles(offset.method_10078(), 15, 2);
        this.createBlockParticles(offset.method_10067(), 15, 2);
        this.createBlockParticles(offset.method_10095(), 15, 2);
        this.createBlockParticles(offset.method_10072(), 15, 2);
        Utils.playSound(null, field_11863, offset, class_3417.field_37365, class_3419.field_15251, 1, 0.6F + this.random().method_43057() * 0.2F);
    }

    /**
     * Emits particles only when pos is pathable. Each particle is put on one face: x is tested
     * first, z only when x failed, and y otherwise. The chosen axis gets +0.5 and the others a
     * random signed offset. About 30% of particles show CRULK or class_2246.field_37568, and the
     * rest show the block at pos.
     */
    private void createBlockParticles(class_2338 pos, int amount, float speed) {
        if (isPathable(this.field_11863, pos)) {
            for(int i = 0; i < amount; ++i) {
                boolean xP = this.random().method_43048(4) == 0;
                boolean zP = !xP && this.random().method_43048(4) == 0;
                boolean yP = !zP && !xP;
                float xx = xP ? 0.5F : this.random().method_43057() * (this.random().method_43056() ? -1 : 1);
                float yy = yP ? 0.5F : this.random().method_43057() * (this.random().method_43056() ? -1 : 1);
                float zz = zP ? 0.5F : this.random().method_43057() * (this.random().method_43056() ? -1 : 1);
                // Velocity is the normalized difference between this crulk's position and the
                // particle point, with x and z negated.
                class_243 pPos = Utils.convertBlockPosToVec(this.method_11016()).method_1023(pos.method_10263() + 0.5D + xx, pos.method_10264() + 0.5D + yy, pos.method_10260() + 0.5D + zz).method_1029().method_18805(-1D, 1D, -1D);
                ((class_3218)this.field_11863).method_14199(new class_2388(class_2398.field_11217, this.random().method_43057() < 0.3F ? (this.random().method_43056() ? SculkWormBlocks.CRULK.method_9564() : class_2246.field_37568.method_9564())  : this.field_11863.method_8320(pos)), pos.method_10263() + 0.5D + xx, pos.method_10264() + 0.5D + yy, pos.method_10260() + 0.5D + zz, 0, pPos.field_1352, pPos.field_1351, pPos.field_1350, speed);
            }
        }
    }


    /**
     * Always read the queue through here, so that failedPath decides which route is walked.
     */
    public Queue<class_2338> getCurrentNodes() {
        return this.failedPath ? this.backupPathNodes : this.pathNodes;
    }

    private boolean startPathingTo(class_2338 goal, int range, int desiredDist) {
        // Goals closer than 4 blocks are refused. The range is the most steps findPath tries.
        if (Utils.distanceXYZ(goal, this.field_11867) < 4) return false;
        // findPath uses the goalPos field, not goal, so callers pass goalPos. On success the route
        // is thinned, the reversed copy is queued, and transport is switched on for tick to pick
        // up.
        if (findPath(range, desiredDist)) {
            this.streamlinePath();
            this.transport = true;
        }
        else return false;
        return true;
    }

    /**
     * Removes detours. From each kept node it jumps to the furthest later node within 1.6 blocks
     * of it, dropping everything in between. For example, in A B C D where D lies next to A, B and
     * C are dropped.
     */
    private void streamlinePath() {
        Queue<class_2338> nodes = new LinkedList<>(this.pathNodes);
        Queue<class_2338> streamlinedPath = new LinkedList<>();
        if (nodes.isEmpty()) return;

        class_2338 current = nodes.poll();
        streamlinedPath.add(current);

        while(!nodes.isEmpty()) {
            class_2338 next = nodes.peek();

            // skip ahead to the last queued node that is still adjacent to the current one
            boolean canSkip = false;
            for (class_2338 potentialNext : nodes) {
                boolean far = Utils.distanceXYZ(potentialNext, current) >= 1.6d;
                if (far) continue;
                next = potentialNext;
                canSkip = true;
            }

            if (canSkip) {
                while (!nodes.isEmpty() && !nodes.peek().equals(next)) {
                    nodes.poll();
                }
            }

            current = nodes.poll();
            streamlinedPath.add(current);
        }

        this.pathNodes = streamlinedPath;
        List<class_2338> pathNodesList = new ArrayList<>(this.pathNodes);
        Collections.reverse(pathNodesList);
        // Appended, not replaced, so the backup queue must already be empty. The reset paths in
        // tickTransport clear it.
        this.backupPathNodes.addAll(pathNodesList);
    }

    /**
     * Greedy walk starting from the support block toward goalPos. Each step takes the unvisited
     * safe neighbor closest to the goal. If none is left, it takes any safe unused neighbor. If
     * that fails too, it backtracks by marking the current node dead. It succeeds on reaching a
     * node within desiredDist that has an exposed face. On failure it clears pathNodes.
     */
    private boolean findPath(final int maxLength, int desiredDist) {
        if (goalPos != null) {
            int tries = 0;
            class_2338 current = this.field_11867.method_10093(this.method_11010().method_11654(CrulkBlock.DIRECTION).method_10153());
            List<class_2338> tested = new ArrayList<>(), deads = new ArrayList<>(), used = new ArrayList<>();
            // For the first 10 tries, unexposed neighbors count as safe so that the walk can leave
            // a buried start. After that, the first exposed neighbor seen turns this off for good.
            boolean unStuckGenerousity = true;
            while(tries < maxLength) {
                ++tries;
                // Only false on the final try when maxLength is 800 or less. That try accepts the
                // route if it got within 80% of the start distance. Example: start 20 from the
                // goal, current 15 < 16 returns true.
                boolean enoughExploring = maxLength > 800 || tries < maxLength;
                if (!enoughExploring) {
                    double totalDist = Utils.distanceXYZ(this.field_11867, goalPos);
                    if (Utils.distanceXYZ(current, goalPos) < totalDist * 0.8) {
                        return true;
                    }
                }
                double dist = Integer.MAX_VALUE;
                class_2338 best = null;
                int fails = 0;
                int uncon = 0;

                for (class_2350 dir : class_2350.values()) {
                    class_2338 pos = current.method_10093(dir);
                    double testDist = Utils.distanceXYZ(pos, goalPos);
                    boolean validExposed = Utils.isExposed(field_11863, pos.method_10093(dir.method_10153())) || Utils.isExposed(field_11863, pos);
                    if (validExposed && tries > 10) unStuckGenerousity = false;
                    boolean safe = (validExposed || unStuckGenerousity) && isPathable(field_11863, pos);
                    if (safe && testDist < dist && !tested.contains(pos)) {
                        dist = testDist;
                        best = pos;
                        tested.add(pos);
                    } else ++uncon;
                }

                // All six neighbors were rejected, so best is still null here.
                if (uncon > 5) {
                    for (class_2350 dir : class_2350.values()) {
                        class_2338 pos = current.method_10093(dir);
                        boolean validExposed = Utils.isExposed(field_11863, pos.method_10093(dir.method_10153())) || Utils.isExposed(field_11863, pos);
                        if (validExposed && tries > 10) unStuckGenerousity = false;
                        boolean safe = (validExposed || unStuckGenerousity) && isPathable(field_11863, pos);
                        if (!safe || used.contains(pos)) ++fails;
                        else best = pos;
                    }
                }

                boolean backtrack = false;
                // Every neighbor is unsafe or used, so the walk steps back to a live one and
                // buries the current node. If even that finds nothing, the walk stays on the same
                // node until tries runs out.
                if (fails > 5) {
                    for (class_2350 dir : class_2350.values()) {
                        class_2338 pos = current.method_10093(dir);
                        boolean validExposed = Utils.isExposed(field_11863, pos.method_10093(dir.method_10153())) || Utils.isExposed(field_11863, pos);
                        if (validExposed && tries > 10) unStuckGenerousity = false;
                        boolean safe = (validExposed || unStuckGenerousity) && isPathable(field_11863, pos);
                        if (safe && !deads.contains(pos)) {
                            best = pos;
                            backtrack = true;
                        }
                    }
                }
                if (best != null) {

                    if (backtrack) {
                        this.pathNodes.remove(current);
                        deads.add(current);
                    }
                    current = best;
                    if (!used.contains(best)) used.add(best);
                    if (!pathNodes.contains(best)) pathNodes.add(best);
                    if (Utils.distanceXYZ(best, goalPos) >= desiredDist || Utils.getRandomExposedDirection(field_11863, best) == null) {
                        continue;
                    }

                    return true;
                }
            }
        }

        pathNodes.clear();
        return false;
    }

    /**
     * Places a copy of this block state at pos facing dir, waterlogged when a fluid is there. It
     * bursts the new support block and hands the state to the new block entity. The recorded
     * updatedPosData lets tickTransport retire this crulk once the copy exists.
     */
    private void updatePosition(class_2338 pos, class_2350 dir, boolean directMove) {
        boolean water = !field_11863.method_8320(pos).method_26227().method_15769();
        field_11863.method_8501(pos, this.method_11010().method_11657(CrulkBlock.DIRECTION, dir).method_11657(CrulkBlock.WATERLOGGED, water));
        this.burstGround(pos.method_10093(dir.method_10153()));
        CrulkBlockEntity be = (CrulkBlockEntity) field_11863.method_8321(pos);
        if (be != null) be.updateCrulkFromTransport(directMove, this.state, this.stateTicks, this.investigationTime, this.age, this.summonedFromId, this.recentVibrations);
        updatedPosData = Pair.of(pos, dir);
    }

    public void setFalling() {
        this.falling = true;
    }

    /**
     * Pathable means not a hazard, not passable, not another CRULK, and method_26216 holds. Both
     * overloads run the same test for the two world types.
     */
    public static boolean isPathable(class_1936 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();

        return !Utils.isHazard(block, true) && !Utils.canPassThrough(block) && block != SculkWormBlocks.CRULK && state.method_26216(world, pos);
    }

    //not a mistake
    public static boolean isPathable(class_1922 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();

        return !Utils.isHazard(block, true) && !Utils.canPassThrough(block) && block != SculkWormBlocks.CRULK && state.method_26216(world, pos);
    }

    /**
     * Out of player range, a summoned crulk vanishes and a natural one goes inactive with a sound.
     */
    private void disableDueToRange() {
        if (summonedFromId > 0) {
            vanish = true;
        } else {
            setInactive();
        }
    }

    /**
     * Every 200 world ticks (time 0, 200, 400 …) it checks for a player within 96 blocks. The
     * check is skipped during transport or vanishing unless the crulk is already idle. Only the
     * switch into idle disables the crulk. An idle crulk without BLOOM skips both its tick and the
     * listener.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, CrulkBlockEntity block) {
        if (world.method_8510() % 200 == 0 && (!block.transport && !block.vanish || block.notTicking)) {
            boolean prevTickStatus = block.notTicking;
            block.notTicking = world.method_8604(pos.method_10263(), pos.method_10264(), pos.method_10260(), 96, p -> p != null) == null;
            if (block.notTicking != prevTickStatus && block.notTicking) {
                block.disableDueToRange();
            }
        }
        if (block.notTicking && !state.method_11654(CrulkBlock.BLOOM)) return;
        block.tick();
        class_8514.class_8517.method_51406(world, block.vibrationListenerData, block.vibrationCallback);
    }

    public class_8514.class_8515 method_51298() {
        return this.vibrationListenerData;
    }

    public class_8514.class_5719 method_51299() {
        return this.vibrationCallback;
    }

    @Override
    public class_8514.class_8516 method_51358() {
        return this.vibrationListener;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        // The "client" key marks the small packet from createClientNbt. That packet only sets eye
        // and target data and clears the cached target entity, so tickClient looks the entity up
        // again.
        if (nbt.method_10545("client")) {
            this.eyesDescending = nbt.method_10577("eyesDescending");
            this.targetEntityId = nbt.method_10550("targetId");
            this.clientTargetEntity = null;
        } else {
            super.method_11014(nbt);
            if (nbt.method_10545("goalX") && nbt.method_10545("goalZ") && nbt.method_10545("goalY")) this.goalPos = BP.of(nbt.method_10550("goalX"), nbt.method_10550("goalY"), nbt.method_10550("goalZ"));
            // setCrulkState zeroes stateTicks, so the saved value must be read after it.
            this.setCrulkState(CrulkState.fromString(nbt.method_10558("crulkState")));
            this.stateTicks = nbt.method_10550("stateTicks");
            this.emerging = nbt.method_10577("emerging");
            this.vanish = nbt.method_10577("vanish");
            this.failedPath = nbt.method_10577("failedPath");
            this.summonedFromId = nbt.method_10550("summoned");
            this.persist = nbt.method_10577("pers");
            this.investigatingTicks = nbt.method_10568("investTicks");
            // Only summoned crulks keep their age, which keeps their lifetime running across
            // reloads.
            if (summonedFromId > 0) this.age = nbt.method_10550("age");
            // A listener that fails to parse is logged, and the data already held is kept.
            if (nbt.method_10573("listener", 10)) {
                class_8514.class_8515.field_44640.parse(new Dynamic(class_2509.field_11560, nbt.method_10562("listener")))
                        .resultOrPartial(string -> LogUtils.getLogger().error("Failed to parse vibration listener for Crulk: '{}'", string))
                        .ifPresent(vibrationListener -> this.vibrationListenerData = vibrationListener);
            }
        }
    }

    /**
     * Saves the state in upper case to match CrulkState.fromString, and writes goal coordinates
     * only when a goal is set. Transport, the path queues and the eye timers are not written here.
     */
    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("stateTicks", this.stateTicks);
        if (this.goalPos != null) {
            nbt.method_10569("goalX", this.goalPos.method_10263());
            nbt.method_10569("goalY", this.goalPos.method_10264());
            nbt.method_10569("goalZ", this.goalPos.method_10260());
        }
        nbt.method_10582("crulkState", this.state.toString().toUpperCase());
        nbt.method_10556("emerging", this.emerging);
        nbt.method_10556("vanish", this.vanish);
        nbt.method_10556("failedPath", this.failedPath);
        nbt.method_10569("summoned", this.summonedFromId);
        nbt.method_10575("investTicks", this.investigatingTicks);
        nbt.method_10556("pers", this.persist);
        if (this.summonedFromId > 0) nbt.method_10569("age", this.age);
        class_8514.class_8515.field_44640.encodeStart(class_2509.field_11560, this.vibrationListenerData).resultOrPartial(string -> LogUtils.getLogger().error("Failed to encode vibration listener for Crulk: '{}'", string)).ifPresent(nbtElement -> nbt.method_10566("listener", nbtElement));
    }

    /**
     * Carries only what tickClient needs: the marker key, eyesDescending and the watched id.
     */
    private class_2487 createClientNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10556("client", true);
        nbt.method_10556("eyesDescending", eyesDescending);
        nbt.method_10569("targetId", targetEntityId);
        return nbt;
    }

    public class_2596<class_2602> method_38235() {
        return class_2622.method_39026(this, (entity) -> createClientNbt());
    }
    @Override
    public class_2487 method_16887()
    {
        return createClientNbt();
    }

    /**
     * Resolves whoever to blame, checked in order: the entity itself if it is a class_3222 or a
     * pet, the class_3222 returned by method_5642, the class_3222 owner of a projectile or an item
     * entity, and finally the entity itself if it is a class_1309 and method_5709 holds. Null
     * input gives null.
     */
    public static class_1309 findResponsibleLivingFromEntity(@Nullable class_1297 entity) {
        if (entity == null) return null;

        if (entity instanceof class_3222 || Utils.isPet(entity)) return (class_1309) entity;
        if (entity != null) {
            class_1309 attacker = entity.method_5642();
            if (attacker instanceof class_3222 player) {
                return player;
            }
        }

        if (entity instanceof class_1676 projectileEntity) {
            class_1297 owner = projectileEntity.method_24921();
            if (owner instanceof class_3222 player) {
                return player;
            }
        }

        if (entity instanceof class_1542 itemEntity) {
            class_1297 owner = itemEntity.method_24921();
            if (owner instanceof class_3222 player) {
                return player;
            }
        }
        return entity.method_5709() && entity instanceof class_1309 ? (class_1309) entity : null;
    }

    /**
     * Client-side eye animation values. prev and current are kept so renderers can interpolate
     * within a frame.
     */
    private float eyeHeight = 0, prevEyeHeight = 0, eyeScale = 0, prevEyeScale = 0;
    private Map<Integer, CrulkEye> eyes = new HashMap<>();
    private byte eyeMotionFlareTicks = 0;
    private class_1309 clientTargetEntity = null;

    /**
     * Creates eyes 1 to 3 on the first call. While the block is blooming and not retracting, the
     * eyes rise 0.1 per tick up to 0.9, or up to 0.5 when the block in front is not empty. During
     * descent they sink only after 20 flare ticks. Eye i follows the target only when the
     * suspicion level is at least i, so level 2 moves eyes 1 and 2. Ash appears up to 3 blocks
     * away in passable spots.
     */
    public static void tickClient(class_1937 world, class_2338 pos, class_2680 state, CrulkBlockEntity block) {
        if (block.eyes.isEmpty()) {
            block.eyes.put(1, new CrulkEye(Utils.convertBlockPosToVec(pos).method_1031(0, 0.3, 0), block.random(), 1));
            block.eyes.put(2, new CrulkEye(Utils.convertBlockPosToVec(pos).method_1031(0, 0.3, 0), block.random(), 2));
            block.eyes.put(3, new CrulkEye(Utils.convertBlockPosToVec(pos).method_1031(0, 0.3, 0), block.random(), 3));
        }
        block.age++;

        if (state.method_11654(CrulkBlock.BLOOM) && !state.method_11654(CrulkBlock.RETRACTING)) {

            block.prevEyeHeight = block.eyeHeight;
            block.prevEyeScale = block.eyeScale;
            boolean blocked = !world.method_8320(pos.method_10093(state.method_11654(CrulkBlock.DIRECTION))).method_26215();

            if (!block.eyesDescending) {
                float maxHeight = !blocked ? 0.9f : 0.5f;
                if (block.eyeHeight < maxHeight) block.eyeHeight += 0.1f;
                if (block.eyeScale < 1) block.eyeScale += 0.2f;
                block.eyeHeight = class_3532.method_15363(block.eyeHeight, 0, maxHeight);
            } else if (block.eyeMotionFlareTicks++ > 20) {
                if (block.eyeHeight > 0.1) block.eyeHeight -= 0.1f;
                if (block.eyeScale > 0) block.eyeScale -= 0.2f;
                block.eyeHeight = class_3532.method_15363(block.eyeHeight, 0.1f, 0.9f);
            }

            int susLvl = state.method_11654(CrulkBlock.SUS_LVL);
            // The entity is resolved once and then cached. Reading new client NBT resets the cache
            // to null.
            if (block.targetEntityId != -1 && block.clientTargetEntity == null) {
                block.clientTargetEntity = (class_1309) world.method_8469(block.targetEntityId);
            }
            for(int i : block.eyes.keySet()) {
                CrulkEye eye = block.eyes.get(i);
                eye.tick(block.eyesDescending, blocked, susLvl >= i ? block.clientTargetEntity : null, block.age);
            }

            float varyx = block.random().method_43048(4) * (block.random().method_43056() ? -1 : 1);
            float varyy = block.random().method_43048(4) * (block.random().method_43056() ? -1 : 1);
            float varyz = block.random().method_43048(4) * (block.random().method_43056() ? -1 : 1);
            double xx = pos.method_10263() + varyx + 0.5;
            double yy = pos.method_10264() + varyy + 0.5;
            double zz = pos.method_10260() + varyz + 0.5;
            class_2338 p = BP.of(xx, yy, zz);
            if (Utils.canPassThrough(world.method_8320(p).method_26204())) {
                world.method_8406(SculkWormParticleTypes.SCULK_ASH, xx, yy, zz, 0, 0, 0);
            }
        } else {
            // Not blooming or retracting: the eyes snap to their lowered pose and the flare delay
            // restarts.
            block.eyeMotionFlareTicks = 0;
            block.eyeHeight = 0.1f;
            block.eyeScale = 0;
        }
    }

    public CrulkEye getEye(int num) { return eyes.get(num);}

    public float getEyeHeight(float delta) {
        return class_3532.method_16439(delta, this.prevEyeHeight, this.eyeHeight);
    }
    public float getEyeYScale(float delta) { return class_3532.method_16439(delta, this.prevEyeScale, this.eyeScale); }

    /**
     * Returns 0 before tickClient has created the eyes.
     */
    public byte getEyeFrame(int num) { return eyes.get(num) == null ? 0 : eyes.get(num).getEyeFrame(); }

    public enum CrulkState {
        INACTIVE,
        ACTIVE,
        INVESTIGATING,
        ALERTED;

        /**
         * Accepts the upper-case names that method_11007 writes. Any other string, including
         * "INACTIVE", maps to INACTIVE.
         */
        public static CrulkState fromString(String s) {
            return s.equals(ACTIVE.toString().toUpperCase()) ? ACTIVE :
                    s.equals(INVESTIGATING.toString().toUpperCase()) ? INVESTIGATING :
                            s.equals(ALERTED.toString().toUpperCase()) ? ALERTED : INACTIVE;
        }
    }

    /**
     * Tries 50 random positions within 24 blocks and spawns a worm at the first pathable one that
     * has no exposed direction, awoken toward pos. It returns false when none of the 50 qualifies.
     */
    private boolean trySummonWorm(class_3218 world, class_2338 pos) {
        Iterator<class_2338> iterator = class_2338.method_34848(world.method_8409(), 50, pos, 24).iterator();
        while(iterator.hasNext()) {
            class_2338 next = iterator.next();
            if (isPathable(world, next)) {
                class_2350 dir = Utils.getRandomExposedDirection(world, next);
                if (dir != null) continue;

                Utils.playSound(null, world, pos, SculkWorm.WORM_SUMMON, class_3419.field_15250, 10f, 0.8f + (field_11863.field_9229.method_43057()) / 3);
                SculkWormEntity worm = new SculkWormEntity(SculkWormEntities.MELNOREL, world);
                worm.method_5725(next, 0, 0);
                worm.setAwokenPos(pos, pos.method_10264() < 60);
                world.method_8649(worm);
                return true;
            }
        }
        return false;
    }

    class VibrationCallback implements class_8514.class_5719 {
        private final class_5716 positionSource;

        public VibrationCallback() {
            this.positionSource = new class_5707(CrulkBlockEntity.this.field_11867);
        }

        public int method_49797() {
            return 24;
        }

        public class_5716 method_51300() {
            return this.positionSource;
        }

        public class_6862<class_5712> method_42210() {
            return class_5698.field_28090;
        }

        /**
         * Accepts a vibration only when a responsible class_1657 or pet can be found and the event
         * is not class_5712.field_28161. It also refuses while the crulk is burrowing or its eyes
         * are descending.
         */
        public boolean method_32970(class_3218 world, class_2338 pos, class_5712 event, class_5712.class_7397 emitter) {
            boolean unknownSource = true;
            class_1309 ent = findResponsibleLivingFromEntity(emitter.comp_713());
            if (ent != null) unknownSource = false;
            if (event == class_5712.field_28161) return false;
            boolean playerOrPet = ent != null && (ent instanceof class_1657 || Utils.isPet(ent));
            return !unknownSource && playerOrPet && !CrulkBlockEntity.this.transport && !CrulkBlockEntity.this.eyesDescending;
        }

        /**
         * Prefers the emitting entity's current block position over the event position when one is
         * given.
         */
        public void method_32969(class_3218 world, class_2338 pos, class_5712 event, @Nullable class_1297 sourceEntity, @Nullable class_1297 entity, float distance) {
            class_2338 p = pos;
            if (sourceEntity != null) p = sourceEntity.method_24515();
            CrulkBlockEntity.this.recieveVibration(p, findResponsibleLivingFromEntity(sourceEntity), distance);
        }

        public void method_42672() {
            CrulkBlockEntity.this.method_5431();
        }

        public boolean method_51363() {
            return true;
        }
    }
}
