/*
 * Runs a burrowing creature whose head entity drags a chain of segment entities and hunts through
 * a four-phase state machine: 0 wanders, 1 heads for an alert position, 2 searches around it, 3
 * pursues entities from targetedEntities. Goal and detour positions, tunnel flags, brightness,
 * roar and sound timers and mandible pitch live in synced data keys, so both sides read them. Goal
 * choice, detours, pillar climbs and steering run only on the side the code calls server, through
 * serverTick, and candidate positions are vetted by pathTo sampling. NBT saving keeps phase, goals
 * and the sludge link so a pursuit can resume after reload.
 */
package net.melnorel.worm;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2443;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5532;
import net.minecraft.class_5709;
import net.minecraft.class_5715;
import net.minecraft.class_5778;
import net.minecraft.class_7260;
import net.melnorel.SculkWorm;
import net.melnorel.block.sculk.SculkSlimeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Materials;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.help.tools.MutableTriplet;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.watcher.tendrils.TendrilManager;
import net.melnorel.worm.additions.GlobalWormTracker;
import net.melnorel.worm.additions.WormListener;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.melnorel.worm.navigation.WormJumpControl;
import net.melnorel.worm.navigation.WormNavigationDirector;
import net.melnorel.worm.navigation.WormNodeMaker;
import net.melnorel.worm.sculk.Sculked;

import org.jetbrains.annotations.Nullable;

public class SculkWormEntity extends class_1314 implements Sculked, class_1569 {
    /**
     * All world access goes through this field; its field_9236 flag splits the work, and the code
     * treats false as the server side (serverTick, nodeMaker, NBT extras, error reporting).
     */
    public final class_1937 world;
    /**
     * Holds getMaxSegments entries; segment 0 trails the head and each later one trails the one
     * before it in tickSegments. The constructor creates them, serverTick adds them to the world
     * while isSpawned is false, and tickSegments replaces the whole array if a segment is removed
     * while the worm lives.
     */
    public SculkWormSegmentEntity[] segments;
    /**
     * Smoothed yaw that handleMovement turns into horizontal velocity; updateAngles moves it 60%
     * of the way toward method_5791 each tick, so the push direction lags behind sudden head
     * turns.
     */
    private float realYaw = this.method_36454();
    private float prevRealYaw = this.field_5982;
    /**
     * Heart pulse state for updateHeart: heartBeat true means brightness is falling after a peak,
     * heartRestTicks counts the pause once it reaches 0, and heartRest marks that the pause has
     * just begun.
     */
    private boolean heartRest = false;
    private int heartRestTicks = 0;
    private boolean heartBeat = false;
    /**
     * Side-to-side sway added to segment angles while slithering; it moves 1 per tick and reverses
     * once past 10 either way, so from 0 it runs down to -11, back up to 11, and so on.
     */
    private float bodyOffset = 0f;
    private boolean bodySwingBack = false;
    /**
     * Wraps the WormListener with range 32 that supplies vibration origins and the felt-vibration
     * count to handleBurrowNavigation and updateHeart; method_5773 ticks it once per server tick
     * and method_42147 hands it out.
     */
    private final class_5715<WormListener> gameEventHandler;
    private boolean sculkActive = false;
    /**
     * Bite animation flags for handleMandibles: bite starts the open-then-close sequence, bitten
     * marks that the attack has landed and the jaws are returning, and biteCooldown counts down
     * each tick; entering phase 3, shooting and biting all wait for it to be 0.
     */
    private boolean bitten = false;
    private boolean bite = false;
    private int biteCooldown = 0;
    /**
     * Phase used by handleBurrowNavigation: 0 idle wandering, 1 alerted, 2 random search, 3
     * pursuit (isStage3). It is saved and restored as investigation_stage.
     */
    private int investigatingPhase = 0;
    /**
     * Counts handleCurrentTargets calls; once above maxPursuitTicks (10000) invalidTargetStatus
     * drops the current target, and the drop sets this back to 0.
     */
    private int currentTargetTicks = 0;
    /**
     * Phase-1 ticks during which canSeeAndNotStuck held for the goal; passing 200 moves the worm
     * into phase 2 even before it arrives.
     */
    public int canSeeSearchTargetTicks = 0;
    /**
     * Net hits from entities other than the current target: each such hit adds 1, each hit by the
     * target subtracts 1, and above 5 it sets retarget and restarts at 0.
     */
    private int consecutiveDamageByOtherEntities = 0;
    public boolean retarget = false;
    /**
     * Candidate prey. Entries come from damage, collisions, the first sludge hunt and post-load
     * recovery; handleCurrentTargets picks the current target from it and removes entries that
     * become invalid, and an empty list while in phase 3 sends the worm back to phase 0.
     */
    public ArrayList<class_1309> targetedEntities = new ArrayList<>();
    /**
     * Ticks since the last target pick; handleCurrentTargets re-picks once it passes 1500 plus a
     * random extra, unless prey is being carried.
     */
    private int targetSwitchTicks = 0;
    /**
     * While above 0, alertToLocation ignores every alert; set to 500 when the last target leaves
     * the allowed height band.
     */
    private int ignoreOutOfRangeTicks = 0;
    /**
     * Ticks spent on the current goal, compared in tickPursuit with the pursueGoalLimits entry for
     * the phase; getRandomSearchTarget also widens its radius once this reaches 650.
     */
    private int pursuitTimeoutTicks = 0;
    /**
     * True while a detour chosen by retreatAndReadjust is being followed; it raises speeds in
     * getGlobalSpeeds and turns on the extra look in handleMovement until disableReadjustment
     * clears it.
     */
    private boolean readjusting = false;
    /**
     * Recomputed each phase-3 tick in handleCurrentTargets; a bite can become a grab only while it
     * is true.
     */
    private boolean shouldGrab = false;
    /**
     * True while prey is being carried; resetStage0 and stopBurrowing refuse to act, lethal damage
     * is reduced to 0, and the target cannot be switched.
     */
    private boolean grabbedTarget = false;
    /**
     * Counts up while prey is carried and decides when it is released; set negative as a cooldown
     * that counts back up by 1 per phase-3 tick, and shouldGrab needs it to be exactly 0.
     */
    private int grabbedTicks = 0;
    /**
     * Where carried prey is released; handleCurrentTargets refreshes it when null and clears it
     * when the worm is more than 60 away and carrying nothing.
     */
    private class_2338 spitOutPos = null;
    /**
     * Filled from NBT by method_5651: whether a target existed at save time and its type string,
     * or none; serverTick uses them to find a matching entity again and foundTargetFromLastSession
     * clears them.
     */
    private boolean hadTargetInLastSession = false;
    private String previousTargetType = "none";
    /**
     * Makes the first-goal hunt of a worm with a sludgePos run only once; it is saved in NBT so a
     * reload does not repeat it.
     */
    boolean begunFromWatcher = false;
    private final int maxSegments = 10;
    /**
     * Position of the sludge block this worm belongs to, or null. When set, segments are first
     * laid out along class_2350.field_11033, and the block entity there is told when the worm is
     * saved, loaded, removed or dies.
     */
    public class_2338 sludgePos = null;
    /**
     * Drops by 1 per target tick in handleCurrentTargets and stops at -20. Shooting may start at 0
     * or below, and a tendril is fired only at -20, so the first shot comes up to 20 ticks after
     * shooting begins.
     */
    public int shootingCooldown = 0;
    /**
     * Fixed per worm; picks the side the body swings to while shooting, which tickSegments turns
     * into plus or minus (30 + segment number) degrees.
     */
    private final boolean rightTailSwing;
    private final TendrilManager tendrilManager;
    /**
     * Tick limits for tickPursuit: A (500) for phases 0 and 1, B (3200) for phase 2, C (2800) for
     * phase 3.
     */
    private final MutableTriplet<Integer, Integer, Integer> pursueGoalLimits;
    /**
     * True sends serverTick through burrow navigation (phases, detours, handleMovement); false
     * hands movement to director.handleSlitherPathfinding. While false, setDetourPos stores only
     * the sentinel and method_6043 runs its base behaviour.
     */
    private boolean isBurrowing = true;
    private final WormNavigationDirector director;
    /**
     * Created only when field_9236 is false, so it stays null on the other side; getMovementTarget
     * checks for that.
     */
    private WormNodeMaker nodeMaker;
    /**
     * Non-null while climbing toward a point above a target standing on a pillar; checkPillarClimb
     * sets and clears it, and isClimbingPillar is a null test on it.
     */
    private class_2338 pillarClimbingPos = null;
    /**
     * Position that woke the worm plus a restricted flag; restricted lowers maxIdealY to 60, and
     * the position serves as a fallback alert when a target leaves the allowed height band.
     */
    private Pair<class_2338, Boolean> awokenPos = null;
    /**
     * Set to 35 when a pillar climb is cancelled; while above 0 handleMovement divides horizontal
     * speed by 12 and shooting cannot start.
     */
    private int pillarClimbSlowMoveTicks = 0;

    /**
     * Synced data keys; method_5693 gives each a default and the getters and setters near the end
     * of the class read and write them, so these values are visible on both sides.
     */
    public static final class_2940<class_2338> DETOUR_POS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13324);
    public static final class_2940<class_2338> GOAL_POS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13324);
    public static final class_2940<Boolean> SHOULD_TUNNEL = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> TUNNEL_MODE = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13323);
    public static final class_2940<Float> HEART_BRIGHTNESS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13320);
    public static final class_2940<Float> SCULK_BRIGHTNESS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13320);
    public static final class_2940<Integer> ROAR_TICKS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13327);
    public static final class_2940<Float> PREV_MANDIBLE_PITCH = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13320);
    public static final class_2940<Float> MANDIBLE_PITCH = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13320);
    public static final class_2940<Integer> SOUND_TICKS = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13327);
    public static final class_2940<Boolean> SPAWNED = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> SHOOTING = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> USING_NODES = class_2945.method_12791(SculkWormEntity.class, class_2943.field_13323);

    /**
     * Builds every segment object and links it back to this worm, but adds none of them to the
     * world; serverTick places and adds them on its first run while isSpawned is false.
     */
    public SculkWormEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.world = world;
        this.gameEventHandler = new class_5715<>(new WormListener(this, new class_5709(this, 0.0F), 32));
        this.field_6194 = 30;
        this.shootingCooldown = 80 + world.field_9229.method_43048(20);
        this.rightTailSwing = world.field_9229.method_43056();
        this.tendrilManager = new TendrilManager(this);
        this.director = new WormNavigationDirector(this);
        if (!world.field_9236) {
            this.nodeMaker = new WormNodeMaker(this);
        }
        // Limits in A, B, C order as read by tickPursuit.
        this.pursueGoalLimits = MutableTriplet.of(500, 3200, 2800);
        this.segments = new SculkWormSegmentEntity[this.getMaxSegments()];
        for (int i = 0; i < this.getMaxSegments(); i += 1) {
            this.segments[i] = new SculkWormSegmentEntity(SculkWormEntities.SCULK_SEGMENT, world);
            this.segments[i].setSegmentNum(i);
            this.segments[i].worm = this;
        }
        this.field_6204 = new WormJumpControl(this);
    }
    /**
     * Goal and detour start as Utils.effectivelyNull rather than null because the rest of the
     * class tests for no position with == against that object.
     */
    @Override
    protected void method_5693() {
        this.field_6011.method_12784(GOAL_POS, Utils.effectivelyNull);
        this.field_6011.method_12784(DETOUR_POS, Utils.effectivelyNull);
        this.field_6011.method_12784(TUNNEL_MODE, false);
        this.field_6011.method_12784(SHOULD_TUNNEL, false);
        this.field_6011.method_12784(HEART_BRIGHTNESS, 0f);
        this.field_6011.method_12784(SCULK_BRIGHTNESS, 0f);
        this.field_6011.method_12784(ROAR_TICKS, 0);
        this.field_6011.method_12784(MANDIBLE_PITCH, 0f);
        this.field_6011.method_12784(PREV_MANDIBLE_PITCH, 0f);
        this.field_6011.method_12784(SOUND_TICKS, 0);
        this.field_6011.method_12784(SPAWNED, false);
        this.field_6011.method_12784(USING_NODES, false);
        this.field_6011.method_12784(SHOOTING, false);
        super.method_5693();
    }

    /**
     * Puts the sentinel back if either position reads as null; method_5773 calls it every tick
     * until the worm is marked spawned.
     */
    private void fixForCommands() {
        if (this.getGoalPos() == null) {
            this.setGoalPos(Utils.effectivelyNull);
        }
        if (this.getDetourPos() == null) {
            this.setDetourPos(Utils.effectivelyNull);
        }
    }
    @Override
    public void method_5773() {
        // Taken before anything changes this tick, so getMandiblePitch(float) can blend between
        // last tick's value and this tick's.
        this.setPrevMandiblePitch(this.getMandiblePitch());
        super.method_5773();

        // Nothing else runs while field_6012 is 5 or less; method_5651 sets field_6012 to 0, so
        // every load is followed by the same grace period.
        if (this.field_6012 <= 5) {
            return;
        }
        // Computed before serverTick so that the tick that lays out the segments (serverTick tests
        // isSpawned) also marks the worm spawned at its end.
        boolean notSpawnedOnServer = !this.isSpawned() && !this.world.field_9236;
        if (notSpawnedOnServer) {
            this.fixForCommands();
        }

        this.updateHeadRoll();

        if (this.segments != null) {
            this.tickSegments();
            this.updateAngles();
            if (!this.world.field_9236) {
                // Sampled before serverTick runs, so the sculk glow follows the state at the start
                // of the tick.
                float brightness = this.sculkActive() ? 1.0f : 0f;
                this.serverTick();
                this.setSculkBrightness(brightness);
                this.gameEventHandler.method_43152().tick();
                // The tracker list size is read in serverTick to choose the node budget.
                GlobalWormTracker.ensureOnList(this);
            }
            // Tunnel switching only applies in burrow mode and only on the server side.
            if (this.isBurrowing && !this.world.field_9236) {
                this.director.handleTunnelSwitch();
            }
            this.handleMisc();
            this.handleTunnelingSounds();
            if (notSpawnedOnServer) {
                this.setSpawned(true);
            }
        }
        else {
            // A null segment array is not rebuilt here; the worm reports the error on the server
            // and discards itself with method_31472.
            if (!this.world.field_9236) {
                this.world.method_8503().method_43496(class_2561.method_43470("Critical Error: Arbiter failed to load properly. Please report this!"));
            }
            this.method_31472();
        }
    }
    /**
     * Per-tick side effects of moving through terrain. A tunnelling worm sprays particles of its
     * own block on the client side; on the server it breaks fragile blocks, takes 10 damage every
     * 10 ticks in a hazard, and otherwise strips logs, cracks bricks and sometimes breaks other
     * wood. Every 15 ticks a worm with no velocity removes a rail at its position or azalea ahead,
     * and every 20 world ticks it may leave slime at a segment.
     */
    private void handleMisc() {
        if (this.getTunnelMode()) {
            if (this.world.field_9236) {
                class_243 mvec = this.getMandiblesVec();
                // Each axis gets a random offset between 0 and 1 with a random sign, so the
                // particle origin lies within 1 block of the mandible point on each axis;
                // velocities below use the same scheme scaled to a quarter.
                mvec = mvec.method_1031(this.field_5974.method_43057() * (this.field_5974.method_43056() ? 1 : -1), this.field_5974.method_43057() * (this.field_5974.method_43056() ? 1 : -1), this.field_5974.method_43057() * (this.field_5974.method_43056() ? 1 : -1));
                for (int i = 0; i < 5; i += 1) {
                    this.world.method_8406(new class_2388(class_2398.field_11217, this.method_36601()), mvec.field_1352, mvec.field_1351, mvec.field_1350, this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1));
                }
            }
            else {
                if (Materials.isDecoration(this.method_36601()) || Materials.isWeb(this.method_36601()) || Materials.isWiring(this.method_36601()) || Materials.isRails(this.method_36601()) || Materials.isGlass(this.method_36601())) {
                    this.world.method_22352(this.method_24515(), true);
                }
                // The hazard check takes priority: on a tick divisible by 10 with a hazard
                // present, the material handling below is skipped.
                if (this.field_6012 % 10 == 0 && Utils.isHazard(this.world, this.method_24515(), true)) {
                    this.method_5643(this.world.method_48963().method_48828(), 10);
                }
                else {
                    boolean leaves = Materials.isLeaves(this.method_36601());
                    boolean wood = Materials.isWood(this.method_36601());
                    boolean bricks = Materials.isBricks(this.method_36601());
                    if (leaves || wood || bricks) {
                        // Wood that is a class_2465 counts as a log and is stripped; other wood is
                        // never stripped, and only it can be broken in the 5-tick branch below.
                        boolean log = (this.method_36601().method_26204() instanceof class_2465) && wood;
                        if (log) {
                            Optional<class_2680> optional = Utils.getStrippedState(this.method_36601());
                            if (optional.isPresent()) {
                                this.world.method_8501(this.method_24515(), optional.get());
                            }
                        }
                        else if (bricks) {
                            Optional<class_2680> optional = Utils.getCrackedBrickState(this.method_36601());
                            if (optional.isPresent()) {
                                this.world.method_8501(this.method_24515(), optional.get());
                            }
                        }
                        // Sound and the chance to break wood come only every 5 ticks; the pitch is
                        // 0.5 plus up to a third.
                        if (this.field_6012 % 5 == 0) {
                            if (this.field_5974.method_43048(5) == 0 && wood && !log) {
                                this.world.method_22352(this.method_24515(), true);
                            }
                            Utils.playSound(null, this.world, this.method_24515(), bricks ? class_3417.field_28968 : wood ? class_3417.field_14675 : class_3417.field_15037, class_3419.field_15251, 1f, 0.5f + this.field_5974.method_43057() / 3f);
                        }
                    }
                }
            }
        }
        // Checked every 15 ticks and only while Utils.isVelocityZero holds, so these blocks are
        // removed only while the worm is not moving.
        if (!this.world.field_9236 && this.field_6012 % 15 == 0 && Utils.isVelocityZero(this)) {
            boolean azaleaStupidity = Materials.isAzalea(world.method_8320(this.method_24515().method_10093(this.method_5755())));
            boolean railDumbness = this.method_36601().method_26204() instanceof class_2443;
            if (railDumbness) {
                world.method_22352(this.method_24515(), true);
            }
            if (azaleaStupidity) {
                world.method_22352(this.method_24515().method_10093(this.method_5755()), true);
            }
        }
        // The index bound is getMaxSegments() - 1, so the draw reaches indices 0 to 8 and the tail
        // at index 9 does not drop slime.
        if (this.world.method_8510() % 20 == 0 && this.field_5974.method_43048(3) == 0 && this.segments.length > 0) {
            class_2338 gooshPos = this.segments[this.field_5974.method_43048(this.getMaxSegments() - 1)].method_24515();
            this.createSculkSlime(gooshPos, 1, true);
        }
    }
    /**
     * Coats air beside blocks near rootPos with slime. With sparse set each visited position is
     * kept by a coin draw; for a kept position every class_2350 neighbour that is air receives the
     * state method_33362 proposes, provided it is non-null, the centre block fails
     * class_5778.method_9581 and the worm can see the spot. On the server each placement is
     * flagged CONDITIONAL, gets a scheduled tick after SculkSlimeBlock.getDisolveTicks, and is
     * marked by 5 particles.
     */
    private void createSculkSlime(class_2338 rootPos, int size, boolean sparse) {
        Iterable<class_2338> iterable = class_2338.method_25996(rootPos, size, size, size);
        for (class_2338 pos : iterable) {
            class_2248 block = this.world.method_8320(pos).method_26204();
            boolean scattered = sparse ? this.field_5974.method_43048(2) == 0 : true;
            if (scattered) {
                // Meeting a class_2482 block ends the whole method, not just this position, so
                // later positions get no slime.
                if (block instanceof class_2482) {
                    return;
                }
                for (class_2350 direction : class_2350.values()) {
                    class_2680 offsetBlockState = this.world.method_8320(pos.method_10093(direction));
                    if (offsetBlockState.method_26215()) {
                        class_2680 newState = ((class_5778)SculkWormBlocks.SCULK_SLIME).method_33362(offsetBlockState, this.world, pos.method_10093(direction), direction.method_10153());
                        if (newState != null && !class_5778.method_9581(block.method_9564()) && Utils.canSeePos(this, pos.method_10093(direction))) {
                            if (!this.world.field_9236) {
                                this.world.method_8652(pos.method_10093(direction), newState.method_11657(SculkSlimeBlock.CONDITIONAL, true), 2);
                                this.world.method_39279(pos.method_10093(direction), newState.method_26204(), SculkSlimeBlock.getDisolveTicks(this.field_5974));
                                for (int i = 0; i < 5; i += 1) {
                                    class_243 vec = new class_243((double) pos.method_10093(direction).method_10263() + 0.5, (double) pos.method_10093(direction).method_10264() + 0.5, (double) pos.method_10093(direction).method_10260() + 0.5);
                                    vec = vec.method_1031(this.field_5974.method_43057() / 2f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 2f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 2f * (this.field_5974.method_43056() ? -1 : 1));
                                    ((class_3218) this.world).method_14199(new class_2388(class_2398.field_11217, SculkWormBlocks.SCULK_SLIME.method_9564()), vec.method_10216(), vec.method_10214(), vec.method_10215(), 0, 0D, 0D, 0D, 0D);
                                }
                            }
                            // The sound call sits outside the server check, so it runs on
                            // whichever side calls this method.
                            Utils.playSound(null, this.world, pos.method_10093(direction), class_3417.field_21074, class_3419.field_15245, 0.4f, 0.7f + this.field_5974.method_43057());
                        }
                    }
                }
            }
        }
    }
    /**
     * Point offset from the head used as the particle origin in handleMisc and as the carried prey
     * position in method_5865.
     */
    private class_243 getMandiblesVec() {
        return Utils.getOffsetVecForRotation(this, 1f, 0.5f, 0f, false);
    }
    /**
     * Server work for one tick: lay out segments on the first run, try to recover a pre-load
     * target, count down timers, then either slither or run burrow navigation, and finally update
     * heart and mandibles. Burrow movement is applied only while a current goal exists; without
     * one, a tunnelling worm has its vertical velocity set to 0.
     */
    public void serverTick() {
        // A removed worm still runs the rest of this tick; method_36209 releases its sludge link
        // first.
        if (this.method_31481()) {
            this.method_36209();
        }
        if (!this.isSpawned()) { //Place segments
            for (int i = 0; i < this.getMaxSegments(); i += 1) {
                // Segment i goes i + 1 blocks away, along class_2350.field_11033 when sludgePos is
                // set and otherwise opposite method_5755: segment 0 at 1 block, segment 9 at 10,
                // each centred with +0.5 on every axis and given the head's pitch and yaw.
                class_2338 offsetPos = this.method_24515().method_10079(this.sludgePos != null ? class_2350.field_11033 : this.method_5755().method_10153(), i + 1);
                double x = (double) offsetPos.method_10263() + 0.5;
                double y = (double) offsetPos.method_10264() + 0.5;
                double z = (double) offsetPos.method_10260() + 0.5;
                float pitch = this.method_36455();
                float yaw = this.method_5791();
                this.segments[i].method_5808(x, y, z, pitch, yaw);
                // The tail always gets skin 0; every other segment gets a skin from 1 to 9.
                if (i == this.getMaxSegments() - 1) { //tail
                    this.segments[i].setSkinType(0);
                } else {
                    int skin = class_3532.method_15340(this.field_5974.method_43048(9) + 1, 1, 9);
                    this.segments[i].setSkinType(skin);
                }
                this.world.method_8649(this.segments[i]);
            }
        }
        // Runs only after a load with a saved target. For a player type, the nearest player within
        // 64 is re-added, and the attempt is abandoned once field_6012 passes 20 even if none was
        // found. For any other type, the closest entity within 36 whose type string matches is
        // added, and the attempt ends after one try either way.
        if (this.hadTargetInLastSession && this.previousTargetType != "none") { //Save target and pursue after loading mid-stage 3
            if (this.previousTargetType.contains("player")) {
                class_1657 player = this.world.method_18459(this.method_23317(), this.method_23318(), this.method_23321(), 64, true);
                if (player != null && !this.targetedEntities.contains(player)) {
                    this.targetedEntities.add(player);
                    this.foundTargetFromLastSession();
                }
                if (this.field_6012 > 20) {
                    this.foundTargetFromLastSession();
                }
            }
            else {
                class_1309 living = Utils.getClosestEntity(this.world, this, this.method_24515(), 36, (p) -> { return p.method_5864().toString().equals(this.previousTargetType); });
                if (living != null && !this.targetedEntities.contains(living)) {
                    this.targetedEntities.add(living);
                }
                this.foundTargetFromLastSession();
            }
        }

        if (this.ignoreOutOfRangeTicks > 0) {
            this.ignoreOutOfRangeTicks -= 1;
        }
        if (this.getSoundTicks() > 0) {
            this.setSoundTicks(this.getSoundTicks() - 1);
        }

        if (this.field_6012 > 5) {
            if (!this.isBurrowing) {
                this.director.handleSlitherPathfinding();
            }
            else { //Burrowed navigation section
                this.handleBurrowNavigation();

                if (this.getCurrentTarget() != Utils.effectivelyNull) {
                    // Node budget for this tick: 100 when the tracker holds more than three worms,
                    // otherwise 200.
                    this.nodeMaker.apply(GlobalWormTracker.wormList.size() > 3 ? 100 : 200);
                    this.handleMovement();
                }
                else if (this.getTunnelMode()) {
                    Utils.setVelocityY(this, 0d);
                }
            }
        }
        this.updateHeart();
        this.handleMandibles();
    }
    private void foundTargetFromLastSession() {
        this.hadTargetInLastSession = false;
        this.previousTargetType = "none";
    }
    /**
     * Finds a point to climb to when the current target stands on a pillar. An existing climb is
     * kept while its point is SAFE to reach or within 16 of the target; the search gives up when
     * the worm is more than 1 above the target; otherwise the first position within 5 horizontally
     * and 1 vertically of the target with solid support and fewer than 3 unsupported air levels is
     * taken. Its offset by method_10086(2) is returned only if more than one horizontal neighbour
     * tests FALLING. With cancel set, the worm instead hops to nearby open ground.
     */
    @SuppressWarnings("UnusedReturnValue")
    private class_2338 pursuingFoundTargetOnPillar(boolean cancel) {
        // With no target entity or no goal there is nothing to climb toward.
        if (this.method_5968() == null || this.getGoalPos() == Utils.effectivelyNull) {
            return null;
        }
        // A climb is only started in burrow mode, with no detour, no bite cooldown, no carried
        // prey and the node maker idle.
        if (!cancel && this.getDetourPos() == Utils.effectivelyNull && this.biteCooldown <= 0 && !this.grabbedTarget && this.isBurrowing() && !this.getNodeMaker().isActive()) {
            class_2338 start = this.method_5968().method_24515();
            if (this.isClimbingPillar() && (this.pathTo(this.pillarClimbingPos, start) == HazardType.SAFE || Utils.distanceXYZ(this.pillarClimbingPos, start) < 16.0)) {
                return this.pillarClimbingPos;
            }
            if (this.method_23318() > start.method_10264() + 1) {
                return null;
            }
            class_2338 target = null;
            int size = 5;
            Iterable<class_2338> iterable = class_2338.method_25996(start, size, 1, size);
            for (class_2338 next : iterable) {
                if (Utils.canPassThrough(this.world, next.method_10074())) {
                    continue;
                }
                int falls = 0;
                // A level counts as a fall only when it is air and none of its horizontal
                // neighbours is solid, so a column with a wall beside it adds nothing.
                for (int i = 1; i < Math.abs(this.method_23318() - next.method_10264()); i += 1) {
                    boolean safe = false;
                    if(this.world.method_8320(next.method_10087(i)).method_26215()) {
                        for (class_2350 g : Utils.horizontals()) {
                            if (!this.world.method_8320(next.method_10087(i).method_10093(g)).method_26215()) {
                                safe = true;
                                break;
                            }
                        }
                        if (!safe) {
                            falls += 1;
                        }
                    }
                    else {
                        safe = true;
                    }
                }
                if (falls < 3) {
                    target = next;
                    break;
                }
            }
            if (target != null) {
                // Only distance 1 is tested. Each horizontal neighbour of the candidate is checked
                // from a point offset by the worm's vertical gap, with failuresForFall 1, so one
                // unsupported sample marks it FALLING; a one-wide pillar with drops on every side
                // scores four risks and is accepted, a spot with one open side scores one and is
                // not.
                int risks = 0;
                for (int i = 1; i < 2; i += 1) {
                    for (class_2350 dir : Utils.horizontals()) {
                        class_2338 pos = target.method_10079(dir, i);
                        HazardType type = this.pathTo(pos.method_10087((int) Math.abs(this.method_23318() - pos.method_10264())), pos, false, 1);
                        if (type == HazardType.FALLING) {
                            risks += 1;
                        }
                    }
                }
                return risks > 1 ? target.method_10086(2) : null;
            }
            return null;
        }
        else if (cancel) {
            class_2338 pos = this.method_24515();
            Iterator<class_2338> it = class_2338.method_10097(pos.method_10069(-3, -1, -3), pos.method_10069(3, 1, 3)).iterator();
            while (it.hasNext()) {
                class_2338 next = it.next();
                if (Utils.distanceXYZ(next, pos) < 1.0) {
                    continue;
                }
                if (Utils.canPassThrough(this.world, next) && !Utils.canPassThrough(this.world, next.method_10074())) {
                    this.method_5725(next, this.method_36454(), this.method_36455());
                    Utils.playSound(null, this.world, this.method_24515(), SculkWorm.WATCHER_ALERT, class_3419.field_15251, 2f, 0.6f + this.field_5974.method_43057() / 3f);
                    this.pillarClimbSlowMoveTicks = 35;
                    break;
                }
            }
        }
        return null;
    }
    /**
     * A climb is active when there is a target, a climb point, the goal is within 4 horizontally
     * and above the worm. With tick set, every second tick it also draws a particle line from a
     * random segment to a point on the pillar and adds particles around that segment, with a sound
     * every 12 ticks. The return value alone decides whether handleMovement uses the fixed 0.35
     * rise.
     */
    public boolean getYSpeedsForPillarClimb(boolean tick) {
        boolean climb = this.method_5968() != null && this.pillarClimbingPos != null && Utils.distanceXZ(this.getGoalPos(), this.method_24515()) <= 4d && this.getGoalPos().method_10264() > this.method_23318();
        if (climb && tick && this.field_6012 % 2 == 0) {
            if (this.field_6012 % 12 == 0) {
                Utils.playSound(null, this.world, this.method_24515(), this.field_5974.method_43048(2) == 0 ? SculkWorm.WATCHER_CHARGE : SculkWorm.WATCHER_SHOOT, class_3419.field_15251, 2f, 1.2f + this.field_5974.method_43057() / 3f);
            }
            class_243 attach = this.segments[this.field_5974.method_43048(this.segments.length)].method_33571();
            // At least 1, so the random depth offset along the pillar stays valid; a goal 6 above
            // gives offsets from 2 to 7 under the climb point.
            int rand = Math.max((int) this.goalYDiff(), 1);
            for (class_243 vec : Utils.getVecLine(this.world, attach, Utils.convertBlockPosToVec(this.pillarClimbingPos.method_10087(2 + this.field_5974.method_43048(rand))), 4f, 1f)) {
                ((class_3218) this.world).method_14199(new class_2388(class_2398.field_11217, class_2246.field_37568.method_9564()), vec.field_1352, vec.field_1351, vec.field_1350, 0, 0D, 0D, 0D, 0D);
            }
            for (int i = 0; i < 10; i += 1) {
                class_243 fuzzy = Utils.getFuzzyPositionAroundVec(attach, this.field_5974.method_43057());
                ((class_3218) this.world).method_14199(class_2398.field_38004, fuzzy.field_1352, fuzzy.field_1351, fuzzy.field_1350, 0, 0D, 0D, 0D, 0D);
            }
        }
        return climb;
    }
    /**
     * Steers toward getMovementTarget: turns toward it, then sets velocity along realYaw.
     * Horizontal speed is 0.02 times the speed part of getGlobalSpeeds, divided by 3 while roaring
     * or 12 during the slow ticks; vertical speed comes from the pillar climb or
     * getAppropriateYVelocity.
     */
    private void handleMovement() {
        class_243 center = Utils.convertBlockPosToVec(this.getMovementTarget());
        if (this.nodeMaker.isActive() || this.readjusting || this.isClimbingPillar()) {
            Utils.lookAtVec(this, center, 30f, 0f, true);
        }
        // While roaring the head aims 5 above the target; the last argument is 80 while shooting,
        // 15 in phase 3 or tunnel mode, else 0.
        Utils.lookAtVec(this, center.method_1031(0, this.getRoarTicks() > 0 ? 5d : 0d, 0), this.getGlobalSpeeds().field_1342, this.getShooting() ? 80 : this.isStage3() || this.getTunnelMode() ? 15 : 0);
        double rads = Math.toRadians(this.realYaw + 90);
        // Example: phase-3 tunnelling without readjustment gives speed 20, so the push is 0.02
        // times 20 = 0.4 per tick; the same speed while roaring becomes about 0.133.
        double vx = Math.cos(rads) * 0.02d * this.getGlobalSpeeds().field_1343;
        double vz = Math.sin(rads) * 0.02d * this.getGlobalSpeeds().field_1343;
        double vy = this.getYSpeedsForPillarClimb(true) ? 0.35d : this.getAppropriateYVelocity();
        float div = this.getRoarTicks() > 0 ? 3f : 1f;
        if (this.pillarClimbSlowMoveTicks > 0) {
            this.pillarClimbSlowMoveTicks -= 1;
            div = 12f;
        }
        this.method_18800(vx / div, vy, vz / div);
    }
    /**
     * Chooses vertical velocity, keeping the current one unless a rule applies. Rearing up
     * (shooting, roaring, or ready to bite within 5 of the goal with no detour) only applies
     * outside tunnel mode: it rises at 0.18 until 1.4 above ground, holds at 0 for the next 0.4,
     * and above that keeps its current value. In tunnel mode it moves 0.18 toward the target's
     * height; otherwise it steps up while field_5976 is set and the step is climbable.
     */
    private double getAppropriateYVelocity() {
        double vy = this.method_18798().field_1351;
        double ya = 0.18d;
        double rearupHeight = Utils.getGroundY(this.world, this.method_24515()) + 1.4d;
        class_243 center = Utils.convertBlockPosToVec(this.getMovementTarget());
        if ((((this.getShooting()) || (this.getRoarTicks() > 0)) || (biteCooldown == 0 && this.isStage3() && (Utils.distanceXYZ(this.method_24515(), this.getGoalPos()) < 5d) && this.getDetourPos() == Utils.effectivelyNull)) && !this.getTunnelMode()) {
            if (this.method_23318() < rearupHeight) {
                vy = ya;
            }
            else if (this.method_23318() >= rearupHeight && this.method_23318() <= rearupHeight + 0.4d) {
                vy = 0d;
            }
        }
        else {
            if (this.getTunnelMode()) {
                if (center.method_10214() > this.method_23318()) {
                    vy = ya;
                } else if (center.method_10214() < this.method_23318()) {
                    vy = -ya;
                }
            }
            else if (this.field_5976 && center.method_10214() >= this.method_23318()
                    && this.notTooSteepToClimb()) { //This block climbs blocks when running into them.
                vy = 0.18d;
            }
        }
        return vy;
    }
    /**
     * Points the worm at pos unless pos is null, outside the allowed band, or alerts are being
     * ignored. Below phase 3, or when pos is the very awoken position object, the worm drops back
     * to phase 1, resets its pursuit timer and loses its detour; phase 3 otherwise only gets a new
     * goal. It also growls if no sound is running and clears the listener's sound origin.
     */
    public void alertToLocation(class_2338 pos) {
        if (pos == null || !this.isInAcceptablePosition(pos)) {
            return;
        }
        if (this.ignoreOutOfRangeTicks > 0) {
            return;
        }
        // Compared by reference, so only the object stored in awokenPos matches, not an equal
        // position.
        if (this.investigatingPhase < 3 || (this.isAwoken() && pos == this.getAwokenPos().getFirst())) {
            this.investigatingPhase = 1;
            if (this.investigatingPhase != 2) {
                this.pursuitTimeoutTicks = 0;
            }
            this.setDetourPos(Utils.effectivelyNull);
        }
        this.playTenseSoundIfAvailable();
        this.setGoalPos(pos);
        if (this.gameEventHandler.method_43152() != null) {
            this.gameEventHandler.method_43152().setSoundOrigin(null);
        }
    }
    public WormListener getListener() {
        return this.gameEventHandler.method_43152();
    }
    /**
     * Burrow navigation for one tick. A vibration that reached the body alerts the worm outside
     * phase 3; phase 3 is entered when targets exist and biteCooldown is 0, and left when the list
     * empties. Tunnelling is wanted in phase 3 or whenever the goal cannot be seen while moving.
     * The per-phase switch then updates goals, and every 80 ticks, or when phase 3 asks for it,
     * checkPillarClimb runs.
     */
    private void handleBurrowNavigation() {
        class_2338 soundOrigin = this.gameEventHandler.method_43152().getVibrationOrigin();
        // The goal is compared with the origin by reference, so an equal but separate position
        // still triggers a new alert.
        if (soundOrigin != null && this.gameEventHandler.method_43152().vibrationReachedBody() && this.getGoalPos() != soundOrigin && !this.isStage3()) {
            this.alertToLocation(soundOrigin);
        }

        if (targetedEntities.size() <= 0 && this.isStage3()) { //Revert stage 3 if no targets
            this.resetStage0();
        }
        else if (targetedEntities.size() > 0 && !this.isStage3() && biteCooldown == 0) { //Set stage 3
            this.enterStage3();
        }

        if (this.getRoarTicks() > 0 && !this.isStage3()) {
            this.setRoarTicks(0);
        }
        boolean shouldTunnel = this.isStage3() || !this.canSeeAndNotStuck(this.getGoalPos());
        this.setShouldTunnel(shouldTunnel);
        this.tendrilManager.tick();
        this.tendrilManager.tickPassiveInfection(24, this.method_5968());
        this.tickPursuit();
        // Checked every 5 ticks; a hazard ahead or a low height makes the worm pick a quick detour
        // unless it is climbing.
        if (this.field_6012 % 5 == 0 && this.emergencyEvade(5) && !this.isClimbingPillar()) {
            this.retreatAndReadjust(true);
        }

        boolean manualPillarUpdate = false;

        switch (this.investigatingPhase) {
            case 0: {
                if (this.getGoalPos() == Utils.effectivelyNull) { //Relaxed mode, set goal to random nearby underground position
                    // First goal for a worm tied to sludge: nearest player within 64, else the
                    // closest entity within 36 that Utils.isNonPlayerDefender accepts, else a
                    // point offset from the worm by method_10086(3). A found target is also added
                    // to targetedEntities and the listener is set to its maximum felt vibrations,
                    // which speeds the heart.
                    if (this.sludgePos != null && !this.begunFromWatcher) { //Set initial target to nearest player, look for any
                        class_1657 player = this.world.method_18459(this.method_23317(), this.method_23318(), this.method_23321(), 64, true);
                        if (player != null && !Utils.inInvalidMode(player)) {
                            this.alertToLocation(player.method_24515());
                            if (!this.targetedEntities.contains(player) && this.isInAcceptablePosition(player.method_24515())) {
                                this.targetedEntities.add(player);
                                this.getListener().setVibrationsFelt(this.getListener().getMaxVibrations());
                            }
                        } else {
                            class_1309 entity = Utils.getClosestEntity(this.world, this, this.method_24515(), 36, (p) -> {
                                return !Utils.inInvalidMode(p) && Utils.isNonPlayerDefender(p);
                            });
                            if (entity != null) {
                                this.alertToLocation(entity.method_24515());
                                if (!this.targetedEntities.contains(entity) && this.isInAcceptablePosition(entity.method_24515())) {
                                    this.targetedEntities.add(entity);
                                    this.getListener().setVibrationsFelt(this.getListener().getMaxVibrations());
                                }
                            }
                            else {
                                this.alertToLocation(this.method_24515().method_10086(3));
                            }
                        }
                        this.begunFromWatcher = true;
                    }
                    else {
                        // Plain wandering: one draw in five goes straight to
                        // getRandomUndergroundTarget, the rest try getNavigationSearchTarget(16,
                        // 8) and fall back to it when that returns null.
                        class_2338 favor = this.field_5974.method_43048(5) == 0 ? null : this.getNavigationSearchTarget(16, 8);
                        this.setGoalPos(favor == null ? this.getRandomUndergroundTarget() : favor);
                    }
                }
                // Clearing the current target goes through setCurrentTarget, so only a detour is
                // cleared when one exists and the goal is picked anew next tick.
                if (this.reachedCurrentTarget()) {
                    this.disableReadjustment();
                    this.setCurrentTarget(Utils.effectivelyNull);
                }
            }
            break;
            // Reaching a detour only clears it so the goal resumes; reaching the goal itself, or
            // having none, starts the random search of phase 2.
            case 1: { //Aggro'd mode, relaxed, searching
                if (this.reachedCurrentTarget() || this.getCurrentTarget() == Utils.effectivelyNull) {
                    this.disableReadjustment();
                    if (this.getDetourPos() != Utils.effectivelyNull) {
                        this.setCurrentTarget(Utils.effectivelyNull);
                    }
                    else {
                        this.enterStage2();
                    }
                }
                if (this.canSeeAndNotStuck(this.getGoalPos())) {
                    // The counter is tested before it increments, so phase 2 starts on the 202nd
                    // tick the goal is visible.
                    if (this.canSeeSearchTargetTicks++ > 200) {
                        this.enterStage2();
                    }
                }
            }
            break;
            case 2: { //Agro'd mode, fully searching randomly
                // A new random search goal is picked only once the current one is reached or
                // empty.
                if (!this.reachedCurrentTarget() && this.getCurrentTarget() != Utils.effectivelyNull) break;
                this.disableReadjustment();
                this.setGoalPos(this.getRandomSearchTarget());
            }
            break;
            case 3: { //Agro'd mode, pursuing
                this.handleCurrentTargets();
                if (this.getRoarTicks() > 0) {
                    this.setRoarTicks(this.getRoarTicks() - 1);
                    // The roar ends with a retreat and a 150-tick bite cooldown, so the worm does
                    // not bite straight after roaring.
                    if (this.getRoarTicks() == 1) {
                        this.disableReadjustment();
                        this.retreatAndReadjust(true);
                        this.biteCooldown = 150;
                    }
                }
                else if (this.isStage3()) {
                    // Asks for an immediate pillar check when the worm has reached its climb goal,
                    // within 2.5 and less than 1 in height, and that goal is not the position
                    // above the target; checkPillarClimb(true) then takes the cancel path.
                    if (this.isClimbingPillar() && this.method_5968() != null) {
                        manualPillarUpdate = this.getGoalPos() != this.method_5968().method_24515().method_10084() && Utils.distanceXYZ(this.getGoalPos(), this.method_24515()) < 2.5d && this.goalYDiff() < 1d;
                    }
                    // After a detour is reached, a worm still on cooldown or carrying prey takes
                    // another detour and returns early, skipping the pillar check.
                    if (this.reachedCurrentTarget() && this.getDetourPos() != Utils.effectivelyNull) {
                        this.setCurrentTarget(Utils.effectivelyNull);
                        this.disableReadjustment();
                        if (this.biteCooldown > 0 || this.grabbedTarget) {
                            this.retreatAndReadjust(true);
                            return;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        // Pillar checks are periodic (every 80 ticks) unless phase 3 forced one above.
        if (this.field_6012 % 80 == 0 || manualPillarUpdate) {
            this.checkPillarClimb(manualPillarUpdate);
        }
    }
    /**
     * Updates pillarClimbingPos and returns true only when a new climb starts. A detour within 5
     * horizontally whose strict path is not SAFE is dropped first. If no climb point is found, an
     * active climb is ended; with manual set the cancel path runs and always returns null, so a
     * manual call ends the climb.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean checkPillarClimb(boolean manual) {
        if (this.getDetourPos() != Utils.effectivelyNull && Utils.distanceXZ(this.method_24515(), this.getDetourPos()) < 5d
                && this.pathTo(this.method_24515(), this.getDetourPos(), true) != HazardType.SAFE) {
            this.setDetourPos(null);
        }
        class_2338 pillarPos = this.pursuingFoundTargetOnPillar(manual);
        if (pillarPos != null) {
            if (!this.isClimbingPillar()) {
                this.pillarClimbingPos = pillarPos;
                return true;
            }
        }
        else if (this.isClimbingPillar()) {
            this.pillarClimbingPos = null;
        }
        return false;
    }
    /**
     * Once the counter passes the limit for the phase (for phase 2, on the call that finds 3201),
     * it restarts at 0; phase 0 just loses its goal and picks a new one, every other phase falls
     * back to phase 0.
     */
    public void tickPursuit() {
        int limit = this.investigatingPhase <= 1 ? this.pursueGoalLimits.getA() : this.investigatingPhase == 2 ? this.pursueGoalLimits.getB() : this.pursueGoalLimits.getC();
        if (this.pursuitTimeoutTicks++ > limit) {
            this.pursuitTimeoutTicks = 0;
            if (this.investigatingPhase == 0) {
                this.setGoalPos(null);
            }
            else {
                this.resetStage0();
            }
        }
    }
    public boolean isClimbingPillar() {
        return this.pillarClimbingPos != null;
    }
    public int getInvestigationPhase() {
        return this.investigatingPhase;
    }
    public void setInvestigationPhase(int i) {
        this.investigatingPhase = i;
    }
    public int getPursuitTimeoutTicks() {
        return this.pursuitTimeoutTicks;
    }
    public void setPursuitTimeoutTicks(int i) {
        this.pursuitTimeoutTicks = i;
    }
    /**
     * Makes up to 4 attempts at a detour. The first usable one becomes the detour and sets
     * readjusting, with a small chance of a tendril when canSpawnTendrilToAttackSafePlayer holds.
     * If all fail, biteCooldown is set to 0 and false is returned.
     */
    public boolean retreatAndReadjust(boolean evade) {
        for (int i = 0; i < 4; i += 1) {
            class_2338 pos = this.getTargetForDetour(evade);
            if (pos != Utils.effectivelyNull && pos != null) {
                // setDetourPos stores only the sentinel while shooting or not burrowing, but
                // readjusting is still set.
                this.setDetourPos(pos);
                this.readjusting = true;
                if (this.field_5974.method_43048(10) == 0 && this.canSpawnTendrilToAttackSafePlayer()) {
                    this.tendrilManager.createTendril(this.method_5968(), true);
                }
                return true;
            }
        }
        this.biteCooldown = 0;
        return false;
    }
    /**
     * A tendril is allowed only in phase 3, with a target, while walking to the goal is dangerous,
     * and not during a roar.
     */
    private boolean canSpawnTendrilToAttackSafePlayer() {
        return this.method_5968() != null && this.isStage3() && this.director.isDangerToWalk(this.getGoalPos()) && this.getRoarTicks() <= 0;
    }
    /**
     * Starts pursuit with a 60-tick roar; playRoarSound also sets the sound timer, and existing
     * tendrils are cleared.
     */
    public void enterStage3() {
        this.investigatingPhase = 3;
        this.pursuitTimeoutTicks = 0;
        this.setRoarTicks(60);
        this.playRoarSound();
        this.tendrilManager.clear();
    }
    /**
     * Starts the random search with a fresh goal and both phase-1 counters reset.
     */
    private void enterStage2() {
        this.investigatingPhase = 2;
        this.canSeeSearchTargetTicks = 0;
        this.pursuitTimeoutTicks = 0;
        this.setGoalPos(this.getRandomSearchTarget());
    }
    /**
     * Does nothing in phase 0 or while carrying prey. Otherwise it wipes goal, detour, targets,
     * tendrils and shooting and sets grabbedTicks to minus (500 plus a random extra); that
     * cooldown counts back up only inside handleCurrentTargets, so it mostly expires during the
     * next pursuit.
     */
    public void resetStage0() {
        if (this.investigatingPhase == 0 || this.grabbedTarget) {
            return;
        }
        this.investigatingPhase = 0;
        this.setGoalPos(Utils.effectivelyNull);
        this.setDetourPos(Utils.effectivelyNull);
        this.gameEventHandler.method_43152().setSoundOrigin(null);
        this.targetedEntities.clear();
        this.method_5980(null);
        this.grabbedTarget = false;
        this.grabbedTicks = (500 + this.field_5974.method_43048(800)) * -1;
        this.spitOutPos = null;
        this.pursuitTimeoutTicks = 0;
        this.tendrilManager.clear();
        this.setShooting(false);
    }
    /**
     * Phase-3 target handling. It counts the grab cooldown up, keeps a release point, picks the
     * current target from targetedEntities, sets the goal above it or at the climb point, starts
     * shooting or fires tendrils, handles carried prey, and finally drops a target that left the
     * height band or turned invalid.
     */
    public void handleCurrentTargets() {
        this.currentTargetTicks += 1;
        if (this.grabbedTicks < 0) {
            this.grabbedTicks += 1;
        }
        // A release point more than 60 away is forgotten unless prey is being carried.
        if (this.spitOutPos == null) {
            this.spitOutPos = this.getSpitOutPos();
        }
        else if (Utils.distanceXYZ(this.method_24515(), this.spitOutPos) > 60.0 && !this.grabbedTarget) {
            this.spitOutPos = null;
        }
        this.shouldGrab = this.grabbedTicks == 0 && this.spitOutPos != null && !this.getShooting();


        // A new target is chosen when there is none, when the switch timer passes 1500 plus a
        // random extra, or when retarget is set; it is never switched while carrying prey.
        if (!this.grabbedTarget && (this.method_5968() == null || this.targetSwitchTicks++ > 1500 + this.field_5974.method_43048(500) || this.retarget)) {
            this.method_5980(this.targetedEntities.get(this.field_5974.method_43048(this.targetedEntities.size())));
            this.targetSwitchTicks = 0;
            this.retarget = false;
        }
        if (this.method_5968() != null) {
            // The goal is the position method_10084 gives for the target, or the climb point while
            // climbing; it is only written when it differs by reference.
            class_2338 goalPosForTargetPursuit = this.isClimbingPillar() ? this.pillarClimbingPos : this.method_5968().method_24515().method_10084();
            if (this.getGoalPos() != goalPosForTargetPursuit) {
                this.setGoalPos(goalPosForTargetPursuit);
            }
            // The cooldown stops falling at -20, which is the value a tendril shot waits for
            // below.
            if (this.shootingCooldown > -20) {
                this.shootingCooldown -= 1;
            }
            // Shooting starts only outside tunnel mode, with line of sight, cooldowns spent,
            // nothing carried, no climb, no slow ticks, an active entity pursuit within 18, and
            // the worm's own block passing method_26215; the method returns before grab handling.
            if (!this.getTunnelMode() && (this.method_6057(this.method_5968())) && this.shootingCooldown <= 0 && this.biteCooldown == 0 && !this.grabbedTarget && !this.getShooting() && !this.isClimbingPillar() && this.pillarClimbSlowMoveTicks <= 0
                    && pursuingTargetEntity() && Utils.distanceXYZ(this.method_19538(), this.method_5968().method_19538()) < 18.0 && this.method_36601().method_26215()) {
                this.setShooting(true);
                return;
            }
            if (this.getShooting() && this.tendrilManager.areTendrilsEmpty() && this.shootingCooldown <= -20) {
                this.tendrilManager.shootTendril(this.method_5968());
            }
            // Carried prey is dropped with a 150-tick cooldown if the release point was lost.
            if (this.grabbedTarget) {
                if (this.spitOutPos == null) {
                    this.grabbedTarget = false;
                    this.grabbedTicks = -150;
                    return;
                }
                // The target is attached with method_5873 whenever method_5685 does not list it.
                if (!this.method_5685().contains(this.method_5968())) {
                    this.method_5968().method_5873(this, true);
                }

                this.grabbedTicks += 1;
                // In tunnel mode with the block at the target's method_10084 not passable, prey is
                // released after 100 ticks; otherwise after 200. Either way it is moved to the
                // release point with y lowered by 1.5, slime is spread, retarget is set and the
                // grab cooldown becomes minus (1200 plus a random extra).
                if (this.getTunnelMode() && !Utils.canPassThrough(this.world.method_8320(this.method_5968().method_24515().method_10084()).method_26204())) {
                    if (this.grabbedTicks > 100) {
                        this.createSculkSlime(this.spitOutPos, 1 + this.field_5974.method_43048(1), false);
                        this.method_5968().method_5848();
                        this.method_5968().method_5859(this.spitOutPos.method_10263(), this.spitOutPos.method_10264() - 1.5d, this.spitOutPos.method_10260());
                        Utils.playSound(null, this.world, this.method_5968().method_24515(), SculkWorm.WORM_GRAB, class_3419.field_15245, 1f, 0.9f + this.field_5974.method_43057() / 3f);
                        this.retarget = true;
                        this.grabbedTarget = false;
                        this.spitOutPos = null;
                        this.grabbedTicks = (1200 + this.field_5974.method_43048(1800)) * -1;
                    }
                }
                else {
                    if (this.grabbedTicks > 200) {
                        this.createSculkSlime(this.method_24515(), 1 + this.field_5974.method_43048(1), false);
                        this.method_5968().method_5848();
                        if (this.spitOutPos != null) {
                            this.method_5968().method_5859(this.spitOutPos.method_10263(), this.spitOutPos.method_10264() - 1.5d, this.spitOutPos.method_10260());
                        }
                        Utils.playSound(null, this.world, this.method_5968().method_24515(), SculkWorm.WORM_GRAB, class_3419.field_15245, 1f, 0.9f + this.field_5974.method_43057() / 3f);
                        this.retarget = true;
                        this.grabbedTarget = false;
                        this.spitOutPos = null;
                        this.grabbedTicks = (1200 + this.field_5974.method_43048(1800)) * -1;
                    }
                }
            }
            // A target that left the band or turned invalid is removed; with others left the worm
            // retargets. With none left after a height exit, it heads back to the awoken position
            // and ignores alerts for 500 ticks.
            boolean invalidHeight = !this.isInAcceptablePosition(this.method_5968().method_24515());
            if (invalidHeight || this.invalidTargetStatus(this.method_5968())) {
                if (this.grabbedTarget) {
                    this.grabbedTarget = false;
                    this.grabbedTicks = (500 + this.field_5974.method_43048(1800)) * -1;
                    this.spitOutPos = null;
                }
                if (this.targetedEntities.contains(this.method_5968())) {
                    this.targetedEntities.remove(this.method_5968());
                }
                this.method_5980(null);
                this.currentTargetTicks = 0;
                if (!this.targetedEntities.isEmpty()) {
                    this.retarget = true;
                }
                else {
                    if (invalidHeight) {
                        if (this.isAwoken()) {
                            this.alertToLocation(this.getAwokenPos().getFirst());
                        }
                        this.ignoreOutOfRangeTicks = 500;
                    }
                    this.retarget = false;
                }
            }
        }
    }
    /**
     * True when pursuit has lasted over 10000 ticks, the target is farther than Utils.worm_range,
     * Utils.inInvalidMode holds, or it is not the current target and is neither a class_1657 nor
     * accepted by Utils.isPet. method_5697 relies on the last rule to reject most non-player
     * entities.
     */
    public boolean invalidTargetStatus(class_1309 target) {
        boolean wrongMode = Utils.inInvalidMode(target);
        return (this.currentTargetTicks > this.maxPursuitTicks()) || (this.method_5739(target) > Utils.worm_range) || wrongMode || (this.method_5968() != target && !(target instanceof class_1657) && !Utils.isPet(target));
    }
    private int maxPursuitTicks() {
        return 10000;
    }
    /**
     * Carried prey is held 0.4 below the mandible point.
     */
    public void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        passenger.method_33574(this.getMandiblesVec().method_1031(0, -0.4d, 0));
    }
    /**
     * Looks for a release point away from the worm: a candidate at y -60 or above, more than 15
     * away, whose own block is stone, with the next two blocks along method_10074 passable, a SAFE
     * path from there to the ground and an allowed height. It returns the candidate offset by
     * method_10074, or null when none qualifies.
     */
    private class_2338 getSpitOutPos() {
        Iterable<class_2338> iterable = class_2338.method_34848(this.field_5974, 10, this.method_24515(), 40);
        for (class_2338 pos : iterable) {
            if (pos.method_10264() < -60) {
                continue;
            }
            class_2248 inside = this.world.method_8320(pos).method_26204();
            class_2248 down = this.world.method_8320(pos.method_10074()).method_26204();
            class_2248 down2 = this.world.method_8320(pos.method_10087(2)).method_26204();
            class_2338 floor = BP.of(pos.method_10263(), Utils.getGroundY(this.world, pos.method_10074()), pos.method_10260());
            if (Utils.distanceXYZ(this.method_24515(), pos) > 15d && Materials.isStone(inside.method_9564()) && Utils.canPassThrough(down) && Utils.canPassThrough(down2) && (this.pathTo(pos.method_10074(), floor) == HazardType.SAFE) && this.isInAcceptablePosition(pos)) {
                return pos.method_10074();
            }
        }
        return null;
    }
    public void disableReadjustment() {
        this.readjusting = false;
    }
    /**
     * 60 when the worm was woken with the restricted flag, else 320.
     */
    public int maxIdealY() {
        return this.isAwoken() && this.getAwokenPos().getSecond() ? 60 : 320;
    }
    public int minIdealY() {
        return -62;
    }
    /**
     * Strict bounds: y from -61 to 319, or -61 to 59 when restricted, plus the method_11952 check
     * of method_8621.
     */
    public boolean isInAcceptablePosition(class_2338 pos) {
        return pos.method_10264() > this.minIdealY() && pos.method_10264() < this.maxIdealY() && this.world.method_8621().method_11952(pos);
    }
    /**
     * The radius depends only on pursuitTimeoutTicks: 8 across and 5 high below 650 ticks, 15 and
     * 8 after, so a search widens as it drags on. After 10 misses it falls back to
     * getRandomUndergroundTarget.
     */
    private class_2338 getRandomSearchTarget() {
        class_2338 pos = null;
        for (int i = 0; i < 10; i += 1) {
            boolean searchImmediatelyAround = this.pursuitTimeoutTicks < 650;
            int xz = searchImmediatelyAround ? 8 : 15;
            int y = searchImmediatelyAround ? 5 : 8;
            pos = this.getNavigationSearchTarget(xz, y);
            if (pos != null) {
                return pos;
            }
        }
        return this.getRandomUndergroundTarget();
    }
    /**
     * Prefers a point near a player when pullToPlayer finds one; otherwise makes up to 5 attempts
     * with class_5532.method_31510. The point is kept only if its height is allowed, the path to
     * it is SAFE and it is more than 5 away horizontally.
     */
    private class_2338 getNavigationSearchTarget(int xz, int y) {
        class_243 vec = null;
        class_2338 pull = this.pullToPlayer(20);
        if (pull == null) { //If no valid player to pull to
            for (int i = 0; i < 5; i += 1) {
                vec = class_5532.method_31510(this, xz, y);
                if (vec != null) {
                    break;
                }
            }
        }
        else { //If we are pulling to a player
            vec = new class_243(pull.method_10263(), pull.method_10264(), pull.method_10260());
        }
        boolean validHeight = true;
        if (vec != null) {
            validHeight = this.isInAcceptablePosition(BP.of(vec)) && this.pathTo(BP.of(vec)) == HazardType.SAFE && Utils.distanceXZ(vec, this.method_19538()) > 5.0;
        }
        return (vec != null && validHeight) ? BP.of(vec) : null;
    }
    /**
     * Makes up to 10 attempts at a point up to 14 away on each horizontal axis. In phase 0 one
     * draw in three accepts any passable point with ground within 3; other draws need
     * validRandomTarget. Every accepted point also needs a SAFE path, and null is returned after
     * 10 misses.
     */
    public class_2338 getRandomUndergroundTarget() {
        for (int i = 0; i < 10; i += 1) {
            int dx = this.method_24515().method_10263() + this.field_5974.method_43048(15) * (this.field_5974.method_43056() ? 1 : -1);
            // Height offset: only negative when the worm is above maxIdealY, only positive below
            // minIdealY, otherwise up to 9 either way, so a worm outside the band is steered back
            // toward it.
            int dy = this.method_24515().method_10264() + (this.method_23318() > this.maxIdealY() ? this.field_5974.method_43048(20) * -1 : this.method_23318() < this.minIdealY() ? this.field_5974.method_43048(20) : this.field_5974.method_43048(10) * (this.field_5974.method_43056() ? -1 : 1));
            int dz = this.method_24515().method_10260() + this.field_5974.method_43048(15) * (this.field_5974.method_43056() ? 1 : -1);
            class_2338 pos = BP.of(dx, dy, dz);
            boolean valid = this.investigatingPhase == 0 && this.field_5974.method_43048(3) == 0 ? Utils.canPassThrough(this.world, pos) && !this.willFallTooFar(pos, 3) : this.validRandomTarget(pos);
            if (valid && this.pathTo(pos) == HazardType.SAFE) {
                return pos;
            }
        }
        return null;
    }
    /**
     * A point is usable when its block is not a hazard, its method_10074 block is solid, its
     * height is allowed, and, while prey is carried, the point itself is not passable.
     */
    public boolean validRandomTarget(class_2338 pos) {
        boolean validHeight = true;
        if (pos != null) {
            validHeight = this.isInAcceptablePosition(pos) && !(this.grabbedTarget && Utils.canPassThrough(this.world.method_8320(pos).method_26204()));
        }
        return !Utils.isHazard(this.world.method_8320(pos).method_26204(), true) && !Utils.canPassThrough(this.world.method_8320(pos.method_10074()).method_26204()) && validHeight;
    }
    /**
     * Measured against getCurrentTarget, so a detour counts instead of the goal when one is set.
     */
    private double goalYDiff() {
        return Math.abs(this.getCurrentTarget().method_10264() - this.method_23318());
    }
    /**
     * Returns a point near the closest player in range, or null. A player outside the height band
     * sends the worm back to its awoken position instead. A pull is tried only when the player is
     * farther than distanceToPull: up to 10 points within 9 horizontally and 2 vertically of the
     * player, the first passing validRandomTarget winning.
     */
    public class_2338 pullToPlayer(int distanceToPull) {
        class_1657 player = this.getClosestPlayerInRange();
        if (player == null || Utils.inInvalidMode(player)) {
            return null;
        }
        if (!this.isInAcceptablePosition(player.method_24515())) {
            if (this.isAwoken()) {
                this.alertToLocation(this.getAwokenPos().getFirst());
            }
            return null;
        }
        if (this.isPlayerBeyond(player, distanceToPull)) {
            for (int i = 0; i < 10; i += 1) {
                class_2338 pos = player.method_24515().method_10069(this.field_5974.method_43048(10) * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43048(3) * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43048(10) * (this.field_5974.method_43056() ? -1 : 1));
                if (this.validRandomTarget(pos)) {
                    return pos;
                }
            }
        }
        return null;
    }
    private class_1657 getClosestPlayerInRange() {
        return this.world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(), Utils.worm_range, null);
    }
    public boolean isClosestPlayerBeyond(int distance) {
        class_1657 player = this.getClosestPlayerInRange();
        return player != null && Utils.distanceXYZ(player.method_19538(), this.method_19538()) > distance;
    }
    public boolean isPlayerBeyond(class_1657 player, int distance) {
        return player != null && Utils.distanceXYZ(player.method_19538(), this.method_19538()) > distance;
    }
    @SuppressWarnings({"ConstantValue", "EqualsBetweenInconsistentTypes"})
    private class_241 getGlobalSpeeds() { //(x = speed, y = yaw)
        float speed = 7f;
        float yaw = 23f;
        if (this.isStage3()) {
            yaw = 25f;
            if (this.getTunnelMode()) {
                speed = this.readjusting ? 30f : 20f;
            }
            else if (this.getShooting()) {
                speed = 2f;
                yaw = 80f;
            }
            else {
                speed = this.readjusting ? 15f : 10f;
            }
        }
        else if (this.getTunnelMode()) {
            speed = this.isClosestPlayerBeyond(48) ? 18f : 8f;
            yaw = 25f;
        }
        else {
            speed = this.readjusting ? 12f : speed;
            yaw = 15f;
        }
        return new class_241(speed, yaw);
    }
    /**
     * Every call shown here passes true, so detours come from getQuickTarget around the worm.
     */
    private class_2338 getTargetForDetour(boolean quick) {
        return quick ? this.getQuickTarget(this.method_24515(), false) : this.getThoroughTarget();
    }
    /**
     * Searches for a detour that keeps the worm on the same vertical side as the goal. The first 4
     * tries centre on the goal and the last 4 on the worm; a candidate must be at least r/2
     * horizontally from the goal, within 86.4 of it, reachable SAFE, not HAZARD from the goal, and
     * pass validRandomTarget. When the goal's height equals the worm's, no candidate can pass.
     */
    private class_2338 getThoroughTarget() {
        if (this.getGoalPos() == Utils.effectivelyNull) {
            return null;
        }
        for (int tries = 0; tries < 8; tries += 1) {
            class_2338 center = tries < 4 ? this.getGoalPos() : this.method_24515();
            int minRangeForMult = 20;
            int maxRange = 72;
            // Radius: floor of the height gap plus 10, tripled below 20, else multiplied by 1.5,
            // capped at 72. A gap of 4 gives 14 and 42; a gap of 15 gives 25 and 37; a gap of 50
            // gives 60, then 90, capped to 72.
            int startingRange = class_3532.method_15357(this.goalYDiff()) + 10;
            int r = (int) (startingRange * (startingRange < minRangeForMult ? 3.0d : 1.5d));
            r = Math.min(r, maxRange);
            Iterable<class_2338> iterable = class_2338.method_34848(this.field_5974, 30, center, r);
            for (class_2338 next : iterable) {
                if (Utils.distanceXZ(next, this.getGoalPos()) < (r / 2)) {
                    continue;
                }
                boolean validHeight = (this.getGoalPos().method_10264() > this.method_23318() && next.method_10264() > this.method_23318()) || (this.getGoalPos().method_10264() < this.method_23318() && next.method_10264() < this.method_23318());
                boolean validDist = Utils.distanceXYZ(next, this.getGoalPos()) < 86.4;
                if (this.pathTo(next) == HazardType.SAFE && (this.pathTo(this.getGoalPos(), next) != HazardType.HAZARD) && this.validRandomTarget(next) && validHeight && validDist) { //Check detour goal to goalpos just to be sure.
                    return next;
                }
            }
        }
        return null;
    }
    /**
     * Takes the first of the random candidates within 30 of start that is more than 5 away and
     * passes validRandomTarget; with tp set the SAFE path test is skipped.
     */
    public class_2338 getQuickTarget(class_2338 start, boolean tp) {
        Iterable<class_2338> iterable = class_2338.method_34848(this.field_5974, 15, start, 30);
        for (class_2338 next : iterable) {
            if ((tp || this.pathTo(start, next) == HazardType.SAFE) && Utils.distanceXYZ(next, start) > 5.0 && this.validRandomTarget(next)) {
                return next;
            }
        }
        return null;
    }
    /**
     * Shorthands: start defaults to the worm's position, strict to false, and failuresForFall to
     * 3.
     */
    private HazardType pathTo(class_2338 pos) {
        return this.pathTo(this.method_24515(), pos, false);
    }
    private HazardType pathTo(class_2338 start, class_2338 pos) {
        return this.pathTo(start, pos, false);
    }
    public HazardType pathTo(class_2338 start, class_2338 pos, boolean strict) {
        return this.pathTo(start, pos, strict, 3);
    }
    /**
     * Samples floor(distance) points on the line between block centres, from start to pos. Under 1
     * block apart nothing is sampled and the result is SAFE. Each sample scans 10 blocks down. A
     * hazard above the first solid block, or right above the sample, gives HAZARD. FALLING needs
     * failuresForFall risky samples in a row; any supported sample resets the count. The fall
     * check looks 2 blocks down when pos is more than 1 above start, otherwise 10. strict also
     * counts a passable sample and returns FALLING on the first. Example: 5 apart gives samples at
     * 0, 0.25, 0.5, 0.75 and 1; 1.5 apart gives start alone.
     */
    public HazardType pathTo(class_2338 start, class_2338 pos, boolean strict, int failuresForFall) {
        if (start == null || pos == null)
            return HazardType.SAFE;
        // While the worm's own block is a hazard, every query reports SAFE whatever the endpoints.
        if (Utils.isHazard(this.method_36601().method_26204(), true)) {
            return HazardType.SAFE;
        }

        // Truncated, so 4.9 blocks apart gives 4 samples.
        int density = (int)Utils.distanceXYZ(start, pos) * 1;
        int distanceBelowCheck = 10;
        double tx = start.method_10263();
        double ty = start.method_10264();
        double tz = start.method_10260();
        int fallRisks = 0;
        for (int i = 0; i < density; i += 1) {
            boolean supported = false;
            double trailFactor = density > 1 ? i / (density - 1.0d) : 0; //Factor of 0 to 1
            tx = start.method_10263() + 0.5d + ((pos.method_10263() + 0.5d) - (start.method_10263() + 0.5d)) * trailFactor;
            ty = start.method_10264() + 0.5d + ((pos.method_10264() + 0.5d) - (start.method_10264() + 0.5d)) * trailFactor;
            tz = start.method_10260() + 0.5d + ((pos.method_10260() + 0.5d) - (start.method_10260() + 0.5d)) * trailFactor;

            class_2338 test = BP.of(tx, ty, tz);
            for (int d = 0; d < distanceBelowCheck; d += 1) {
                class_2248 block = this.world.method_8320(test.method_10087(d)).method_26204();
                // upBlock depends only on the sample, so a hazard at its method_10084 ends the
                // query on the first step of the scan.
                class_2248 upBlock = this.world.method_8320(test.method_10084()).method_26204();
                if ((Utils.isHazard(block, d == 0) && !supported) || Utils.isHazard(upBlock, true)) {
                    return HazardType.HAZARD;
                }
                if (!Utils.canPassThrough(block)) {
                    supported = true;
                }
            }
            boolean below = pos.method_10264() > start.method_10264() + 1;
            if (this.willFallTooFar(test, below ? 2 : 10) || (Utils.canPassThrough(this.world.method_8320(test).method_26204()) && strict)) {
                if (++fallRisks >= failuresForFall || strict) {
                    return HazardType.FALLING;
                }
            }
            else {
                fallRisks = 0;
            }
        }
        return HazardType.SAFE;
    }
    /**
     * Only reacts when the closest player is within 30 by method_5739. With dist 5 it checks the
     * blocks 1 to 4 along method_5755 and each of their class_2350 neighbours for hazards, and
     * otherwise reports true when the worm's y is at or below minIdealY.
     */
    public boolean emergencyEvade(int dist) {
        class_1657 player = this.getClosestPlayerInRange();
        if (player == null || this.method_5739(player) > 30f) {
            return false;
        }
        for (int i = 1; i < dist; i += 1) {
            class_2338 pos = this.method_24515().method_10079(this.method_5755(), i);
            if (Utils.isHazard(this.world, pos, true)) {
                return true;
            }
            for (class_2350 dir : class_2350.values()) {
                class_2338 pos2 = this.method_24515().method_10079(this.method_5755(), i).method_10093(dir);
                if (Utils.isHazard(this.world, pos2, true)) {
                    return true;
                }
            }
        }
        return this.method_31478() <= this.minIdealY();
    }
    /**
     * True only when pos and the next dist - 1 blocks along method_10087 are all passable; with
     * dist 3 that is three blocks.
     */
    private boolean willFallTooFar(class_2338 pos, int dist) {
        for (int i = 0; i < dist; i += 1) {
            class_2248 block = this.world.method_8320(pos.method_10087(i)).method_26204();
            if (!Utils.canPassThrough(block)) {
                return false;
            }
        }
        return true;
    }
    /**
     * An active entity pursuit counts as reached within 1.7 of the target and also resets the
     * pursuit timer; otherwise a non-sentinel current target counts within 2.5.
     */
    public boolean reachedCurrentTarget() {
        if (this.pursuingTargetEntity()) {
            if (Utils.distanceXYZ(this.method_24515(), this.method_5968().method_24515()) < 1.7d) {
                this.pursuitTimeoutTicks = 0;
                return true;
            }
        }
        else if (this.getCurrentTarget() != Utils.effectivelyNull && Utils.distanceXYZ(this.method_24515(), this.getCurrentTarget()) < 2.5) {
            return true;
        }
        return false;
    }
    /**
     * Pursuing the entity itself means phase 3, no detour, a target and goal present, and no roar.
     */
    private boolean pursuingTargetEntity() {
        return this.isStage3() && this.getDetourPos() == Utils.effectivelyNull && this.method_5968() != null && this.getGoalPos() != Utils.effectivelyNull && this.getRoarTicks() <= 0;
    }
    /**
     * The node maker's next node overrides detour and goal when it has one; on the side without a
     * node maker, detour then goal is used.
     */
    public class_2338 getMovementTarget() {
        class_2338 pos = this.getDetourPos() == Utils.effectivelyNull ? this.getGoalPos() : this.getDetourPos();
        return ((this.nodeMaker != null && this.nodeMaker.getNextNodePos() != null)) ? this.nodeMaker.getNextNodePos() : pos;
    }
    public class_2338 getCurrentTarget() {
        return this.getDetourPos() == Utils.effectivelyNull ? this.getGoalPos() : this.getDetourPos();
    }
    /**
     * Writes to the detour when one is active, else to the goal, so clearing with the sentinel
     * during a detour only ends the detour.
     */
    public void setCurrentTarget(class_2338 pos) {
        if (this.getDetourPos() != Utils.effectivelyNull) {
            this.setDetourPos(pos);
        }
        else {
            this.setGoalPos(pos);
        }
    }

    /**
     * A null position is never seen; otherwise the worm must see it fairly and also be moving.
     */
    public boolean canSeeAndNotStuck(class_2338 pos) {
        if (pos != null) {
            return Utils.canSeeFair(this, pos) && !Utils.isVelocityZero(this);
        }
        return false;
    }
    /**
     * Example: realYaw 0 with method_5791 at 50 gives 30 this tick, 42 next, then 46.8, closing
     * 60% of the gap each time.
     */
    private void updateAngles() {
        this.realYaw = Utils.wrapAngleAround(this.realYaw, this.method_5791());
        this.prevRealYaw = this.realYaw;
        this.prevRealYaw = Utils.wrapAngleAround(this.prevRealYaw, this.realYaw);
        this.realYaw += (this.method_5791() - this.realYaw) * 0.6f;
    }
    /**
     * Pulses the heart: brightness climbs by inc each tick until 1, where a beat sound plays and
     * it starts falling, then rests at 0 for the rest time. Each felt vibration adds 0.03 to inc
     * and cuts 10 ticks of rest; phase 3 uses 0.2 and no rest. With 2 vibrations inc is 0.11, so
     * it reaches 1 on the 10th tick, and rest is 40 ticks.
     */
    private void updateHeart() {
        if (this.heartRestTicks > 0) {
            this.heartRestTicks -= 1;
        }
        else {
            float curHeartBrightness = this.getHeartBrightness();
            if (curHeartBrightness >= 1f) {
                Utils.playSound(null, this.world, this.method_24515(), class_3417.field_38068, class_3419.field_15251, 1f, 0.8f + this.field_5974.method_43057() / 3f);
                this.heartBeat = true;
            }
            float inc = 0.05f;
            for (int i = 0; i < this.getListener().getVibrationsFelt(); i += 1) {
                inc += 0.03f;
            }
            if (this.isStage3()) {
                inc = 0.2f;
            }
            float increment = this.heartBeat ? -inc : inc;
            curHeartBrightness += increment;
            this.setHeartBrightness(class_3532.method_15363(curHeartBrightness, 0f, 1f));
            this.heartRest = this.getHeartBrightness() <= 0f;
            if (this.heartRest) {
                int rest = 60;
                for (int i = 0; i < this.getListener().getVibrationsFelt(); i += 1) {
                    rest -= 10;
                }
                if (this.isStage3()) {
                    rest = 0;
                }
                this.heartRestTicks = class_3532.method_15340(rest, 0, 60);
                this.heartBeat = false;
                this.setHeartBrightness(0f);
            }
        }
    }
    /**
     * Blends the previous and current synced pitch by tick, using the value stored at the start of
     * method_5773.
     */
    public float getMandiblePitch(float tick) {
        return class_3532.method_16439(tick, this.getPrevMandiblePitch(), this.getMandiblePitch());
    }
    /**
     * Drives the jaws. A bite starts when an entity pursuit reaches its target with cooldowns
     * clear; it may become a grab if shouldGrab is set, a random draw succeeds,
     * WormConfig.worms_grab is on and the worm burrows. The jaws move 20 degrees per tick toward
     * the open goal, attack on arrival, then close to the closed pose, after which a 40-tick
     * cooldown and a retreat follow. Without a bite they drift 3 degrees per tick toward
     * getMandibleGoal.
     */
    private void handleMandibles() {
        if (this.biteCooldown > 0) {
            this.biteCooldown -= 1;
        }
        if (this.pursuingTargetEntity() && this.reachedCurrentTarget() && this.biteCooldown == 0 && !this.bite && this.getRoarTicks() <= 0 && !this.grabbedTarget && !this.getShooting()) {
            this.bite = true;
            if (!this.method_5968().method_5765()) {
                if (this.shouldGrab && this.field_5974.method_43048(5) == 0 && WormConfig.worms_grab && this.isBurrowing) {
                    this.grabbedTarget = true;
                    Utils.playSound(null, this.world, this.method_24515(), SculkWorm.WORM_GRAB, class_3419.field_15245, 1f, 0.8f + this.field_5974.method_43057() / 3f);
                }
            }
        }
        if (this.bite) {
            float goal = (float) (this.bitten ? Math.toDegrees(WormMangle.mandible_base_closed) : this.getMandibleGoal());
            boolean greater = this.getMandiblePitch() > goal;
            boolean lesser = this.getMandiblePitch() < goal;
            // Steps snap to the goal instead of overshooting: from 0 toward 50 at 20 per tick the
            // pitch goes 20, 40, then 50.
            float inc = 20 * (greater ? -1 : 1);
            if (this.bitten) {
                if (this.getMandiblePitch() != goal) {
                    if (greater && this.getMandiblePitch() + inc <= goal) {
                        this.setMandiblePitch(goal);
                    }
                    else if (lesser && this.getMandiblePitch() + inc >= goal) {
                        this.setMandiblePitch(goal);
                    }
                    else {
                        this.setMandiblePitch(this.getMandiblePitch() + inc);
                    }
                }
                else {
                    this.biteCooldown = 40;
                    this.retreatAndReadjust(true);
                    this.bitten = false;
                    this.bite = false;
                }
            }
            else {
                if (this.getMandiblePitch() != goal) {
                    if (greater && this.getMandiblePitch() + inc <= goal) {
                        this.setMandiblePitch(goal);
                    }
                    else if (lesser && this.getMandiblePitch() + inc >= goal) {
                        this.setMandiblePitch(goal);
                    }
                    else {
                        this.setMandiblePitch(this.getMandiblePitch() + inc);
                    }
                }
                else {
                    // Attacks through method_6121, calls method_7284(false) on a class_1657 target
                    // for which method_6039 holds, and makes the target record this worm through
                    // method_6015 if it does not already.
                    if (this.method_5968() != null) {
                        this.method_6121(this.method_5968());
                        if (this.method_5968() instanceof class_1657 && ((class_1657) this.method_5968()).method_6039()) {
                            ((class_1657) this.method_5968()).method_7284(false);
                        }
                        if (this.method_5968().method_6065() != this) {
                            this.method_5968().method_6015(this);
                        }
                    }
                    this.bitten = true;
                }
            }
        }
        else {
            float goal = this.getMandibleGoal();
            boolean greater = this.getMandiblePitch() > goal;
            boolean lesser = this.getMandiblePitch() < goal;
            float inc = 3 * (greater ? -1 : 1);
            if (this.getMandiblePitch() != goal) {
                if (greater && this.getMandiblePitch() + inc <= goal) {
                    this.setMandiblePitch(goal);
                }
                else if (lesser && this.getMandiblePitch() + inc >= goal) {
                    this.setMandiblePitch(goal);
                }
                else {
                    this.setMandiblePitch(this.getMandiblePitch() + inc);
                }
            }
        }
    }
    @SuppressWarnings("unused")
    public int getBiteCooldown() {
        return this.biteCooldown;
    }
    /**
     * Priority order: roar or shooting first, then any running sound timer, then in phase 3
     * digging, near-goal or default poses, and outside phase 3 digging or closed.
     */
    private float getMandibleGoal() {
        float goal = 0f;
        if (this.getRoarTicks() > 0 || this.getShooting()) { //fully close
            goal = (float) Math.toDegrees(WormMangle.mandible_base_roar);
        }
        else {
            if (this.getSoundTicks() > 0) { //slight open for hiss or growl
                return (float) Math.toDegrees(WormMangle.mandible_base_open);
            }
            if (this.isStage3()) {
                if (!Utils.canPassThrough(this.method_36601().method_26204())) {
                    goal = (float) Math.toDegrees(WormMangle.mandible_base_digging); //mid-high open for tunneling
                }
                else {
                    if (this.getGoalPos() != Utils.effectivelyNull && Utils.canSeePos(this, this.getGoalPos()) && Utils.distanceXYZ(this.method_24515(), this.getGoalPos()) < 5d && this.getDetourPos() == Utils.effectivelyNull) {
                        goal = (float) Math.toDegrees(WormMangle.mandible_base_open); //slight open for hissing
                    }
                    else {
                        goal = (float) Math.toDegrees(WormMangle.mandible_base_closed); //High open for max bite
                    }
                }
            }
            else {
                if (!Utils.canPassThrough(this.method_36601().method_26204())) {
                    goal = (float) Math.toDegrees(WormMangle.mandible_base_digging); //mid-high open for tunneling
                }
                else {
                    goal = (float) Math.toDegrees(WormMangle.mandible_base_closed);
                }
            }
        }
        return goal;
    }
    public float headRoll = 0f;
    public float prevHeadRoll = 0f;
    /**
     * Rolls the head continuously: 15 per tick while roaring, 8 in tunnel mode, 5 while the sound
     * timer is above 10, 3 while it is above 0, otherwise nothing. On the tick of the reset no
     * roll is added.
     */
    public void updateHeadRoll() {
        this.prevHeadRoll = this.headRoll;
        float r = 0f;
        if (this.headRoll > 129600f) { //reset once the roll grows very large
            this.headRoll = 0f;
        }
        else {
            r = this.getRoarTicks() > 0 ? 15 : this.getTunnelMode() ? 8 : this.getSoundTicks() > 10 ? 5  : this.getSoundTicks() > 0 ? 3 : 0;
        }
        this.headRoll += r;
    }
    /**
     * Interpolates between the roll of the previous tick and the current one.
     */
    public float getHeadRoll(float tickDelta) {
        return class_3532.method_16439(tickDelta, this.prevHeadRoll, this.headRoll);
    }
    /**
     * Makes each segment follow its leader. Each one's tunnel mode turns on only when the head
     * tunnels and the blocks ahead, and at method_10084 and method_10074 of that, are solid. Its
     * target point lies distanceForSeg(i) from the leader along the current leader-to-segment
     * direction bent toward straight behind the leader. Segments are then placed directly or
     * pushed by velocity, and turned to face their leader; a removed segment triggers a full
     * rebuild.
     */
    private void tickSegments() {
        //snake slithering calcs
        float diminishY = 1f;
        int intensityOfSwing = 10;
        int speedOfSwing = 1;
        // Sway advances by 1 per tick and flips direction once it leaves the range of 10 either
        // way.
        this.bodyOffset = this.bodyOffset + (this.bodySwingBack ? speedOfSwing : -speedOfSwing);
        if (this.bodyOffset > intensityOfSwing || this.bodyOffset < -intensityOfSwing) {
            this.bodySwingBack = !this.bodySwingBack;
        }
        boolean failedToLoadSegments = false;
        for (int i = 0; i < this.getMaxSegments(); i++) {
            // A null entry stops the whole pass, leaving later segments unmoved for this tick.
            if (this.segments[i] == null) { //something is wrong
                return;
            }
            if (this.segments[i].method_31481() && !this.method_31481() && !this.method_29504()) { //a segment was removed while the worm lives on
                failedToLoadSegments = true;
                break;
            }
            class_2248 front = this.world.method_8320(this.segments[i].method_24515().method_10093(this.method_5755())).method_26204();
            class_2248 frontUp = this.world.method_8320(this.segments[i].method_24515().method_10093(this.method_5755()).method_10084()).method_26204();
            class_2248 frontDown = this.world.method_8320(this.segments[i].method_24515().method_10093(this.method_5755()).method_10074()).method_26204();
            boolean solidSurfaceToBurrowInto = !Utils.canPassThrough(front) && !Utils.canPassThrough(frontUp) && !Utils.canPassThrough(frontDown);
            // Once a segment is tunnelling, it is only flagged to leave when the head stops
            // tunnelling, rather than switched off at once.
            if (!this.segments[i].getTunnelMode()) {
                this.segments[i].setTunnelMode(this.getTunnelMode() && solidSurfaceToBurrowInto);
            }
            else {
                this.segments[i].exitTunnelWhenPossible = !this.getTunnelMode();
            }
            class_1314 leader = i == 0 ? this : this.segments[i - 1];
            double followX = leader.method_23317();
            double followY = leader.method_23318();
            double followZ = leader.method_23321();
            float pitchThreshold = 10f;
            // diminishY persists across the loop, so the bias shrinks toward the tail: a pitch of
            // 60 gives a clamped 1.2, adding 0.444 to the first affected segment (1.2/2.7) and
            // 0.273 to the next (1.2/4.4).
            if (this.getTunnelMode() && ((this.method_36455() > pitchThreshold) || (this.method_36455() < -pitchThreshold))) {
                diminishY += 1.7d;
                float clam = this.method_36455() / 50f;
                clam = class_3532.method_15363(clam, -1.8f, 1.8f);
                followY += clam / diminishY;
            }
            // While shooting the body fans to one side, 30 degrees plus the segment number; while
            // tunnelling no sway is added.
            float shootingSwing = this.rightTailSwing ? 30 + this.segments[i].getSegmentNum() : (-30 - this.segments[i].getSegmentNum());
            float angle = (leader.method_36454() + (this.getShooting() ? shootingSwing : (this.getTunnelMode() ? 0f : this.bodyOffset)) + 180f) * 3.141593F / 180.0F;


            // Pull toward straight behind the leader weakens down the chain: 0.55 for segment 0,
            // 0.3 for segment 1, 0.1 for segment 9, and ten times that while shooting.
            double align = 0.05d + (1d / (i + 1) * 0.5d);
            double straightX = -class_3532.method_15374(angle) * align * (this.getShooting() ? 10 : 1);
            double straightZ = class_3532.method_15362(angle) * align * (this.getShooting() ? 10 : 1);
            class_243 dif = new class_243(this.segments[i].method_23317() - followX, this.segments[i].method_23318() - followY, this.segments[i].method_23321() - followZ);
            dif = dif.method_1029();
            dif = dif.method_1031(straightX, 0, straightZ);
            dif = dif.method_1029();
            // Spacing from distanceForSeg, so the chain shortens slightly toward the tail.
            double s = this.distanceForSeg(i) / 1f;
            double destX = followX + s * dif.field_1352;
            double destY = followY + s * dif.field_1351;
            double destZ = followZ + s * dif.field_1350;
            // Tunnelling or shooting segments are placed directly at the target point.
            if (this.segments[i].getTunnelMode() || this.getShooting()) {
                this.segments[i].method_30634(destX, destY, destZ);
            } else {
                // Outside tunnel mode a segment is also placed directly when it is more than 3.2
                // from its leader or when its own block or the one at method_10084 is passable,
                // with field_5960 cleared.
                if (this.segments[i].method_5739(leader) > 3.2d || Utils.canPassThrough(this.world.method_8320(this.segments[i].method_24515()).method_26204()) || Utils.canPassThrough(this.world.method_8320(this.segments[i].method_24515().method_10084()).method_26204())) {
                    this.segments[i].field_5960 = false;
                    this.segments[i].method_30634(destX, destY, destZ);
                }
                else {
                    // Otherwise field_5960 is set and the segment is pushed at 0.2 per tick on x
                    // and z and 0.1 on y toward the leader's position.
                    double speedX = 0d;
                    double speedZ = 0d;
                    double speedY = 0d;
                    this.segments[i].field_5960 = true;
                    double pushPower = 0.2d;
                    if (followX > this.segments[i].method_23317()) {
                        speedX = pushPower;
                    } else if (followX < this.segments[i].method_23317()) {
                        speedX = -pushPower;
                    }

                    if (followZ > this.segments[i].method_23321()) {
                        speedZ = pushPower;
                    } else if (followZ < this.segments[i].method_23321()) {
                        speedZ = -pushPower;
                    }

                    if (followY > this.segments[i].method_23318()) {
                        speedY = pushPower / 2d;
                    } else if (followY < this.segments[i].method_23318()) {
                        speedY = -pushPower / 2d;
                    }

                    this.segments[i].method_18800(speedX, speedY, speedZ);
                }
            }
            this.segments[i].method_5951(leader, 90f, 90f);
            // The first segment looks 1 above the head's position; the others look at their
            // leader.
            if (i == 0) {
                this.segments[i].method_5988().method_6230(leader.method_23317(), leader.method_23318() + 1d, leader.method_23321(), 90.0F, 90.0F);
            }
            else {
                this.segments[i].method_5988().method_6226(leader, 90f, 90f);
            }
        }

        // All segments are discarded and new ones created; only the server side re-places them,
        // using the same layout as serverTick.
        if (failedToLoadSegments) { //Re-create and respawn all segments
            for (int i = 0; i < this.getMaxSegments(); i += 1) {
                this.segments[i].method_31472();
            }
            this.segments = new SculkWormSegmentEntity[this.getMaxSegments()];
            for (int i = 0; i < this.getMaxSegments(); i += 1) {
                this.segments[i] = new SculkWormSegmentEntity(SculkWormEntities.SCULK_SEGMENT, this.world);
                this.segments[i].setSegmentNum(i);
                this.segments[i].worm = this;
            }
            if (!this.world.field_9236) {
                for (int i = 0; i < this.getMaxSegments(); i += 1) {
                    class_2338 offsetPos = this.method_24515().method_10079(this.sludgePos != null ? class_2350.field_11033 : this.method_5755().method_10153(), i + 1);
                    double x = (double) offsetPos.method_10263() + 0.5;
                    double y = (double) offsetPos.method_10264() + 0.5;
                    double z = (double) offsetPos.method_10260() + 0.5;
                    float pitch = this.method_36455();
                    float yaw = this.method_5791();
                    this.segments[i].method_5808(x, y, z, pitch, yaw);
                    if (i == this.getMaxSegments() - 1) { //tail
                        this.segments[i].setSkinType(0);
                    } else {
                        int skin = class_3532.method_15340(this.field_5974.method_43048(9) + 1, 1, 9);
                        this.segments[i].setSkinType(skin);
                    }
                    this.world.method_8649(this.segments[i]);
                }
            }
        }
    }
    /**
     * Spacing starts at 1.32 and loses, i times, 0.008 when i is above 1 plus 0.03 when i is 6 or
     * more: segments 0 and 1 get 1.32, segment 2 gets 1.304, segment 6 gets 1.092, segment 9 gets
     * 0.978.
     */
    private float distanceForSeg(int i) {
        float dis = 1.32f;
        for (int o = 0; o < i; o += 1) {
            if (i > 1) {
                dis -= 0.008f;
            }
            if (i >= 6) {
                dis -= 0.03f;
            }
        }
        return dis;
    }
    /**
     * A one-block step: the blocks at method_10086(1) of the worm and of the block ahead must be
     * passable while the block ahead is solid, so a two-high wall is not climbed this way.
     */
    private boolean notTooSteepToClimb() {
        class_2350 curDir = this.method_5755();
        class_2338 facePos = this.method_24515().method_10093(curDir);
        return Utils.canPassThrough(this.world.method_8320(this.method_24515().method_10086(1)).method_26204()) && Utils.canPassThrough(this.world.method_8320(facePos.method_10086(1)).method_26204()) && !Utils.canPassThrough(this.world.method_8320(facePos).method_26204());
    }
    @Override
    public void activateSculk() {
        // Only the flag changes here; method_5773 turns it into the synced sculk brightness, 1
        // when active and 0 otherwise.
        if (!this.sculkActive) {
            this.sculkActive = true;
        }
    }
    @Override
    public void deactivateSculk() {
        if (this.sculkActive) {
            this.sculkActive = false;
        }
    }
    @Override
    public boolean sculkActive() {
        return this.sculkActive;
    }

    @Override
    public class_2338 blockPosReference() {return this.method_24515();}

    /**
     * Results of pathTo: HAZARD when a hazard lies on the line, FALLING when the line has
     * unsupported stretches, SAFE otherwise.
     */
    public enum HazardType {
        HAZARD,
        FALLING,
        SAFE
    }
    public boolean isStage3() {
        return this.investigatingPhase == 3; //pursuit mode
    }
    /**
     * Ignored while prey is carried; leaving burrow mode drops any detour.
     */
    public void stopBurrowing() {
        if (this.grabbedTarget) {
            return;
        }
        this.isBurrowing = false;
        this.setDetourPos(null);
    }
    /**
     * Clears the detour after the flag is set, so setDetourPos stores the sentinel.
     */
    public void startBurrowing() {
        this.isBurrowing = true;
        this.setDetourPos(null);
    }
    public boolean isBurrowing() {
        return this.isBurrowing;
    }
    public WormNodeMaker getNodeMaker() {
        return this.nodeMaker;
    }
    public boolean isGrabbing() {
        return this.grabbedTarget;
    }
    public TendrilManager getTendrilManager() {
        return this.tendrilManager;
    }

    /**
     * When the field_19391 rule is on, spawns 5 or more SCULK_MUCUS at the target's position, or
     * the worm's own when it has none; a worm with a sludgePos also spawns one WATCHER_TENDRIL and
     * tells the sludge block entity through killWorm.
     */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (this.world.method_8450().method_8355(class_1928.field_19391)) {
            class_1542 item = new class_1542(class_1299.field_6052, this.world);
            item.method_5725(this.method_5968() != null ? this.method_5968().method_24515() : this.method_24515(), 0, 0);
            item.method_18800(this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 5f, this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1));
            item.method_6979(new class_1799(SculkWormItems.SCULK_MUCUS, 5 + this.field_5974.method_43048(2)));
            this.world.method_8649(item);
            if (this.sludgePos != null) {
                item = new class_1542(class_1299.field_6052, this.world);
                item.method_5725(this.method_5968() != null ? this.method_5968().method_24515() : this.method_24515(), 0, 0);
                item.method_18800(this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() / 5f, this.field_5974.method_43057() / 4f * (this.field_5974.method_43056() ? -1 : 1));
                item.method_6979(new class_1799(SculkWormItems.WATCHER_TENDRIL, 1));
                this.world.method_8649(item);
                class_2586 be = this.world.method_8321(this.sludgePos);
                if (be instanceof SculkSludgeBlockEntity) {
                    ((SculkSludgeBlockEntity)be).killWorm();
                }
            }
        }
    }
    /**
     * Server side only: tells the linked sludge block entity that the worm is no longer out.
     */
    public void method_36209() {
        if (this.world.field_9236) {
            return;
        }
        if (this.sludgePos != null) {
            class_2586 be = this.world.method_8321(this.sludgePos);
            if (be != null && be instanceof SculkSludgeBlockEntity) {
                ((SculkSludgeBlockEntity)be).setWormOut(false);
            }
        }
    }
    /**
     * Three damage sources are refused outright. A living attacker that is not Sculked and not in
     * an invalid mode becomes a target, may draw a tendril, shifts the retarget counter and is
     * made to record this worm through method_6015. Every hit is then passed to the segments
     * before the head's own damage is applied.
     */
    @Override
    public boolean method_5643(class_1282 src, float amount) {
        if (src == this.world.method_48963().method_48827() || src == this.world.method_48963().method_48823() || src == this.world.method_48963().method_48822()) {
            return false;
        }
        // The check uses method_6032 minus the incoming amount, so only a hit that would reach 0
        // is replaced by a zero-damage call; smaller hits pass through unchanged.
        if (this.grabbedTarget && (this.method_6032() - amount) <= 0f) { //Don't die while grabbing prey
            return super.method_5643(src, 0f);
        }
        if (src.method_5529() != null && src.method_5529() instanceof class_1309 && !(src.method_5529() instanceof Sculked) && !Utils.inInvalidMode(src.method_5529())) {
            if (!this.world.field_9236 && !this.targetedEntities.contains(src.method_5529())) {
                this.targetedEntities.add((class_1309) src.method_5529());
            }
            // Tendrils and the retarget counter only react while a target exists and nothing is
            // carried.
            if (this.method_5968() != null && !this.grabbedTarget) { //If attacked by another prey
                if (!this.world.field_9236 && this.field_5974.method_43048(30) == 0) {
                    this.tendrilManager.createTendril((class_1309) src.method_5529(), true);
                }
                if (this.method_5968() != src.method_5529()) {
                    consecutiveDamageByOtherEntities += 1;
                } else {
                    consecutiveDamageByOtherEntities -= 1;
                }
                if (consecutiveDamageByOtherEntities > 5) {
                    this.retarget = true;
                    consecutiveDamageByOtherEntities = 0;
                }
            }
            if (src.method_5529() != this) {
                ((class_1309) src.method_5529()).method_6015(this);
            }
        }

        if (this.segments != null) { //Pass the hit on to every segment
            for (SculkWormSegmentEntity seg : this.segments) {
                if (seg != null) {
                    float dmg = this.method_29504() ? amount : 0f; //Segments only take the full damage once the worm is dead
                    // bodyDamage is true only for the duration of the forwarded call, and each
                    // segment is given this worm's method_20802 value afterwards.
                    seg.bodyDamage = true;
                    if (src == this.world.method_48963().method_48827()) {
                        src = this.world.method_48963().method_48830();
                    }
                    seg.method_5643(src, dmg);
                    seg.method_20803(this.method_20802());
                    seg.bodyDamage = false;
                }
            }
        }
        return super.method_5643(src, amount);
    }
    /**
     * Plays the hiss in phase 3 and the live sound otherwise, but only while no sound timer runs;
     * it returns null and plays the sound directly.
     */
    protected class_3414 method_5994() {
        if (this.getSoundTicks() <= 0) {
            Utils.playSound(this, this.world, this.method_24515(), this.isStage3() ? SculkWorm.WORM_HISS : SculkWorm.WORM_LIVE, class_3419.field_15251, 1f, 1f + this.field_5974.method_43057() / 3f);
        }
        return null;
    }
    /**
     * Plays the hurt sound directly and returns null.
     */
    protected class_3414 method_6011(class_1282 source) {
        Utils.playSound(this, this.world, this.method_24515(), SculkWorm.WORM_HURT, class_3419.field_15251, 0.7f, 0.9f + this.field_5974.method_43057() / 3f);
        return null;
    }
    protected class_3414 method_6002() {
        return SculkWorm.WORM_ROAR;
    }
    /**
     * Steps in liquid make no sound.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (!Materials.isLiquid(state)) {
            this.method_5783(SculkWorm.WORM_STEP, 0.7f, 0.4f + this.field_5974.method_43057() / 5f);
        }
    }
    /**
     * The growl is only played when no sound timer runs; it sets the timer to 40 plus a small
     * random extra, which also opens the mandibles slightly and rolls the head.
     */
    private void playTenseSoundIfAvailable() {
        if (this.getSoundTicks() == 0) {
            class_3414 event = SculkWorm.WORM_GROWL;
            this.setSoundTicks(40 + this.field_5974.method_43048(10));
            if (!this.world.field_9236) {
                this.world.method_43129(null, this, event, class_3419.field_15251, 3f, 0.6f + this.field_5974.method_43057() / 3f);
            }
        }
    }
    /**
     * Unlike the growl, the hiss leaves the sound timer untouched, so it can repeat on later
     * calls.
     */
    public void playHissSoundIfAvailable() {
        if (this.getSoundTicks() == 0) {
            class_3414 event = SculkWorm.WORM_HISS;
            if (!this.world.field_9236) {
                this.world.method_43129(null, this, event, class_3419.field_15251, 1f, 1f + this.field_5974.method_43057() / 3f);
            }
        }
    }
    /**
     * Always plays and sets the timer to at least 60 ticks, overriding any running sound.
     */
    private void playRoarSound() {
        class_3414 event = SculkWorm.WORM_ROAR;
        this.setSoundTicks(60 + this.field_5974.method_43048(5));
        if (!this.world.field_9236) {
            this.world.method_43129(null, this, event, class_3419.field_15251, 4f, 0.8f + this.field_5974.method_43057() / 2f);
        }
    }
    /**
     * Every 9 world ticks while moving in tunnel mode; the sound is placed at the goal position,
     * not at the worm.
     */
    private void handleTunnelingSounds() {
        if (this.world.method_8510() % 9 == 0 && this.getTunnelMode() && !Utils.isVelocityZero(this)) {
            Utils.playSound(this, this.world, this.getGoalPos(), SculkWorm.WORM_TUNNEL, class_3419.field_15251, 0.9f, 1.2f + this.field_5974.method_43057() / 3f);
        }
    }
    protected void method_23328() {}
    public class_1309.class_6823 method_39760() {
        return new class_1309.class_6823(class_3417.field_42593, class_3417.field_42593);
    }
    protected boolean method_5860(class_1297 entity) {
        return false;
    }
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }
    @Override
    public void method_5665(@Nullable class_2561 name) {
        super.method_5665(name);
    }
    public void method_5842() {}
    @Override
    public boolean method_33189() {
        return true;
    }
    protected void method_5746() {}
    public void method_5790() {}
    protected boolean method_5876() {
        return false;
    }
    public boolean method_5799() {
        return false;
    }
    @Override
    public void method_5697(class_1297 entity) {
        if (entity instanceof class_1309 && !(entity instanceof Sculked) && !(entity instanceof class_7260) && this.field_5974.method_43048(5) == 0) {
            if (!this.targetedEntities.contains(entity) && !this.invalidTargetStatus((class_1309) entity) && !entity.method_31481() && !((class_1309)entity).method_29504()) {
                this.targetedEntities.add((class_1309) entity);
            }
        }
    }
    @Override
    public void method_6043() {
        if (!this.isBurrowing) {
            super.method_6043();
        }
    }
    public boolean method_17326() {
        return false;
    }
    public boolean method_5947() {
        return this.method_17326();
    }
    /**
     * Compares with the square of Utils.worm_range plus 128 in phase 3, plus 64 otherwise.
     */
    public boolean method_5974(double distanceSquared) {
        double dist = Utils.worm_range + (this.isStage3() ? 128 : 64);
        return distanceSquared > (dist * dist);
    }
    protected boolean method_5776() {
        return false;
    }
    /**
     * Null becomes the sentinel, since the rest of the class tests against it with ==.
     */
    public void setGoalPos(class_2338 pos) {
        if (pos == null) {
            pos = Utils.effectivelyNull;
        }
        this.method_5841().method_12778(GOAL_POS, pos);
    }
    public class_2338 getGoalPos() {
        return this.method_5841().method_12789(GOAL_POS);
    }
    public void setDetourPos(class_2338 pos) {
        // Detours cannot be stored while shooting or outside burrow mode; any value becomes the
        // sentinel.
        if (pos == null || this.getShooting() || !this.isBurrowing) {
            pos = Utils.effectivelyNull;
        }
        this.method_5841().method_12778(DETOUR_POS, pos);
    }
    public class_2338 getDetourPos() {
        return this.method_5841().method_12789(DETOUR_POS);
    }
    public void setTunnelMode(boolean b) {
        this.method_5841().method_12778(TUNNEL_MODE, b);
    }
    public boolean getTunnelMode() {
        return this.method_5841().method_12789(TUNNEL_MODE);
    }
    public void setShouldTunnel(boolean b) {
        this.method_5841().method_12778(SHOULD_TUNNEL, b);
    }
    public boolean getShouldTunnel() {
        return this.method_5841().method_12789(SHOULD_TUNNEL);
    }
    public void setHeartBrightness(float i) {
        this.method_5841().method_12778(HEART_BRIGHTNESS, i);
    }
    public float getHeartBrightness() {
        return this.method_5841().method_12789(HEART_BRIGHTNESS);
    }
    public void setSculkBrightness(float f) {
        this.method_5841().method_12778(SCULK_BRIGHTNESS, f);
    }
    public float getSculkBrightness() {
        return this.method_5841().method_12789(SCULK_BRIGHTNESS);
    }
    public void setRoarTicks(int i) {
        this.method_5841().method_12778(ROAR_TICKS, i);
    }
    public int getRoarTicks() {
        return this.method_5841().method_12789(ROAR_TICKS);
    }
    public WormListener getSculkListener() {
        return this.gameEventHandler.method_43152();
    }
    public void setMandiblePitch(float f) {
        this.method_5841().method_12778(MANDIBLE_PITCH, f);
    }
    public float getMandiblePitch() {
        return this.method_5841().method_12789(MANDIBLE_PITCH);
    }
    public void setPrevMandiblePitch(float f) {
        this.method_5841().method_12778(PREV_MANDIBLE_PITCH, f);
    }
    public float getPrevMandiblePitch() {
        return this.method_5841().method_12789(PREV_MANDIBLE_PITCH);
    }
    public void setSoundTicks(int i) {
        this.method_5841().method_12778(SOUND_TICKS, i);
    }
    public int getSoundTicks() {
        return this.method_5841().method_12789(SOUND_TICKS);
    }
    public int getMaxSegments() {
        return this.maxSegments;
    }
    public void setSpawned(boolean b) {
        this.method_5841().method_12778(SPAWNED, b);
    }
    public boolean isSpawned() {
        return this.method_5841().method_12789(SPAWNED);
    }
    public boolean isAwoken() {
        return this.getAwokenPos() != null;
    }
    /**
     * Replaces any earlier awoken position; restricted true lowers maxIdealY to 60.
     */
    public void setAwokenPos(class_2338 pos, boolean restricted) {
        this.awokenPos = Pair.of(pos, restricted);
    }
    public Pair<class_2338, Boolean> getAwokenPos() {
        return this.awokenPos;
    }
    public void setShooting(boolean b) {
        this.method_5841().method_12778(SHOOTING, b);
    }
    public boolean getShooting() {
        return this.method_5841().method_12789(SHOOTING);
    }

    /**
     * The handler is only offered when the world is a class_3218.
     */
    public void method_42147(BiConsumer<class_5715<?>, class_3218> callback) {
        if (this.world instanceof class_3218 serverWorld) {
            callback.accept(this.gameEventHandler, serverWorld);
        }
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // Server-only extras: tunnel wish, roar and pursuit timers, grab flag, whether a target
        // exists and its type string, the watcher flag and the awoken position; saving also marks
        // the linked sludge block entity as having its worm out.
        if (!this.world.field_9236) {
            nbt.method_10556("should_tunnel", this.getShouldTunnel());
            nbt.method_10569("roar_ticks", this.getRoarTicks());
            nbt.method_10569("pursuit_ticks", this.pursuitTimeoutTicks);
            nbt.method_10556("grabbed_target", this.grabbedTarget);
            nbt.method_10556("hasTarget", this.method_5968() != null);
            nbt.method_10582("previousTargetType", this.method_5968() != null ? this.method_5968().method_5864().toString() : "none");
            nbt.method_10556("begunFromWatcher", this.begunFromWatcher);
            if (this.getAwokenPos() != null) {
                nbt.method_10569("awoken_posX", this.getAwokenPos().getFirst().method_10263());
                nbt.method_10569("awoken_posY", this.getAwokenPos().getFirst().method_10264());
                nbt.method_10569("awoken_posZ", this.getAwokenPos().getFirst().method_10260());
                nbt.method_10556("awoken_restricted", this.getAwokenPos().getSecond());
            }
            if (this.sludgePos != null) {
                class_2586 be = this.world.method_8321(this.sludgePos);
                if (be != null & be instanceof SculkSludgeBlockEntity) {
                    ((SculkSludgeBlockEntity)be).setWormOut(true);
                }
            }
        }
        // Phase, bite cooldown and goal, detour and sludge coordinates are written on both sides.
        nbt.method_10569("investigation_stage", this.investigatingPhase);
        nbt.method_10569("bite_cooldown", this.biteCooldown);
        this.writeTargetsNBT(nbt);
        return super.method_5647(nbt);
    }
    @Override
    public void method_5651(class_2487 nbt) {
        // Server side: the grab state is reset, tunnel mode is switched off and the saved tunnel
        // wish, timers, targets and the pre-load target info are restored, with the sludge block
        // entity marked as having its worm out.
        super.method_5651(nbt);
        if (!this.world.field_9236) {
            this.grabbedTarget = false;
            this.grabbedTicks = 0;
            this.setTunnelMode(false);
            this.setShouldTunnel(nbt.method_10577("should_tunnel")); //Set up tunnel from NBT
            this.setRoarTicks(nbt.method_10550("roar_ticks"));
            this.pursuitTimeoutTicks = nbt.method_10550("pursuit_ticks");
            this.readTargetsNBT(nbt);
            this.hadTargetInLastSession = nbt.method_10577("hasTarget");
            this.previousTargetType = nbt.method_10558("previousTargetType");
            this.begunFromWatcher = nbt.method_10577("begunFromWatcher");
            // The awoken position is restored only when awoken_restricted exists, which
            // method_5647 writes together with the coordinates.
            if (nbt.method_10545("awoken_restricted")) {
                this.setAwokenPos(BP.of(nbt.method_10550("awoken_posX"), nbt.method_10550("awoken_posY"), nbt.method_10550("awoken_posZ")), nbt.method_10577("awoken_restricted"));
            }
            class_2586 be;
            if (this.sludgePos != null) {
                be = this.world.method_8321(this.sludgePos);
                if (be != null & be instanceof SculkSludgeBlockEntity) {
                    ((SculkSludgeBlockEntity)be).setWormOut(true);
                }
            }
        }
        // The release point is always searched again after a load.
        this.spitOutPos = null;
        this.investigatingPhase = nbt.method_10550("investigation_stage");
        this.biteCooldown = nbt.method_10550("bite_cooldown");

        // Restarting field_6012 gives the 5-tick grace of method_5773 and restarts the 20-tick
        // window for finding a saved player target.
        this.field_6012 = 0;
    }
    /**
     * Sentinel goal or detour coordinates are written as well; sludge coordinates only when
     * linked.
     */
    private void writeTargetsNBT(class_2487 nbt) {
        nbt.method_10569("goalX", this.getGoalPos().method_10263());
        nbt.method_10569("goalY", this.getGoalPos().method_10264());
        nbt.method_10569("goalZ", this.getGoalPos().method_10260());
        nbt.method_10569("detourX", this.getDetourPos().method_10263());
        nbt.method_10569("detourY", this.getDetourPos().method_10264());
        nbt.method_10569("detourZ", this.getDetourPos().method_10260());
        if (this.sludgePos != null) {
            nbt.method_10569("sludgeX", this.sludgePos.method_10263());
            nbt.method_10569("sludgeY", this.sludgePos.method_10264());
            nbt.method_10569("sludgeZ", this.sludgePos.method_10260());
        }
    }
    /**
     * Goal and detour are rebuilt from coordinates through BP.of; sludgePos is set only when all
     * three keys exist.
     */
    private void readTargetsNBT(class_2487 nbt) {
        this.setGoalPos(BP.of(nbt.method_10550("goalX"), nbt.method_10550("goalY"), nbt.method_10550("goalZ")));
        this.setDetourPos(BP.of(nbt.method_10550("detourX"), nbt.method_10550("detourY"), nbt.method_10550("detourZ")));
        if (nbt.method_10545("sludgeX") && nbt.method_10545("sludgeY") && nbt.method_10545("sludgeZ")) {
            this.sludgePos = BP.of(nbt.method_10550("sludgeX"), nbt.method_10550("sludgeY"), nbt.method_10550("sludgeZ"));
        }
    }

    @Override
    public boolean removalReference() {
        return this.method_31481();
    }
    protected boolean method_23734() {
        return true;
    }
    /**
     * The threshold is 1.2 times 64 times method_5824, squared: with method_5824 at 1, distances
     * below 76.8 squared (5898.24) pass.
     */
    public boolean method_5640(double distance) {
        double d = 1.2;
        if (Double.isNaN(d)) {
            d = 1.0;
        }
        d *= 64.0 * this.method_5824();
        return distance < d * d;
    }
    /**
     * Beyond the base check, the worm's y must be above -60 and a draw of 1 in 50 from the world's
     * random must succeed.
     */
    @Override
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        if (this.method_24515().method_10264() > -60 && world.method_8409().method_43048(50) == 0) {
            return super.method_5979(world, spawnReason);
        }
        return false;
    }
    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
    }
    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
    }
    public boolean method_6094() {
        return true;
    }

}
