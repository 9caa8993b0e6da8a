/*
 * Runs the block entity behind a sludge block that hides a watcher creature. It switches between a
 * dormant state and a living state. While dormant it may pick a goal position, which the
 * WatcherTransporter moves it toward each tick, or it may wake up. While living it spawns a
 * SculkWatcherEntity and returns to dormant once that watcher is gone. Static helpers grow, test
 * and dissolve a ring of sludge blocks on the four horizontal sides, and makeStructure carries the
 * entity's fields over to a new sludge position. setupSludge must run on an early tick before any
 * other tick logic.
 */
package net.melnorel.block.sculk.sludge;

import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_7260;
import net.melnorel.SculkWorm;
import net.melnorel.help.Materials;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.watcher.additions.WatcherAura;
import net.melnorel.watcher.additions.WatcherTransporter;

public class SculkSludgeBlockEntity extends class_2586 {
    /**
     * Counts dormant ticks since the last wake-up check; it is held at 0 while a goal is being
     * transported to.
     */
    private int dormantTicks = 0;

    /**
     * Starts at 20 so the first wake-up check comes soon; after each check it is re-rolled to
     * 300–599.
     */
    private int dormantLimit = 20;
    /**
     * Re-rolled at each dormant wake-up check: 800–1999 when a player is within 32 blocks,
     * otherwise 500–999. Only exposed through getLifeLimit here.
     */
    private int lifeLimit = 5;
    private boolean living = false;

    private SculkWatcherEntity watcher = null;
    /**
     * The transporter and aura stay null until setupSludge runs, and tick does nothing else until
     * then.
     */
    private WatcherTransporter transporter = null;
    private WatcherAura aura = null;
    /**
     * While non-null, the dormant branch transports toward it every tick, and tick skips building
     * the structure.
     */
    private class_2338 goal = null;
    private class_1309 transferTarget = null;
    private int age = 0;
    private int moveToVibrationCooldown = 0;
    private int health = 0;
    /**
     * Holds the first position of a pursuit; see updatePursuitStart.
     */
    private class_2338 pursuitStart = null;
    /**
     * Reset when a watcher spawns; counts up while dormant and stops at 100.
     */
    private int timeSinceLastRetract = 0;
    private boolean evade = false;
    /**
     * Recomputed every 200 ticks of age while there is no watcher: true when no player is within
     * 96 blocks.
     */
    private boolean notTicking = false;
    /**
     * Set when a save recorded a target; the next tick re-acquires the closest player or pet
     * within 16 blocks, since entity references are not saved.
     */
    private boolean findTargetFromReload = false;
    /**
     * Tracks the last seen target state of the watcher; a change marks the entity dirty so the
     * saved movingToTarget flag stays current.
     */
    private boolean watcherHasTarget = false;

    // Summon stuff
    public int crulkSummoned = 0;
    /**
     * 0 means no id has been assigned yet; setupSludge then draws one from 1 to 100000.
     */
    public int summonerId = 0;
    public int crulkMoveCooldown = 0;

    public SculkSludgeBlockEntity(class_2338 pos, class_2680 state) {
        super(SculkWormBlocks.SCULK_SLUDGE_BLOCK_ENTITY, pos, state);
    }

    /**
     * Widens the search box in beginTransport from 12 to 15 blocks and the minimum distance from 4
     * to 6.
     */
    public void markEvading() {
        evade = true;
    }

    public void setNotTicking(boolean set) {
        notTicking = set;
    }

    /**
     * Besides setting the flag, breaks this sludge and its four horizontal neighbours without
     * drops when the block is LOCKED, younger than 120 ticks, and any other watcher is within the
     * 96-block box. This runs for both true and false.
     */
    public void setLiving(boolean set) {
        living = set;

        // ANOTHER WATCHER NEARBY: BREAK UP THIS SLUDGE
        if (this.method_11010() != null && this.method_11010().method_11654(SculkSludgeBlock.LOCKED) && age < 120 && isWatcherNearby((class_3218) field_11863, field_11867, this.watcher)) {
            field_11863.method_22352(field_11867, false);
            field_11863.method_22352(field_11867.method_10067(), false);
            field_11863.method_22352(field_11867.method_10095(), false);
            field_11863.method_22352(field_11867.method_10078(), false);
            field_11863.method_22352(field_11867.method_10072(), false);
            // Pitch works out to between 0.4 and about 0.73.
            Utils.playSound(null, field_11863, this.method_11016(), SculkWorm.WATCHER_ALERT,
                    class_3419.field_15251, 3F, 0.4f + field_11863.field_9229.method_43057() / 3);
        }
    }

    public boolean isLiving() {
        return living;
    }

    public void setWormOut(boolean wormVisible) {
        // Writes WORM_OUT into the block state; tick does nothing while it is true.
        method_10997().method_8501(method_11016(), method_11010().method_11657(SculkSludgeBlock.WORM_OUT, wormVisible));
    }

    public boolean isWormOut() {
        return method_11010().method_11654(SculkSludgeBlock.WORM_OUT);
    }

    public int getTimeSinceLastRetract() {
        return timeSinceLastRetract;
    }

    public int getLifeLimit() {
        return lifeLimit;
    }

    public int getInvestigationCooldown() {
        return moveToVibrationCooldown;
    }

    public void setInvestigationCooldown(int cooldown) {
        moveToVibrationCooldown = cooldown;
    }

    public void setTransferTarget(class_1309 closestEntity) {
        this.transferTarget = closestEntity;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    /**
     * Keeps the first position: calls with A and then B leave A. Passing null clears it, so the
     * next non-null position is stored.
     */
    public void updatePursuitStart(class_2338 pos) {
        if (pursuitStart == null || pos == null) {
            this.pursuitStart = pos;
        }
    }

    public class_2338 getPursuitStart() {
        return pursuitStart;
    }

    public class_1309 getTransferTarget() {
        return transferTarget;
    }

    public SculkWatcherEntity getWatcher() {
        return watcher;
    }

    public WatcherTransporter getTransporter() {
        return transporter;
    }

    public WatcherAura getAura() {
        return aura;
    }

    public int getMaxIdealY() {
        // Together with getMinIdealY, gives the exclusive Y range for isValidForTransport. A
        // locked sludge accepts y from -62 to 49.
        return this.method_11010().method_11654(SculkSludgeBlock.LOCKED) ? 50 : 320;
    }

    public int getMinIdealY() {
        return -63;
    }

    /**
     * Works only when no goal is set and the entity is at least 20 ticks old. It first tries a
     * random relocation spot away from the hit, and then falls back to the hit position itself. It
     * returns true only when a goal was set.
     */
    public boolean beginTransport(class_2338 blockHit) {
        if (this.goal == null && age >= 20) {
            // An out-of-range hit also drops the transfer target.
            if (!isValidForTransport(blockHit)) {
                setTransferTarget(null);
                return false;
            }
            int range = evade ? 15 : 12;
            for (class_2338 pos : class_2338.method_25996(blockHit, range, 3, range)) {
                // Skips candidates too close in XZ to the hit, under 4 blocks normally or under 6
                // while evading.
                if (Utils.distanceXZ(pos, blockHit) < (evade ? 6 : 4)) {
                    continue;
                }

                // Each remaining candidate has a 1-in-3 chance to be considered, so the chosen
                // spot varies between calls.
                if (field_11863.field_9229.method_43048(3) == 0 && transporter.canTransport(pos)) {
                    this.goal = pos;
                    return true;
                }
            }

            // When the block below the hit is passable, the hit is treated as floating and the
            // ground is checked two blocks down instead of one.
            boolean inAir = Utils.canPassThrough(field_11863, blockHit.method_10074());

            boolean isPosSafeForDirect = inAir ?
                    !Utils.canPassThrough(field_11863, blockHit.method_10087(2)) && !Utils.isHazard(field_11863, blockHit.method_10087(2), true) :
                    !Utils.canPassThrough(field_11863, blockHit.method_10074()) && !Utils.isHazard(field_11863, blockHit.method_10074(), true);

            // The hit and the two blocks above it must all be breakable so the direct move can
            // clear a column three blocks tall.
            if (isPosSafeForDirect && SculkWatcherEntity.canBreakBlockAtPos(field_11863, blockHit)
                    && SculkWatcherEntity.canBreakBlockAtPos(field_11863, blockHit.method_10084()) && SculkWatcherEntity.canBreakBlockAtPos(field_11863, blockHit.method_10086(2))) {
                this.goal = blockHit;
                return true;
            } else {
                this.setTransferTarget(null);
            }
        }
        return false;
    }

    public class_2338 getGoal() {
        return goal;
    }

    public void killWorm() {
        // Reads the current world state rather than the cached state before clearing CAN_SUMMON.
        method_10997().method_8501(method_11016(), field_11863.method_8320(method_11016()).method_11657(SculkSludgeBlock.CAN_SUMMON, false));
    }

    @Override
    public void method_11012() {
        super.method_11012();
    }

    /**
     * Runs lazily from tick because it needs the world's random source.
     */
    private void setupSludge() {
        this.transporter = new WatcherTransporter(this);
        this.aura = new WatcherAura();
        // A relocated sludge keeps the id carried over by makeStructure.
        if (this.summonerId == 0) this.summonerId = field_11863.field_9229.method_43048(100000) + 1;
    }

    public boolean isValidForTransport(class_2338 pos) {
        // Both bounds are exclusive, so y = -63 is rejected.
        return pos.method_10264() > this.getMinIdealY() && pos.method_10264() < this.getMaxIdealY();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SculkSludgeBlockEntity block) {
        // Stops early when there is no world, the worm is out, the world has the excluded
        // difficulty, or the block at pos is no longer sludge.
        if (!block.method_11002() || block.isWormOut() || world.method_8407() == class_1267.field_5801 || !(world.method_8320(pos).method_26204() == SculkWormBlocks.SCULK_SLUDGE))
            return;

        if (block.transporter == null || block.aura == null) {
            block.setupSludge();
            // Returning here delays all other logic by one tick after setup.
            return;
        }

        block.age++;

        // Only live if there's a player in range
        if (block.age % 200 == 0 && block.watcher == null) {
            // With no player within 96 blocks, the sludge stops ticking. Age still advances, so
            // the check repeats 200 ticks later.
            block.setNotTicking(world.method_8604(pos.method_10263(), pos.method_10264(), pos.method_10260(), 96, p -> p != null) == null);
        }

        if (block.notTicking) {
            return;
        }

        if (block.findTargetFromReload) {
            class_1309 closest = Utils.getClosestEntity(world, null, pos, 16, p -> !Utils.inInvalidMode(p) &&
                    (Utils.isPet(p) || p instanceof class_1657));
            block.setTransferTarget(closest);
            block.findTargetFromReload = false;
        }

        // The aura and transporter tick before structure and state logic, even while the structure
        // is incomplete.
        block.aura.tickAuraForStalkingPlayers((class_3218) world, block, 64);
        block.transporter.tick();

        if (block.moveToVibrationCooldown > 0) {
            block.moveToVibrationCooldown--;
        }

        // Until every horizontal neighbour is sludge or unbreakable, each tick tries to grow the
        // ring and skips the rest. The own position is already sludge, so makeStructure only tries
        // to convert one neighbour, with a 1-in-6 chance, and its previousPos branch is never
        // reached.
        if (!hasCompletedStructure(world, pos) && block.goal == null) {
            makeStructure(world, pos, null, null, block.getInvestigationCooldown(), block.getPursuitStart(), block.getHealth(), block.crulkSummoned, block.summonerId);
            return;
        }
        if (block.living) {

            // SPAWN WATCHER
            if (block.watcher == null && !block.notTicking) {
                // The watcher is created at the block below the sludge; the null check keeps it to
                // a single spawn.
                block.watcher = SculkWatcherEntity.createWatcher(world, Utils.convertBlockPosToVec(pos.method_10074()), block);
                block.timeSinceLastRetract = 0;
                block.setTransferTarget(null);

                Utils.playSound(null, world, block.method_11016(), SculkWorm.SLUDGE_EMERGE,
                        class_3419.field_15251, 3F, 0.8f + world.field_9229.method_43057() / 3);
            }

            // STOP IMMEDIATELY UPON LIVING REQUIREMENTS NOT BEING MET
            if (block.watcher.method_31481() || block.isWormOut() || block.notTicking) {
                block.setLiving(false);
            }
        } else {
            if (block.goal != null) {
                // Transports every tick while a goal exists, and resetting dormantTicks stops it
                // from waking up mid-move.
                block.transporter.transport(block.method_11016(), block.goal);
                block.dormantTicks = 0;
            } else if (world.method_8510() % 50 == 0 && world.field_9229.method_43048(4) == 0 && block.getTransferTarget() == null
                    && !block.aura.sensesPlayer() && block.age > 120 && !isWardenNearby((class_3218) world, pos)) {
                class_2338 travelPos = block.getValidPosForDirectMove(pos);
                if (travelPos != null) {
                    block.goal = travelPos;
                }
            }
            if (block.watcher != null) {
                block.watcher = null;
            }
            block.timeSinceLastRetract += block.timeSinceLastRetract < 100 ? 1 : 0;
            // The post-increment means the check fires when the count reaches the limit. With the
            // initial limit of 20, it fires on the 21st dormant tick.
            if (block.dormantTicks++ >= block.dormantLimit) {
                boolean noWarden = !isWardenNearby((class_3218) world, pos);
                block.dormantLimit = 300 + block.field_11863.field_9229.method_43048(300);
                block.dormantTicks = 0;
                // Waking needs three breakable blocks above the sludge and no warden; otherwise it
                // waits a whole new dormant period.
                if (SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10084()) && SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10086(2))
                        && SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10086(3)) && noWarden) {
                    block.setLiving(true);
                }

                // LONGER LIFETIME IF A PLAYER IS NEARBY
                class_1657 player = world.method_18459(pos.method_10263(), pos.method_10264(), pos.method_10260(), 32, false);

                block.lifeLimit = player != null ? 800 + block.field_11863.field_9229.method_43048(1200)
                        : 500 + block.field_11863.field_9229.method_43048(500);
            }
        }

        boolean hasTarget = block.watcher != null && block.watcher.method_5968() != null;
        if (block.watcherHasTarget != hasTarget) {
            block.watcherHasTarget = hasTarget;
            block.method_5431();
        }
    }

    /**
     * Samples up to 22 random positions within 30 blocks. It returns the first one that is solid
     * with a passable block above, inside the Y range, not leaves, and without lava above. It
     * returns null if none qualify.
     */
    public class_2338 getValidPosForDirectMove(class_2338 startPos) {
        for (class_2338 pos : class_2338.method_34848(field_11863.field_9229, 22, startPos, 30)) {
            if (!Utils.canPassThrough(field_11863, pos) && Utils.canPassThrough(field_11863, pos.method_10084()) &&
                    isValidForTransport(pos) && !Materials.isLeaves(field_11863.method_8320(pos)) &&
                    !Materials.isLava(field_11863.method_8320(pos.method_10084()))) {
                return pos;
            }
        }

        return null;
    }

    public boolean retractWatcher() {
        if (this.getWatcher() != null) {
            return this.getWatcher().tryForceRetract(this);
        }
        return false;
    }

    public static boolean isWardenNearby(class_3218 world, class_2338 blockPos) {
        // The box is 36 blocks wide and centred on the block's centre.
        class_238 box = class_238.method_30048(class_243.method_24953(blockPos), 36.0, 36.0, 36.0);
        return !world.method_18467(class_7260.class, box).isEmpty();
    }

    /**
     * Excludes the host by identity, so with a null host any watcher in range counts.
     */
    public static boolean isWatcherNearby(class_3218 world, class_2338 blockPos, SculkWatcherEntity host) {
        class_238 box = class_238.method_30048(class_243.method_24953(blockPos), 96.0, 96.0, 96.0);
        for (SculkWatcherEntity otherWatcher : world.method_18467(SculkWatcherEntity.class, box)) {
            if (otherWatcher != host) {
                return true;
            }
        }
        return false;
    }

    /**
     * The centre must be sludge, and each horizontal neighbour must be sludge or unbreakable; up
     * and down are not checked.
     */
    public static boolean hasCompletedStructure(class_1937 world, class_2338 pos) {
        if (world.method_8320(pos).method_26204() != SculkWormBlocks.SCULK_SLUDGE) {
            return false;
        }

        for (class_2350 dir : class_2350.values()) {
            if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
                continue;
            }
            class_2248 block = world.method_8320(pos.method_10093(dir)).method_26204();
            if (block != SculkWormBlocks.SCULK_SLUDGE) {
                if (SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10093(dir))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Does two things. If pos is not sludge, it places one there with CAN_SUMMON set and carries
     * over the given state. It then converts at most one breakable horizontal neighbour into
     * sludge, each with a 1-in-6 chance, and returns after the first conversion.
     */
    public static void makeStructure(class_1937 world, class_2338 pos, class_1309 entity, class_2338 previousPos,
                                     int investCD, class_2338 startPos, int health, int crulkSummoned, int summonerId) {
        if (world.method_8320(pos).method_26204() != SculkWormBlocks.SCULK_SLUDGE) {
            // LOCKED is copied from previousPos only when that block is still sludge; otherwise it
            // is false.
            world.method_8501(pos, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true)
                    .method_11657(SculkSludgeBlock.LOCKED, world.method_8320(previousPos).method_26204() == SculkWormBlocks.SCULK_SLUDGE ? world.method_8320(previousPos).method_11654(SculkSludgeBlock.LOCKED) : false));
            // Relies on the freshly placed sludge already having its block entity.
            SculkSludgeBlockEntity be = (SculkSludgeBlockEntity) world.method_8321(pos);
            be.setInvestigationCooldown(investCD);
            be.setHealth(health);
            be.updatePursuitStart(startPos);
            be.crulkSummoned = crulkSummoned;
            be.summonerId = summonerId;
            be.crulkMoveCooldown = 30;
            Utils.playSound(null, world, pos, SculkWorm.SLUDGE_TRANSPORT, class_3419.field_15251, 4F, 0.8f + world.field_9229.method_43057() / 3);

            // A given entity becomes the new sludge's transfer target and also plays a
            // higher-pitched alert.
            if (entity != null) {
                be.setTransferTarget(entity);
                Utils.playSound(null, world, pos, SculkWorm.WATCHER_ALERT,
                        class_3419.field_15251, 1F, 1.4f + world.field_9229.method_43057() / 3);
            }

        }

        for (class_2350 dir : class_2350.values()) {
            if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
                continue;
            }
            class_2248 block = world.method_8320(pos.method_10093(dir)).method_26204();
            if (block != SculkWormBlocks.SCULK_SLUDGE && world.method_8409().method_43048(6) == 0) {
                if (SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10093(dir))) {
                    world.method_22352(pos.method_10093(dir), false);
                    world.method_8501(pos.method_10093(dir), SculkWormBlocks.SCULK_SLUDGE.method_9564());
                    return;
                }
            }
        }
    }

    /**
     * Returns true as soon as any horizontal neighbour is sludge or unbreakable, for example a
     * stone wall beside it, or when the centre itself is sludge.
     */
    public static boolean hasAnyStructure(class_1937 world, class_2338 pos) {
        for (class_2350 dir : class_2350.values()) {
            if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
                continue;
            }
            class_2248 block = world.method_8320(pos.method_10093(dir)).method_26204();
            if (block == SculkWormBlocks.SCULK_SLUDGE || !SculkWatcherEntity.canBreakBlockAtPos(world, pos.method_10093(dir))) {
                return true;
            }
        }
        if (world.method_8320(pos).method_26204() == SculkWormBlocks.SCULK_SLUDGE) {
            return true;
        }
        return false;
    }

    public static void dissolveStructure(class_1937 world, class_2338 pos, boolean kill) {
        for (class_2350 dir : class_2350.values()) {
            if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
                continue;
            }
            class_2248 block = world.method_8320(pos.method_10093(dir)).method_26204();
            // Stops at the first sludge neighbour, replacing it only with a 1-in-6 chance.
            // Repeated calls therefore strip the ring one piece at a time before the centre can
            // go.
            if (block == SculkWormBlocks.SCULK_SLUDGE) {
                if (world.method_8409().method_43048(6) == 0) {
                    world.method_8501(pos.method_10093(dir), class_2246.field_37568.method_9564());
                }
                return;
            }
        }
        // The centre is replaced only once no horizontal neighbour is sludge.
        if (kill) {
            Utils.playSound(null, world, pos, SculkWorm.SLUDGE_EMERGE, class_3419.field_15251, 2F,
                    0.8f + world.field_9229.method_43057() / 3);
            world.method_8501(pos, class_2246.field_37568.method_9564());
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        nbt.method_10556("living", living);
        nbt.method_10569("dormantLimit", dormantLimit);
        nbt.method_10569("lifeLimit", lifeLimit);
        nbt.method_10569("age", age);
        nbt.method_10569("moveToVibrationCooldown", moveToVibrationCooldown);
        nbt.method_10569("health", health);
        // pursuitStart is saved as three ints only when set; read only restores it when all three
        // are present.
        if (pursuitStart != null) {
            nbt.method_10569("pStartX", pursuitStart.method_10263());
            nbt.method_10569("pStartY", pursuitStart.method_10264());
            nbt.method_10569("pStartZ", pursuitStart.method_10260());
        }

        writePosNBT(nbt);

        super.method_11007(nbt);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        living = nbt.method_10577("living");
        // Missing keys read as 0 or false, so the missing fields are not left at their defaults.
        lifeLimit = nbt.method_10550("lifeLimit");
        dormantLimit = nbt.method_10550("dormantLimit");
        age = nbt.method_10550("age");
        setInvestigationCooldown(nbt.method_10550("moveToVibrationCooldown"));
        health = nbt.method_10550("health");
        if (nbt.method_10545("pStartX") && nbt.method_10545("pStartY") && nbt.method_10545("pStartZ")) {
            pursuitStart = BP.of(nbt.method_10550("pStartX"), nbt.method_10550("pStartY"), nbt.method_10550("pStartZ"));
        }

        readPosNBT(nbt);

        super.method_11014(nbt);
    }

    private void writePosNBT(class_2487 nbt) {
        if (this.goal != null) {
            nbt.method_10569("goalX", this.goal.method_10263());
            nbt.method_10569("goalY", this.goal.method_10264());
            nbt.method_10569("goalZ", this.goal.method_10260());
        }

        // Entities are not saved, so only a flag records whether a target existed, from either the
        // transfer target or the watcher.
        nbt.method_10556("movingToTarget", this.getTransferTarget() != null || watcherHasTarget);
    }

    private void readPosNBT(class_2487 nbt) {
        if (nbt.method_10545("movingToTarget") && nbt.method_10577("movingToTarget")) {
            this.findTargetFromReload = true;
        }

        // The goal is only overwritten when all three coordinates are present.
        if (nbt.method_10545("goalX") && nbt.method_10545("goalY") && nbt.method_10545("goalZ")) {
            this.goal = BP.of(nbt.method_10550("goalX"), nbt.method_10550("goalY"), nbt.method_10550("goalZ"));
        }
    }
}
