/*
 * Runs a watcher mob tied to one SculkSludgeBlockEntity through a chain of boolean states:
 * SPAWNING (rising out of the sludge), WATCHING (scanning random goal spots), ALERT through
 * sculkActive (chasing the entity from method_5968), ANIMATING (sinking for the grab), and a final
 * branch that sinks and removes it. method_5773 runs on both sides. The block under its CLIENT
 * comment drives frames, eye-glow pulses, light sources and particles, while serverTick runs one
 * state branch per tick and writes the flags kept under the ALERT..VIBRATIONS_HEARD keys.
 * startDying, summonWormFromActiveState, blip and method_5643 move the entity between states.
 * beginPursuit and createWatcher pass the target and health through the sludge so that a later
 * watcher can continue the chase, and method_5647 and method_5651 save and restore flags and
 * counters.
 */
package net.melnorel.watcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_4051;
import net.minecraft.class_5709;
import net.minecraft.class_5715;
import net.minecraft.class_7128;
import net.melnorel.SculkWorm;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.help.tools.ValForLerp;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.additions.WatcherChirpManager;
import net.melnorel.watcher.additions.WatcherListener;
import net.melnorel.watcher.animation.WatcherAmbientAnimator;
import net.melnorel.watcher.tendrils.TendrilManager;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.sculk.Sculked;

public class SculkWatcherEntity extends class_1314 implements Sculked, class_1569 {

    /**
     * A final copy of the constructor's world argument; the methods here read world for every
     * world query.
     */
    public final class_1937 world;
    /**
     * frameNum cycles 1 to 12 and eyeFrameNum wraps back to 0 after 9. The client branch advances
     * both every tick when excited and on every second world tick otherwise.
     */
    private int frameNum = 1, eyeFrameNum = 1;
    /**
     * The client branch clamps eyeGlowBrightness to 0..1 and saves the previous value before each
     * tick, so getPrevEyeGlowBrightness pairs with the current value.
     */
    private float eyeGlowBrightness = 0, prevEyeGlowBrightness = 0;
    /**
     * watchingTicks counts ticks on the current goal until it passes watchLimit, which is 40 plus
     * a random draw chosen with each new goal. alertTime rises on each chase tick and resets to 0
     * when the chase is dropped.
     */
    private int watchingTicks = 0, watchLimit = 0, alertTime = 0;
    /**
     * Set when the grab animation finishes. It makes the final branch sink three blocks below the
     * sludge instead of one and spawn a SculkWormEntity before removal.
     */
    private boolean encased = false;
    /**
     * The owning sludge. serverTick removes the watcher on the first tick this is null or no
     * longer a summon-capable sludge block; floatingSpot and most branches then use it without
     * further checks.
     */
    private SculkSludgeBlockEntity sludge;
    private int animatingTicks = 0;
    public final int randomRotationForWorm;
    /**
     * A local mandible value, raised in steps of 20 during the grab and copied into MANDIBLE_ANGLE
     * at the end of each serverTick that reaches its last line.
     */
    private float mandibleAngle = 0;
    private final class_7128 spreadManager;
    /**
     * The client branch polls each animator once per tick, and each poll gives a current and a
     * previous value that are stored as a pair.
     */
    private final WatcherAmbientAnimator tendrilAnimator, bobbingAnimator;
    /**
     * Holds the WatcherListener built in the constructor. serverTick ticks it, and method_42147
     * hands it out only on a class_3218 world.
     */
    private final class_5715<WatcherListener> gameEventHandler;
    private float tendrilAngle = 0, prevTendrilAngle = 0;
    private boolean glowBack = false;
    /**
     * A random vertical offset fixed at construction. floatingSpot places the hover point 0.5 +
     * eyeSpotHeight above the sludge block's y, so each watcher hovers at its own height.
     */
    private final double eyeSpotHeight;
    private float bobbingOffset = 0, prevBobbingOffset = 0, flashingForHeart = 0;
    /**
     * Both start as the Utils.effectivelyNull sentinel. updateLookPos shifts lookPos into
     * prevLookPos each tick and compares the two by reference.
     */
    private class_2338 prevLookPos = Utils.effectivelyNull, lookPos = Utils.effectivelyNull;
    private final WatcherChirpManager chirpManager;
    /**
     * Starts one rise-and-fall cycle of the eye glow in the client branch. It is forced on while
     * animating and cleared when the glow falls back to 0. Because it is public, other classes can
     * set it to trigger a pulse.
     */
    public boolean pulse = false;
    /**
     * pursuit_range is how far a player or pet target may get before the chase is handed to the
     * sludge. limit_range caps entity scans, chase distance, lighting and the createWatcher
     * handoff.
     */
    public static final int pursuit_range = 18, limit_range = 36;
    private int blipTime = 0;
    /**
     * A manually driven pitch that starts at -90. It rises by 20 per tick to 10 during emergence
     * and falls to -92 or below while animating or dying; each of these steps returns early from
     * serverTick.
     */
    private float manualPitch = -90;
    /**
     * bullying counts hits from class_1657 attackers other than the current target; method_5643
     * switches the target once the count passes 8.
     */
    private int bullying = 0, overdriveBuildup = 0;
    private final TendrilManager tendrilManager;
    /**
     * repositionHits grows by a random amount on each hit that has an attacker and forces the
     * reposition roll once it is above 4. forgetVibrationTicks times the decay of
     * VIBRATIONS_HEARD.
     */
    private int repositionHits = 0, forgetVibrationTicks = 0;
    /**
     * Block positions that the client branch gave a light source. normalizeLights releases every
     * entry except the spot above the current look position.
     */
    public List<class_2338> lightPositions = new ArrayList();
    /**
     * Snapshots taken at the start of method_5773, which getAnimatingDistClient and
     * getMandibleAngleClient pair with the current values.
     */
    private float prevAnimatingDist = 0, prevMandibleAngle = 0;
    /**
     * Per-entity values registered with defaults in method_5693 and accessed through
     * method_5841(). serverTick writes them and the client branch reads ALERT, ANIMATING, FOCUS,
     * GOAL_POS and BLIP, so state consulted on both sides lives here rather than in plain fields.
     */
    public static final class_2940<Boolean> ALERT = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);
    public static final class_2940<Boolean> WATCHING = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);
    public static final class_2940<Boolean> SPAWNING = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);
    public static final class_2940<Boolean> ANIMATING = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);
    /**
     * Holds Utils.effectivelyNull rather than null when there is no goal, because setGoalPos
     * replaces null with it.
     */
    public static final class_2940<class_2338> GOAL_POS = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13324);
    public static final class_2940<Float> ANIMATING_DIST = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13320);
    public static final class_2940<Float> MANDIBLE_ANGLE = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13320);
    public static final class_2940<Boolean> FOCUS = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);

    public static final class_2940<Boolean> BLIP = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13323);
    /**
     * Number of recent vibrations, capped at 3 by blip and lowered by one after about 300
     * observing ticks without a new blip. While it is above 0, a watching watcher does not start
     * dying.
     */
    public static final class_2940<Integer> VIBRATIONS_HEARD = class_2945.method_12791(SculkWatcherEntity.class,
            class_2943.field_13327);

    /**
     * Builds the helpers, which keep a back-reference to this entity, and draws the per-entity
     * random values. The sludge link is not set here, so callers must call setSludge, as
     * createWatcher does, before the first serverTick; otherwise the watcher is removed on that
     * tick.
     */
    public SculkWatcherEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.world = world;
        // The listener wraps a class_5709 built from this entity and 0.0F and is given 32;
        // serverTick ticks it on every pass that clears the sludge check.
        gameEventHandler = new class_5715<>(new WatcherListener(this, new class_5709(this, 0.0F), 32));
        spreadManager = class_7128.method_41478();
        chirpManager = new WatcherChirpManager(this);
        tendrilAnimator = new WatcherAmbientAnimator(45, 0, 0.9f, 0.4f);
        bobbingAnimator = new WatcherAmbientAnimator(-1, 1, 0.2f, 0.02f);
        randomRotationForWorm = world.field_9229.method_43048(360);
        method_5875(true);
        field_5960 = true;
        eyeSpotHeight = 1.5f + field_5974.method_43057() / 3f;
        tendrilManager = new TendrilManager(this);
    }

    /**
     * Spawns a watcher over a sludge block entity at pos with zero angles. If the sludge holds a
     * transfer target within limit_range (36) of the new watcher, the watcher takes over that
     * target and restores the stored sludge health when it is positive. This completes the handoff
     * that beginPursuit started on the previous watcher. The watcher is added to the world before
     * it is returned.
     */
    public static SculkWatcherEntity createWatcher(class_1937 world, class_243 pos,
            SculkSludgeBlockEntity entity) {
        SculkWatcherEntity watcher = new SculkWatcherEntity(SculkWormEntities.SCULK_WATCHER, world);
        watcher.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0,
                0);
        watcher.setSludge(entity);
        if (entity.getTransferTarget() != null && Utils
                .distanceXYZ(entity.getTransferTarget().method_24515(), watcher.method_24515()) <= limit_range) {
            watcher.method_5980(entity.getTransferTarget());
            // A stored health of 0 or less counts as nothing stored and leaves the default health
            // in place.
            if (entity.getHealth() > 0) {
                watcher.method_6033(entity.getHealth());
            }
        }
        world.method_8649(watcher);
        return watcher;
    }

    /**
     * Registers each key's default before super. SPAWNING defaults to true so a new watcher starts
     * in the emergence branch, and ANIMATING_DIST starts at 3 for the grab countdown.
     */
    @Override
    protected void method_5693() {
        field_6011.method_12784(ALERT, false);
        field_6011.method_12784(WATCHING, false);
        field_6011.method_12784(SPAWNING, true);
        field_6011.method_12784(ANIMATING, false);
        field_6011.method_12784(GOAL_POS, Utils.effectivelyNull);
        field_6011.method_12784(ANIMATING_DIST, 3f);
        field_6011.method_12784(MANDIBLE_ANGLE, 0.6f);
        field_6011.method_12784(FOCUS, false);
        field_6011.method_12784(BLIP, false);
        field_6011.method_12784(VIBRATIONS_HEARD, 0);
        super.method_5693();
    }

    public EyeType getEyeType() {
        // Animating takes priority over focusing, so a watcher that is both shows the HEART eye.
        return isAnimating() ? EyeType.HEART : isFocusing() ? EyeType.ANGRY : EyeType.NORMAL;
    }

    /**
     * prevBobbingOffset and bobbingOffset are set together from one bobbingAnimator poll in the
     * client branch, so this passes one tick's pair to class_3532.method_16439 with the frame
     * tick.
     */
    public float getBobbingOffset(float tick) {
        return class_3532.method_16439(tick, prevBobbingOffset, bobbingOffset);
    }

    /**
     * Runs on both sides: it snapshots the previous animation values, updates the look spot, lets
     * super tick, then goes to serverTick or to the block under the CLIENT comment.
     */
    @Override
    public void method_5773() {
        // Outside an animation the snapshots are zeroed, so getAnimatingDistClient and
        // getMandibleAngleClient pair the current value with 0.
        if (isAnimating()) {
            prevAnimatingDist = getAnimatingDist();
            prevMandibleAngle = getMandibleAngle();
        } else {
            prevAnimatingDist = 0;
            prevMandibleAngle = 0;
        }
        // Runs on both sides before super, so the look spot and its light release are current for
        // this tick's scans and particles.
        updateLookPos();
        prevEyeGlowBrightness = eyeGlowBrightness;
        super.method_5773();
        // While method_8407() returns class_1267.field_5801, the watcher calls method_5768 on
        // itself every tick.
        if (world.method_8407() == class_1267.field_5801) {
            method_5768();
        }
        if (!world.field_9236) {
            serverTick();
        } else {
            // ----------- CLIENT -----------
            flashingForHeart = isAnimating() ? (float) field_5974.method_43059() : 0;
            ValForLerp tendrilAngles = tendrilAnimator.getNewValue();
            // FOCUS pins both tendril angles at 45 degrees, so the previous and current values
            // match while focusing; otherwise the animator's pair is used. Both are stored in
            // radians.
            tendrilAngle = (float) Math.toRadians(isFocusing() ? 45 : tendrilAngles.getAngle());
            prevTendrilAngle = (float) Math.toRadians(isFocusing() ? 45 : tendrilAngles.getPrevAngle());
            ValForLerp bobbing = bobbingAnimator.getNewValue();
            bobbingOffset = bobbing.getAngle();
            prevBobbingOffset = bobbing.getPrevAngle();
            // Excited watchers advance frames every tick and others every second world tick.
            // frameNum wraps from 12 to 1 but eyeFrameNum wraps from 9 to 0, so after its first
            // wrap the eye frame runs 0..9.
            int frameTime = isExcited() ? 1 : 2;
            if (world.method_8510() % frameTime == 0) {
                if (++frameNum > 12) {
                    frameNum = 1;
                }
                if (++eyeFrameNum > 9) {
                    eyeFrameNum = 0;
                }
            }
            chirpManager.updateChirping();
            if (isAnimating()) {
                pulse = true;
            }
            // One pulse rises by chirpManager.getEyeSpeed() per tick up to 1, then falls back to
            // 0. While animating, the fall is 0.2 per tick, so from 1 it reaches 0 in five ticks,
            // and pulse is set again on the next tick. This gives a continuous throb that plays a
            // sound at each peak.
            if (pulse) {
                if (glowBack) {
                    eyeGlowBrightness -= isAnimating() ? 0.2f : chirpManager.getEyeSpeed();
                    if (eyeGlowBrightness <= 0) {
                        glowBack = false;
                        pulse = false;
                        eyeGlowBrightness = 0;
                    }
                } else {
                    eyeGlowBrightness += chirpManager.getEyeSpeed();
                    if (eyeGlowBrightness >= 1) {
                        if (isAnimating()) {
                            world.method_8486(method_23317(), method_23318(), method_23321(), class_3417.field_38068,
                                    class_3419.field_15251,
                                    2.0F, 1.0F, true);
                        }
                        glowBack = true;
                    }
                }
            }

            // The clamp catches overshoot from the step sizes. For example, a rise from 0.9 by 0.3
            // ends at 1 rather than 1.2.
            eyeGlowBrightness = class_3532.method_15363(eyeGlowBrightness, 0, 1);
            // Light and ash are placed one block above the look spot, and only while a goal
            // exists. An alert watcher must also be within limit_range of the goal.
            class_2338 lightPos = getLookPos();
            if (getGoalPos() != Utils.effectivelyNull && lightPos != Utils.effectivelyNull) {
                lightPos = lightPos.method_10084();
                if (isObserving() && (!sculkActive() || Utils.distanceXYZ(method_24515(), getGoalPos()) < limit_range)) {
                    Utils.createBlockLightSource(world, lightPos, 12);
                    // The list is checked before adding so each lit position is tracked once;
                    // normalizeLights then releases every older spot.
                    if (!lightPositions.contains(lightPos)) {
                        lightPositions.add(lightPos);
                    }
                    normalizeLights();
                    // Each tick, two ash particles scatter around the light spot, each only where
                    // the block passes Utils.canPassThrough.
                    for (int i = 0; i < 2; i++) {
                        float varyx = field_5974.method_43048(5)
                                * (field_5974.method_43056() ? -1 : 1);
                        float varyy = field_5974.method_43048(5)
                                * (field_5974.method_43056() ? -1 : 1);
                        float varyz = field_5974.method_43048(5)
                                * (field_5974.method_43056() ? -1 : 1);
                        double xx = lightPos.method_10263() + varyx;
                        double yy = lightPos.method_10264() + varyy;
                        double zz = lightPos.method_10260() + varyz;
                        class_2338 pos = BP.of(xx, yy, zz);
                        if (Utils.canPassThrough(world.method_8320(pos).method_26204())) {
                            world.method_8406(SculkWormParticleTypes.SCULK_ASH, xx, yy, zz, 0,
                                    0, 0);
                        }
                    }
                }
            }
            // Drips fall from just above the watcher's feet with a vertical velocity of -4.5. They
            // appear on every fourth world tick when field_5974.method_43048(4) returns 0, and
            // only while observing.
            if (world.method_8510() % 4 == 0 && field_5974.method_43048(4) == 0 && isObserving()) {
                int drips = 1 + field_5974.method_43048(2);
                for (int i = 0; i < drips; i++) {
                    double dx = world.field_9229.method_43057() / 2.2
                            * (world.field_9229.method_43056() ? -1 : 1);
                    double dz = world.field_9229.method_43057() / 2.2
                            * (world.field_9229.method_43056() ? -1 : 1);
                    world.method_8406(SculkWormParticleTypes.DRIPPING_SCULK, method_23317() + dx,
                            method_23318() + 0.1 + field_5974.method_43057() / 8f,
                            method_23321() + dz, 0, -4.5, 0);
                }
            }
        }
    }

    /**
     * Releases every tracked light position except the one directly above the current look spot:
     * each is passed to world.method_22336().method_15513 and removed from the list. When
     * method_31481() is true, the remaining spot is released as well but stays in the list. It is
     * called after each client light placement, on save in method_5647, and from method_36209.
     */
    private void normalizeLights() {
        var it = lightPositions.iterator();
        while (it.hasNext()) {
            class_2338 p = it.next();
            if (p.equals(getLookPos().method_10084())) {
                continue;
            }
            world.method_22336().method_15513(p);
            it.remove();
        }
        if (method_31481()) {
            world.method_22336().method_15513(getLookPos().method_10084());
        }
    }

    public int getFrame() {
        return frameNum;
    }

    public int getEyeFrame() {
        return eyeFrameNum;
    }

    /**
     * True in both the watching and the alert state. With SPAWNING and ANIMATING also clear,
     * anything else counts as dying.
     */
    public boolean isObserving() {
        return sculkActive() || isWatching();
    }

    /**
     * Derived rather than stored: startDying clears watching, alert and animating, which makes
     * this true unless SPAWNING is still set.
     */
    public boolean isDying() {
        return !isSpawning() && !isAnimating() && !isObserving();
    }

    /**
     * Refuses Utils.isHazard blocks and any SCULK_SLUDGE block whose CAN_SUMMON is true. Any other
     * block, including sludge that can no longer summon, may be broken. serverTick uses this to
     * clear blocks the watcher overlaps while it is above its sludge.
     */
    public static boolean canBreakBlockAtPos(class_1937 world, class_2338 pos) {
        if (Utils.isHazard(world, pos, true)) {
            return false;
        }
        return world.method_8320(pos).method_26204() != SculkWormBlocks.SCULK_SLUDGE
                || (world.method_8320(pos).method_26204() instanceof SculkSludgeBlock && !world
                        .method_8320(pos).method_11654(SculkSludgeBlock.CAN_SUMMON));
    }

    /**
     * Needs sludge to be set; serverTick computes it only after confirming that.
     */
    public class_243 floatingSpot() {
        return new class_243(sludge.method_11016().method_10263() + 0.5,
                sludge.method_11016().method_10264() + 0.5 + eyeSpotHeight,
                sludge.method_11016().method_10260() + 0.5);
    }

    /**
     * Checks the sludge link, clears overlapping blocks, handles observing upkeep, and ticks the
     * listener, spread and tendril helpers. It then runs exactly one state branch: watching,
     * spawning, alert, animating, or the final sink-and-remove branch. Several branches return
     * early and skip the setMandibleAngle call at the end.
     */
    public void serverTick() {
        // The watcher is removed on the first tick that any of these holds: there is no sludge,
        // the sludge reports method_11015(), the block at its position is no longer SCULK_SLUDGE,
        // or that sludge has CAN_SUMMON false. Nothing below runs on that tick.
        if (sludge == null || (sludge != null && (sludge.method_11015() || world
                .method_8320(sludge.method_11016()).method_26204() != SculkWormBlocks.SCULK_SLUDGE
                || (world.method_8320(sludge.method_11016()).method_26204() == SculkWormBlocks.SCULK_SLUDGE
                        && !world.method_8320(sludge.method_11016())
                                .method_11654(SculkSludgeBlock.CAN_SUMMON))))) {
            method_31745(class_5529.field_26999);
            return;
        }
        // Breaks the block at the watcher's position, passing true to method_22352, only when it
        // fails Utils.canPassThrough, passes canBreakBlockAtPos, and the watcher is above the
        // sludge's y. Blocks at the sludge's own level are never cleared this way.
        if (!Utils.canPassThrough(method_36601().method_26204())
                && canBreakBlockAtPos(world, method_24515())
                && method_24515().method_10264() > getSludge().method_11016().method_10264()) {
            world.method_22352(method_24515(), true);
        }
        class_243 spot = floatingSpot();
        if (isObserving()) {
            // The && short-circuits, so forgetVibrationTicks only advances while vibrations are
            // above 0. Each step waits until the counter's old value exceeds 300, which is 302
            // ticks, so a count of 3 with no new blip drains after 906 observing ticks.
            if (getVibrationsHeard() > 0 && forgetVibrationTicks++ > 300) {
                forgetVibrationTicks = 0;
                setVibrationsHeard(getVibrationsHeard() - 1);
            }
            // Runs on every observing tick with 64 and the current target, which may be null while
            // watching.
            tendrilManager.tickPassiveInfection(64, method_5968());
            method_33574(spot);
            // While blipped, a click may play on every fifth world tick when not focusing. BLIP
            // clears once blipTime's old value passes 40, which is the 42nd observing tick;
            // outside the observing states BLIP is cleared at once.
            if (blipped()) {
                if (world.method_8510() % 5 == 0 && !isFocusing() && field_5974.method_43048(2) == 0) {
                    Utils.playSound(null, world, method_24515(), SculkWorm.WATCHER_CLICK,
                            class_3419.field_15251, 3.0F,
                            0.6f + field_5974.method_43057());
                }
                if (blipTime++ > 40) {
                    setBlip(false);
                    blipTime = 0;
                }
            }
        } else if (blipped()) {
            setBlip(false);
        }
        // These three helpers tick in every state once the sludge check passes. Spreading is
        // centred on the sludge block, not on the watcher.
        gameEventHandler.method_43152().tick();
        spreadManager.method_41479(world, getSludge().method_11016(), field_5974,
                true);
        tendrilManager.tick();
        // Watching: if a target was set elsewhere, activateSculk sets ALERT and clears WATCHING,
        // so the alert branch runs from the next tick.
        if (isWatching()) {
            if (method_5968() != null) {
                activateSculk();
            }
            boolean nearWarden = false;
            // Warden proximity is sampled only on world ticks divisible by 50; on other ticks
            // nearWarden stays false.
            if (world.method_8510() % 50 == 0) {
                nearWarden = SculkSludgeBlockEntity.isWardenNearby((class_3218) world,
                        method_24515());
            }
            // The watcher retires when field_6012 exceeds the sludge's getLifeLimit() or a warden
            // is near, but only with no vibrations pending and no target, so heard vibrations
            // extend its watch.
            if ((field_6012 > sludge.getLifeLimit() || nearWarden) && getVibrationsHeard() <= 0
                    && method_5968() == null) {
                startDying();
            }
            // With no goal, a new one is drawn within 24 blocks and a new watchLimit is set.
            // Otherwise the watcher turns toward the goal, with 30 instead of 15 passed to
            // lookAtVec when blipped.
            if (getGoalPos() == Utils.effectivelyNull) {
                setGoalPos(getRandomGoalPos(method_24515(), 24));
                watchLimit = 40 + field_5974.method_43048(80);
            } else {
                Utils.lookAtVec(this, Utils.convertBlockPosToVec(getGoalPos()),
                        blipped() ? 30 : 15, 80, true);
                // The goal is dropped after watchLimit ticks or once the watcher is within 2
                // blocks of it. setGoalPos(null) stores the sentinel, which also skips the scan
                // below and leads to a new goal next tick.
                if (watchingTicks++ > watchLimit || Utils.distanceXYZ(method_19538(),
                        Utils.convertBlockPosToVec(getGoalPos())) < 2) {
                    watchingTicks = 0;
                    setFocusing(false);
                    setGoalPos(null);
                }
                // Every 10 ticks with no target, the watcher scans first around itself and then
                // around each look-line point. The predicate excludes Utils.inInvalidMode,
                // infected entities, those with method_5767() true, and any at limit_range or
                // beyond.
                if (field_6012 % 10 == 0 && method_5968() == null
                        && getGoalPos() != Utils.effectivelyNull) {
                    Predicate<class_1309> entityPredicate = (p) -> !Utils.inInvalidMode(p)
                            && !Utils.isInfected(p) && !p.method_5767()
                            && method_5739(p) < limit_range;
                    // The box is this entity's bounds grown by 1. A hit must also pass
                    // Utils.canSeePos from that entity to the watcher's block. On a hit, the alert
                    // sound plays, the entity becomes the target, ALERT is set and the tick ends
                    // early.
                    class_1309 closeEntity = world.method_21726(class_1309.class,
                            class_4051.method_36625().method_18420(entityPredicate), this,
                            method_23317(), method_23318(), method_23321(), method_5829().method_1014(1));
                    if (closeEntity != null && Utils.canSeePos(closeEntity, method_24515())
                            && method_5968() == null) {
                        Utils.playSound(this, world, method_24515(), SculkWorm.WATCHER_ALERT,
                                class_3419.field_15251, 3.0F, 1.4f + field_5974.method_43057() / 3f);
                        method_5980(closeEntity);
                        activateSculk();
                        return;
                    }
                    List<class_2338> lookLine = getLookLine();
                    for (class_2338 linePos : lookLine) {
                        // Line points use a box grown by 2, except the look spot itself, which
                        // uses 6, so the lit spot catches entities over a wider area. The first
                        // qualifying entity ends the search.
                        class_1309 lightEntity = world.method_21726(class_1309.class,
                                class_4051.method_36625().method_18420(entityPredicate), this,
                                linePos.method_10263(), linePos.method_10264(), linePos.method_10260(),
                                new class_238(linePos).method_1014(linePos.equals(getLookPos()) ? 6 : 2));
                        if (lightEntity != null && Utils.canSeePos(lightEntity, method_24515())
                                && method_5968() == null) {
                            Utils.playSound(this, world, method_24515(), SculkWorm.WATCHER_ALERT,
                                    class_3419.field_15251, 3.0F, 1.4f + field_5974.method_43057() / 3f);
                            method_5980(lightEntity);
                            activateSculk();
                            return;
                        }
                    }
                }
            }
        } else if (isSpawning()) {
            if (isFocusing()) {
                setFocusing(false);
            }
            if (method_19538().method_10214() < spot.method_10214()) {
                // While rising, pitch jitters just below manualPitch by the draw from
                // method_43048(5).
                method_36457(manualPitch - field_5974.method_43048(5));
                method_18800(0, method_5968() != null ? 0.3 : 0.2, 0);
                if (world.method_8510() % 2 == 0) {
                    for (int i = 0; i < 30; i++) {
                        double dx = world.field_9229.method_43057()
                                * (world.field_9229.method_43056() ? -1 : 1);
                        double dz = world.field_9229.method_43057()
                                * (world.field_9229.method_43056() ? -1 : 1);
                        ((class_3218) world).method_14199(
                                new class_2388(class_2398.field_11217, SculkWormBlocks.SCULK_SLUDGE.method_9564()),
                                sludge.method_11016().method_10263() + 0.5 + dx,
                                sludge.method_11016().method_10264() + 0.5,
                                sludge.method_11016().method_10260() + 0.5 + dz, 0, 0, 1.4, 0, 0);
                    }
                }
            } else {
                method_36457(manualPitch);
                if (manualPitch < 0) {
                    manualPitch += 20;
                    method_33574(spot);
                    return;
                }
                setSpawning(false);
                setWatching(true);
            }
        } else if (sculkActive()) {
            class_1309 target = method_5968();
            if (target != null) {
                // True for targets that are neither class_1657 nor Utils.isPet. Only the other
                // targets get health restored when the chase is dropped and can be handed on
                // through pursuit.
                boolean isNonPlayerEntity = !(target instanceof class_1657) && !Utils.isPet(target);
                // Compares the target's horizontal distance from the sludge's pursuit start
                // against 86, and is false while no pursuit start is recorded. When too far, a
                // live watcher switches to the grab animation, while one already spawning or dying
                // gives up through endIt.
                boolean tooFar = tooFarFromStart(86);
                boolean endIt = false;
                if (tooFar) {
                    if (!isSpawning() && !isDying()) {
                        summonWormFromActiveState();
                    } else {
                        endIt = true;
                    }
                }
                // The chase is dropped when endIt is set, a non-player target is outside generous
                // sight of its eyes, the target is limit_range (36) or more away, it is in an
                // invalid mode, or it has the class_1294.field_5905 effect.
                if (endIt || (isNonPlayerEntity && !Utils.canSeeGenerous(this, BP.of(target.method_33571())))
                        || Utils.distanceXYZ(target.method_24515(),
                                method_24515()) >= limit_range
                        || Utils.inInvalidMode(target) || target.method_6059(class_1294.field_5905)) {
                    // Dropping a player or pet chase first restores the watcher's and the sludge's
                    // health to the maximum. The watcher then returns to watching with every chase
                    // field cleared. If tooFar caused the drop, startDying then clears the
                    // WATCHING just set, so it goes straight to dying.
                    if (!isNonPlayerEntity) {
                        method_6033(method_6063());
                        getSludge().setHealth((int) method_6063());
                    }
                    alertTime = 0;
                    setWatching(true);
                    deactivateSculk();
                    setAnimating(false);
                    method_5980(null);
                    setFocusing(false);
                    tendrilManager.clear();
                    getSludge().updatePursuitStart(null);
                    setVibrationsHeard(0);
                    if (tooFar) {
                        startDying();
                    }
                    return;
                }
                // The goal follows the target's eye block each tick, and the watcher aims 0.4
                // below the eyes with the larger 80 and 360 turn limits.
                setGoalPos(BP.of(target.method_33571()));
                if (!isFocusing()) {
                    setFocusing(true);
                }
                Utils.lookAtVec(this, target.method_33571().method_1031(0, -0.4, 0), 80, 360,
                        true);
                tendrilManager.tickAttackTargetWithTendrils(target);
                // Every 100 ticks when method_43057() is below 0.7, or after more than 4
                // repositionHits, one roll decides what happens. If method_43048(2) gives 0 and
                // the target is more than 2 blocks from the sludge, a block under the target
                // matching class_3481.field_37399 becomes an armed SCULK_TRAP; a passing roll on a
                // non-matching block does nothing. Otherwise, reposition is requested. In every
                // case repositionHits resets.
                boolean reposition = false;
                boolean notTooClose = Utils.distanceXYZ(getSludge().method_11016(),
                        target.method_24515()) > 2;
                if ((field_6012 % 100 == 0 && field_5974.method_43057() < 0.7) || repositionHits > 4) {
                    if (field_5974.method_43048(2) == 0 && target != null && notTooClose) {
                        if (world.method_8320(target.method_24515().method_10074()).method_26164(class_3481.field_37399)) {
                            world.method_8501(target.method_24515().method_10074(),
                                    SculkWormBlocks.SCULK_TRAP.method_9564()
                                            .method_11657(SculkTrapBlock.DISARMED, false));
                            Utils.playSound(null, world, target.method_24515().method_10074(),
                                    SculkWormBlocks.SCULK_TRAP.method_9564().method_26231().method_10595(),
                                    class_3419.field_15245, 1.0F, 0.6f + field_5974.method_43057() / 3f);
                        }
                    } else {
                        reposition = true;
                    }
                    repositionHits = 0;
                }
                // For player and pet targets, moving past pursuit_range (18) or a reposition
                // request retires this watcher. A reposition also marks the sludge as evading. If
                // the sludge accepts the target's position for transport, beginPursuit records the
                // handoff that createWatcher later reads.
                if (!isNonPlayerEntity && (Utils.distanceXYZ(method_24515(),
                        target.method_24515()) > pursuit_range || reposition)) {
                    startDying();
                    if (reposition) {
                        getSludge().markEvading();
                    }
                    if (getSludge().isValidForTransport(target.method_24515())) {
                        beginPursuit();
                    }
                    return;
                }
                ++alertTime;
            }
        } else if (isAnimating()) {
            if (isFocusing()) {
                setFocusing(false);
            }
            method_36457(manualPitch);
            if (manualPitch > -92) {
                manualPitch -= 4;
                method_33574(spot);
                return;
            }
            if (!encased) {
                class_243 nspot = Utils.convertBlockPosToVec(sludge.method_11016())
                        .method_1031(0, 0.7, 0);
                if (method_19538().field_1351 > nspot.field_1351) {
                    method_18800(0, -0.03, 0);
                } else {
                    method_33574(nspot);
                    setAnimatingDist(getAnimatingDist() - 0.04f);
                    // Fires once as the distance crosses 0.5. Starting from 3 in steps of 0.04,
                    // 0.52 is the only value that is at least 0.5 with its next step below 0.5,
                    // apart from float rounding.
                    if (getAnimatingDist() - 0.04 < 0.5 && getAnimatingDist() >= 0.5) {
                        Utils.playSound(null, world, method_24515(), SculkWorm.WORM_GRAB,
                                class_3419.field_15250, 2F, 1F);
                    }
                    if (getAnimatingDist() > 0.8 && world.method_8510() % 10 == 0) {
                        Utils.playSound(null, world, method_24515(), SculkWorm.WORM_TUNNEL,
                                class_3419.field_15250, 1F, 0.6f + field_5974.method_43057() / 3f);
                    }
                    // Below 0.5, the mandible opens 20 per tick until it reaches
                    // Math.toDegrees(1.3), about 74.5, so it settles at 80 after 0, 20, 40, 60 and
                    // 80.
                    if (getAnimatingDist() < 0.5) {
                        float endGoal = (float) Math.toDegrees(1.3f);
                        if (mandibleAngle < endGoal) {
                            mandibleAngle += 20;
                        }
                    }
                    // Comparing the old value ends the animation on the 82nd tick at the resting
                    // spot. startDying clears ANIMATING, and encased makes the final branch spawn
                    // a worm.
                    if (animatingTicks++ > 80) {
                        startDying();
                        encased = true;
                    }
                }
                // After the pitch settles and while not encased, each tick takes 40 random points
                // around the sludge. When method_43048(3) returns 0, it emits a particle using the
                // block state found at that point.
                for (int i = 0; i < 40; i++) {
                    double dx = world.field_9229.method_43057()
                            * (1 + field_5974.method_43048(2))
                            * (world.field_9229.method_43056() ? -1 : 1);
                    double dz = world.field_9229.method_43057()
                            * (1 + field_5974.method_43048(2))
                            * (world.field_9229.method_43056() ? -1 : 1);
                    double dy = sludge.method_11016().method_10264() + 0.5;
                    class_2338 pos = BP.of(sludge.method_11016().method_10263() + 0.5 + dx, dy,
                            sludge.method_11016().method_10260() + 0.5 + dz);
                    if (field_5974.method_43048(3) == 0) {
                        ((class_3218) world).method_14199(
                                new class_2388(class_2398.field_11217, world.method_8320(pos)),
                                sludge.method_11016().method_10263() + 0.5 + dx,
                                sludge.method_11016().method_10264() + 1,
                                sludge.method_11016().method_10260() + 0.5 + dz, 0, 0, 1.4, 0, 0);
                    }
                }
            }
        } else {
            // Dying: pitch drops to -92 or below, by 8 per tick or 16 with a target. The watcher
            // then sinks 0.4 per tick until its y is at most one block below the sludge, or three
            // when encased, shedding sludge particles on even world ticks. At the bottom it may
            // spawn a worm, marks the sludge as not living and removes itself.
            if (isFocusing()) {
                setFocusing(false);
            }
            if (!field_5960) {
                field_5960 = true;
            }
            method_36457(manualPitch);
            if (manualPitch > -92) {
                manualPitch -= (method_5968() == null ? 8 : 16);
                method_33574(spot);
                return;
            }
            if (method_19538().method_10214() > (encased ? sludge.method_11016().method_10264() - 3
                    : sludge.method_11016().method_10264() - 1)) {
                method_18800(0, -0.4, 0);
                if (world.method_8510() % 2 == 0) {
                    for (int i = 0; i < 30; i++) {
                        double dx = world.field_9229.method_43057()
                                * (world.field_9229.method_43056() ? -1 : 1);
                        double dz = world.field_9229.method_43057()
                                * (world.field_9229.method_43056() ? -1 : 1);
                        ((class_3218) world).method_14199(
                                new class_2388(class_2398.field_11217, SculkWormBlocks.SCULK_SLUDGE.method_9564()),
                                sludge.method_11016().method_10263() + 0.5 + dx,
                                sludge.method_11016().method_10264() + 0.5,
                                sludge.method_11016().method_10260() + 0.5 + dz, 0, 0, 1.4, 0, 0);
                    }
                }
            } else {
                if (encased) {
                    class_2338 spawn = getRandomSpawnPos(30);
                    // If the spawn spot check fails, encased is cleared and the tick returns, so
                    // the next tick removes the watcher without a worm.
                    if (spawn == Utils.effectivelyNull || spawn == null) {
                        encased = false;
                        return;
                    }
                    sludge.setWormOut(true);
                    Utils.playSound(null, world, method_24515(), SculkWorm.WORM_SUMMON,
                            class_3419.field_15250, 10.0F, 0.8f + field_5974.method_43057() / 3f);
                    SculkWormEntity worm = new SculkWormEntity(SculkWormEntities.MELNOREL, world);
                    worm.method_5725(spawn, 0, 0);
                    // When the sludge block has LOCKED set, the worm also gets the sludge position
                    // as its awoken position, together with whether the watcher's y is below 60.
                    if (world.method_8320(getSludge().method_11016()).method_11654(SculkSludgeBlock.LOCKED)) {
                        worm.setAwokenPos(getSludge().method_11016(), method_23318() < 60);
                    }
                    worm.sludgePos = getSludge().method_11016();
                    world.method_8649(worm);
                }
                Utils.playSound(null, world, method_24515(), SculkWorm.SLUDGE_EMERGE,
                        class_3419.field_15251,
                        2.0F, 0.8f + field_5974.method_43057() / 3f);
                sludge.setLiving(false);
                method_31745(class_5529.field_26999);
            }
        }
        // Copies the local mandible value; the other branches never change mandibleAngle, so the
        // angle reached during the grab persists.
        setMandibleAngle(mandibleAngle);
    }

    /**
     * Switches to the grab animation and clears ALERT and WATCHING. The guard skips the switch
     * only when the watcher is already animating with neither flag set. It is used when a chase
     * strays too far and on damage that would be lethal.
     */
    private void summonWormFromActiveState() {
        if (!isAnimating() || sculkActive() || isWatching()) {
            setAnimating(true);
            deactivateSculk();
            setWatching(false);
        }
    }

    /**
     * Stores the current target, this watcher's health and the sludge's own position (as pursuit
     * start) on the sludge, and calls Utils.applyWatched with 2; createWatcher reads the target
     * and health back. It needs a non-null target, which the alert branch guarantees.
     */
    private void beginPursuit() {
        Utils.applyWatched(method_5968(), 2);
        getSludge().setTransferTarget(method_5968());
        getSludge().setHealth((int) method_6032());
        getSludge().updatePursuitStart(getSludge().method_11016());
    }

    /**
     * Needs a target, because it reads method_5968() unconditionally once a pursuit start exists.
     */
    private boolean tooFarFromStart(int dist) {
        return getSludge().getPursuitStart() == null ? false
                : Utils.distanceXZ(method_5968().method_24515(),
                        getSludge().getPursuitStart()) > dist;
    }

    /**
     * Makes up to 20 tries with offsets from method_43048(range) horizontally and
     * method_43048(range / 3) vertically (24 and 8 for the watching call), each with a random
     * sign. It returns the first spot Utils.canSeePos accepts. If none pass, it falls back to two
     * blocks in a random horizontal direction from the watcher, shifted by one more random step.
     */
    private class_2338 getRandomGoalPos(class_2338 center, int range) {
        for (int i = 0; i < 20; i++) {
            int dx = center.method_10263()
                    + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            int dy = center.method_10264()
                    + field_5974.method_43048(range / 3) * (field_5974.method_43056() ? -1 : 1);
            int dz = center.method_10260()
                    + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            class_2338 pos = BP.of(dx, dy, dz);
            if (Utils.canSeePos(this, pos)) {
                return pos;
            }
        }
        return method_24515().method_10079(Utils.randomHorizontal(), 2)
                .method_10079(class_2350.method_10162(method_6051()), field_5974.method_43048(1));
    }

    /**
     * Derives the worm spawn spot from the sludge position alone, through method_10087(2).
     */
    private class_2338 getRandomSpawnPos(int range) {
        return getSludge().method_11016().method_10087(2);
    }

    /**
     * Returns the distance from pos to the look spot, truncated to int, or Integer.MAX_VALUE when
     * there is no goal, so a smaller-is-closer comparison ranks this watcher last.
     */
    public int getClosestDistance(class_2338 pos) {
        return (int) (getGoalPos() != Utils.effectivelyNull
                ? Utils.distanceXYZ(pos, getLookPos())
                : Integer.MAX_VALUE);
    }

    /**
     * True when any look-line point is strictly closer than generosity to pos. With no goal the
     * line is empty and the result is false.
     */
    public boolean isInLineOfSight(class_2338 pos, int generosity) {
        for (class_2338 p : getLookLine()) {
            if (Utils.distanceXYZ(pos, p) < generosity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears WATCHING, ALERT and ANIMATING. This sends serverTick to its final branch, unless
     * SPAWNING is still set, and makes isDying true.
     */
    public void startDying() {
        setWatching(false);
        deactivateSculk();
        setAnimating(false);
    }

    // Ambient Sound
    @Override
    protected class_3414 method_5994() {
        // Uses the alert sound while ALERT is set and the click sound otherwise.
        return sculkActive() ? SculkWorm.WATCHER_ALERT : SculkWorm.WATCHER_CLICK;
    }

    // Hurt Sound
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return SculkWorm.WATCHER_HURT;
    }

    // Death Sound
    @Override
    protected class_3414 method_6002() {
        return class_3417.field_38060;
    }

    /**
     * Any of alert, animating, focusing or blipped makes the client frames advance every tick
     * instead of every second tick.
     */
    public boolean isExcited() {
        return sculkActive() || isAnimating() || isFocusing() || blipped();
    }

    /**
     * Empty with no goal. When the goal is more than 6 blocks away, it holds the block line from
     * the watcher to the look spot sampled at 0.3. It ends with the look spot itself, so a near
     * goal gives a single point.
     */
    private List<class_2338> getLookLine() {
        List<class_2338> list = new ArrayList();
        if (getGoalPos() == Utils.effectivelyNull || getGoalPos() == null) {
            return list;
        }
        if (Utils.distanceXYZ(getGoalPos(), method_24515()) > 6) {
            list = Utils.getBlockPosLine(world, method_24515(), getLookPos(), 0.3f);
        }
        list.add(getLookPos());
        return list;
    }

    /**
     * Moves the look spot along the watcher's facing by about a block per tick toward the goal. A
     * null in either field resets both to the sentinel. On the client side, a changed spot
     * releases the old one through method_15513 before it becomes prevLookPos.
     */
    private void updateLookPos() {
        if (prevLookPos == null || lookPos == null) {
            prevLookPos = Utils.effectivelyNull;
            lookPos = Utils.effectivelyNull;
        }
        if (world.field_9236 && prevLookPos != lookPos) {
            world.method_22336().method_15513(lookPos);
        }
        prevLookPos = lookPos;
        class_2338 target = getGoalPos();
        if (target == Utils.effectivelyNull) {
            // With no goal, the look spot collapses onto the watcher's own block.
            lookPos = method_24515();
            return;
        } else {
            // An alert watcher that can see its goal looks straight at it and skips the easing
            // below.
            if (Utils.canSeePos(this, target)
                    && sculkActive()) {
                lookPos = target;
                return;
            } else if (!Utils.canPassThrough(world.method_8320(target).method_26204())
                    || !Utils.canSeePos(this, target)) {
                boolean done = false;
                f1: for (class_2350 dir : class_2350.values()) {
                    if (done) {
                        break;
                    }
                    if (Utils.canSeePos(this, target.method_10093(dir)) && Utils
                            .canPassThrough(world.method_8320(target.method_10093(dir)).method_26204())) {
                        target = target.method_10093(dir);
                        done = true;
                        break f1;
                    }
                    for (class_2350 dir2 : class_2350.values()) {
                        if (Utils.canSeePos(this, target.method_10093(dir).method_10093(dir2))
                                && Utils.canPassThrough(
                                        world.method_8320(target.method_10093(dir).method_10093(dir2)).method_26204())) {
                            target = target.method_10093(dir).method_10093(dir2);
                            done = true;
                            break f1;
                        }
                    }
                }
            }
        }
        double dist = Utils.distanceXZ(target, method_24515());
        double lastDist = prevLookPos != Utils.effectivelyNull ? Utils.distanceXZ(prevLookPos, method_24515()) : dist;
        // The look distance eases toward the target by 1 block per tick from the last look spot's:
        // it grows when that spot was nearer than the goal and shrinks otherwise, never below 1.
        boolean far = lastDist < dist;
        // Example: lastDist 5 and dist 10 gives 6 on the next tick. Once the two are within 2 of
        // each other (say 9 and 10), it snaps to 10, and a result below 1 is raised to 1.
        boolean reached = Math.abs(dist - lastDist) < 2;
        double newDist = Math.max(reached ? dist : lastDist + (far ? 1 : -1), 1);
        // Projects the spot newDist blocks along the watcher's rotation, using the goal's height
        // difference. If that block is not passable, it moves to the first visible passable
        // neighbour; if there is none, the impassable spot is kept.
        class_243 newLookPos = Utils.getOffsetVecForRotation(this, (float) newDist,
                (float) (target.method_10264() - method_23318()), 0, true);
        class_2338 tryPos = BP.of(newLookPos);
        if (!Utils.canPassThrough(world, tryPos)) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 adjacentPos = tryPos.method_10093(dir);
                if (Utils.canSeePos(this, adjacentPos)
                        && Utils.canPassThrough(world.method_8320(adjacentPos).method_26204())) {
                    tryPos = adjacentPos;
                    break;
                }
            }
        }
        lookPos = tryPos;
    }

    public class_2338 getLookPos() {
        return lookPos;
    }

    /**
     * On the server side, damage from a class_1309 attacker turns a watching watcher to alert
     * against it. The ninth hit from a class_1657 that is not the target takes over the target,
     * and any hit with an attacker adds field_5974.method_43048(3) to repositionHits. Lethal hits
     * from any source except method_48829 and method_51847 are refused and start the grab instead.
     * Four other sources are refused outright, and the rest go to super.
     */
    @Override
    public boolean method_5643(class_1282 dmg, float amount) {
        if (!world.field_9236) {
            if (dmg.method_5529() != null && isWatching() && !Utils.inInvalidMode(dmg.method_5529())
                    && dmg.method_5529() instanceof class_1309) {
                activateSculk();
                method_5980((class_1309) dmg.method_5529());
                Utils.playSound(this, world, method_24515(), SculkWorm.WATCHER_ALERT,
                        class_3419.field_15251, 3.0F,
                        1.4f + field_5974.method_43057() / 3f);
            }
            if (dmg.method_5529() != null && dmg.method_5529() instanceof class_1657 && dmg.method_5529() != method_5968()
                    && !Utils.inInvalidMode(dmg.method_5529())) {
                if (++bullying > 8) {
                    method_5980((class_1309) dmg.method_5529());
                    bullying = 0;
                }
            }
            repositionHits += (!world.field_9236
                    && dmg.method_5529() != null ? field_5974.method_43048(3) : 0);
            // Unless the source is one of those two, damage that would bring health to 0 or below
            // returns false without being applied. Those two sources are also the ones for which
            // method_6078 puts back a summon-capable sludge block.
            if (dmg != world.method_48963().method_48829() && dmg != world.method_48963().method_51847()
                    && method_6032() - amount <= 0) {
                if (!isSpawning() && !isDying()) {
                    summonWormFromActiveState();
                }
                return false;
            }
        }
        return dmg != world.method_48963().method_48827() && dmg != world.method_48963().method_48823()
                && dmg != world.method_48963().method_48822() && dmg != world.method_48963().method_48828()
                        ? super.method_5643(dmg, amount)
                        : false;
    }

    /**
     * Reacts to a vibration at pos, but ignores it while BLIP is set; serverTick clears BLIP after
     * 42 observing ticks. A generously visible pos becomes the goal, and if it lies within 2
     * blocks of the old goal the look spot jumps there at once. An unseen pos only plays a gaze
     * sound, and only when there is no target. In both cases the vibration count rises, capped at
     * 3, and its decay timer restarts.
     */
    public void blip(class_2338 pos) {
        if (!blipped()) {
            setBlip(true);
            Utils.playSound(this, world, method_24515(), class_3417.field_38078, class_3419.field_15251,
                    2.0F, 1.2f + field_5974.method_43057() / 3f);
            watchingTicks = 0;
            if (Utils.canSeeGenerous(this, pos)) {
                if (Utils.distanceXYZ(pos, getGoalPos()) < 2
                        && Utils.canSeeGenerous(this, pos)) {
                    lookPos = pos;
                }
                setGoalPos(pos);
            } else {
                if (method_5968() == null) {
                    Utils.playSound(null, world, method_24515(), SculkWorm.WATCHER_GAZE,
                            class_3419.field_15251, 2.0F,
                            1 - world.method_8409().method_43057() / 3f);
                }
            }
            setVibrationsHeard(Math.min(getVibrationsHeard() + 1, 3));
            forgetVibrationTicks = 0;
        }
    }

    /**
     * Retires a watching watcher after an emerge sound. It sets the sludge's investigation
     * cooldown to 300 with cooldown or 800 without, but only when the cooldown is currently 0, so
     * a running cooldown is not extended.
     */
    public void blipOhYouAreInForItNowSucker(class_2338 pos, boolean cooldown) {
        if (getSludge() != null && isWatching()) {
            Utils.playSound(this, world, method_24515(), SculkWorm.SLUDGE_EMERGE, class_3419.field_15251,
                    2.0F, 0.8f + field_5974.method_43057() / 3f);
            startDying();
            if (getSludge().getInvestigationCooldown() == 0) {
                getSludge().setInvestigationCooldown(cooldown ? 300 : 800);
            }
        }
    }

    /**
     * Retires the watcher unless it is already removed or has a target, and reports whether it
     * did.
     */
    public boolean tryForceRetract(SculkSludgeBlockEntity blockEntity) {
        if (!method_31481() && method_5968() == null) {
            startDying();
            return true;
        }
        return false;
    }

    private void setBlip(boolean b) {
        method_5841().method_12778(BLIP, b);
    }

    public boolean blipped() {
        return method_5841().method_12789(BLIP);
    }

    /**
     * Keeps ALERT and WATCHING exclusive on activation. Deactivating leaves WATCHING unchanged, so
     * startDying and the give-up path set it explicitly.
     */
    @Override
    public void activateSculk() {
        method_5841().method_12778(ALERT, true);
        setWatching(false);
    }

    @Override
    public void deactivateSculk() {
        method_5841().method_12778(ALERT, false);
    }

    @Override
    public boolean sculkActive() {
        return method_5841().method_12789(ALERT);
    }

    @Override
    public class_2338 blockPosReference() {
        return method_24515();
    }

    public void setVibrationsHeard(int i) {
        method_5841().method_12778(VIBRATIONS_HEARD, i);
    }

    public int getVibrationsHeard() {
        return method_5841().method_12789(VIBRATIONS_HEARD);
    }

    public void setWatching(boolean b) {
        method_5841().method_12778(WATCHING, b);
    }

    public boolean isWatching() {
        return method_5841().method_12789(WATCHING);
    }

    public void setSpawning(boolean b) {
        method_5841().method_12778(SPAWNING, b);
    }

    public boolean isSpawning() {
        return method_5841().method_12789(SPAWNING);
    }

    public void setAnimating(boolean b) {
        method_5841().method_12778(ANIMATING, b);
    }

    public boolean isAnimating() {
        return method_5841().method_12789(ANIMATING);
    }

    public void setFocusing(boolean b) {
        method_5841().method_12778(FOCUS, b);
    }

    public boolean isFocusing() {
        return method_5841().method_12789(FOCUS);
    }

    public void setAnimatingDist(float f) {
        method_5841().method_12778(ANIMATING_DIST, f);
    }

    public float getAnimatingDist() {
        return method_5841().method_12789(ANIMATING_DIST);
    }

    /**
     * Passes prevAnimatingDist, taken at the start of method_5773, and the current value to
     * class_3532.method_16439 with the tick argument.
     */
    public float getAnimatingDistClient(float tick) {
        return class_3532.method_16439(tick, prevAnimatingDist, method_5841().method_12789(ANIMATING_DIST));
    }

    public void setMandibleAngle(float f) {
        method_5841().method_12778(MANDIBLE_ANGLE, f);
    }

    public float getMandibleAngle() {
        return method_5841().method_12789(MANDIBLE_ANGLE);
    }

    public float getMandibleAngleClient(float tick) {
        return class_3532.method_16439(tick, prevMandibleAngle, method_5841().method_12789(MANDIBLE_ANGLE));
    }

    /**
     * Replaces null with the Utils.effectivelyNull sentinel, which this class compares by
     * reference (==), so only that exact object means there is no goal.
     */
    public void setGoalPos(class_2338 pos) {
        if (pos == null) {
            pos = Utils.effectivelyNull;
        }
        method_5841().method_12778(GOAL_POS, pos);
    }

    /**
     * Marks the sludge as not living and breaks its block, passing false. For the sources
     * method_48829 and method_51847, the ones method_5643 lets kill the watcher, the block is then
     * set back to SCULK_SLUDGE with CAN_SUMMON true.
     */
    @Override
    public void method_6078(class_1282 damageSource) {
        if (getSludge() != null) {
            getSludge().setLiving(false);
            world.method_22352(getSludge().method_11016(), false);
            if (damageSource == world.method_48963().method_48829()
                    || damageSource == world.method_48963().method_51847()) {
                world.method_8501(getSludge().method_11016(),
                        SculkWormBlocks.SCULK_SLUDGE.method_9564()
                                .method_11657(SculkSludgeBlock.CAN_SUMMON, true));
            }
        }
        super.method_6078(damageSource);
    }

    public class_2338 getGoalPos() {
        return method_5841().method_12789(GOAL_POS);
    }

    public void setSludge(SculkSludgeBlockEntity entity) {
        sludge = entity;
    }

    public SculkSludgeBlockEntity getSludge() {
        return sludge;
    }

    public float getTendrilAngle() {
        return tendrilAngle;
    }

    public float getPrevTendrilAngle() {
        return prevTendrilAngle;
    }

    public float getEyeGlowBrightness() {
        return eyeGlowBrightness;
    }

    public float getPrevEyeGlowBrightness() {
        return prevEyeGlowBrightness;
    }

    public float getBobbingOffset() {
        return bobbingOffset;
    }

    public float getFlashingHeart() {
        return flashingForHeart;
    }

    // Cant ride entity
    @Override
    protected boolean method_5860(class_1297 entity) {
        return false;
    }

    // Cant ride entity
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    public void method_5842() {
    }

    public boolean method_33189() {
        return true;
    }

    protected void method_5746() {
    }

    public enum EyeType {
        NORMAL,
        HEART,
        ANGRY;
    }

    public enum InfectResult {
        SUCCESS,
        FAILURE,
        PARTIAL_FAILURE,
        SAFE_FAILURE;
    }

    public void method_5790() {
    }

    protected boolean method_5876() {
        return false;
    }

    public boolean method_5947() {
        return false;
    }

    public boolean method_31747() {
        return false;
    }

    public boolean method_5799() {
        return false;
    }

    public void method_5697(class_1297 entity) {
    }

    public boolean method_6094() {
        return true;
    }

    // No jumping
    public void method_6043() {
    }

    public boolean method_17326() {
        return false;
    }

    public boolean method_5822() {
        return false;
    }

    protected boolean method_5776() {
        return false;
    }

    /**
     * Runs normalizeLights, which also releases the current look spot when method_31481() is true.
     */
    public void method_36209() {
        normalizeLights();
    }

    // Can despawn once farther than 64 blocks away
    public boolean method_5974(double distanceSquared) {
        // Compares against 64 squared (4096), so the squared distance argument needs no square
        // root.
        double dist = 64;
        return distanceSquared > dist * dist;
    }

    public void method_42147(BiConsumer<class_5715<?>, class_3218> callback) {
        // Only a class_3218 world receives the callback with the listener holder; in any other
        // world the callback is not invoked.
        if (world instanceof class_3218 serverWorld) {
            callback.accept(gameEventHandler, serverWorld);
        }
    }
    
    @Override
    public boolean removalReference() {
        return method_31481();
    }

    // --------------------- NBT ----------------------

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // State flags and goal coordinates are written only when world.field_9236 is false, the
        // side that runs serverTick; the plain counters and encased are written on both sides.
        // normalizeLights runs before super, so stale light spots are released on every save.
        if (!world.field_9236) {
            writeGoalNBT(nbt);
            nbt.method_10556("alert", sculkActive());
            nbt.method_10556("watching", isWatching());
            nbt.method_10556("animating", isAnimating());
            nbt.method_10556("spawning", isSpawning());
            nbt.method_10548("anim_dist", getAnimatingDist());
            nbt.method_10548("mandible_angle", getMandibleAngle());
            nbt.method_10556("blip", blipped());
            nbt.method_10569("blipTime", blipTime);
            nbt.method_10569("vibrations", getVibrationsHeard());
        }
        nbt.method_10569("odbuildup", overdriveBuildup);
        nbt.method_10569("watching_ticks", watchingTicks);
        nbt.method_10569("watch_limit", watchLimit);
        nbt.method_10569("alert_time", alertTime);
        nbt.method_10569("anim_ticks", animatingTicks);
        nbt.method_10556("encased", encased);
        normalizeLights();
        return super.method_5647(nbt);
    }

    @Override
    public void method_5651(class_2487 nbt) {
        // super reads first. The order that follows matters: activateSculk clears WATCHING, so
        // alert is applied before watching is restored from the tag, which keeps both as saved.
        super.method_5651(nbt);
        if (!world.field_9236) {
            readGoalNBT(nbt);
            boolean alert = nbt.method_10577("alert");
            if (alert) {
                activateSculk();
            }
            setWatching(nbt.method_10577("watching"));
            setAnimating(nbt.method_10577("animating"));
            setSpawning(nbt.method_10577("spawning"));
            setAnimatingDist(nbt.method_10583("anim_dist"));
            setMandibleAngle(nbt.method_10583("mandible_angle"));
            setBlip(nbt.method_10577("blip"));
            blipTime = nbt.method_10550("blipTime");
            setVibrationsHeard(nbt.method_10550("vibrations"));
        }
        overdriveBuildup = nbt.method_10550("odbuildup");
        watchingTicks = nbt.method_10550("watching_ticks");
        watchLimit = nbt.method_10550("watch_limit");
        alertTime = nbt.method_10550("alert_time");
        animatingTicks = nbt.method_10550("anim_ticks");
        encased = nbt.method_10577("encased");
    }

    // -------- utility functions --------

    private void writeGoalNBT(class_2487 nbt) {
        nbt.method_10569("goalX", getGoalPos().method_10263());
        nbt.method_10569("goalY", getGoalPos().method_10264());
        nbt.method_10569("goalZ", getGoalPos().method_10260());
    }

    /**
     * Reads back the three ints written by writeGoalNBT and passes them through setGoalPos.
     */
    private void readGoalNBT(class_2487 nbt) {
        setGoalPos(BP.of(nbt.method_10550("goalX"), nbt.method_10550("goalY"), nbt.method_10550("goalZ")));
    }
}
