/*
 * Defines a hostile entity that, once its fuse completes, turns nearby exposed blocks into sculk
 * and infects nearby living mobs. method_5959 wires goals and target selectors that skip anything
 * Utils reports as infected. Three Boolean data entries (HAS_TARGET, DETECTED, EMITTING) carry
 * state between the tick logic, the Sculked methods and the public getters. Each method_5773 call
 * checks the fuse through CreeperEntityAccessor, updates EMITTING and the glow and ear values, and
 * runs an ear-swing sequence that ends in setDetected(true). When world.field_9236 is not set, it
 * also keeps HAS_TARGET in line with whether a target exists.
 */
package net.melnorel.infected.entity.creeper;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1389;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1549;
import net.minecraft.class_1628;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_4836;
import net.minecraft.class_5778;
import net.minecraft.class_6862;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.help.Utils;
import net.melnorel.mixin.CreeperEntityAccessor;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.worm.sculk.Sculked;

public class InfectedCreeperEntity extends class_1548 implements Sculked {

    public final class_1937 world;
    
    public InfectedCreeperEntity(class_1299<? extends class_1548> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death
        this.field_6194 = 8;
        this.world = world;
    }

    // Setup traits
    @Override
    protected void method_5959() {
        // Basic AI
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1389(this));
        this.field_6201.method_6277(4, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(5, new class_1394(this, 0.8D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // Hostile Targeting
        this.field_6185.method_6277(1, new class_1400<>(this, class_1642.class, false, ent -> {
            // Every priority-1 selector rejects candidates that Utils.isInfected accepts, so
            // infected entities never become targets.
            return !Utils.isInfected(ent);
        }));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1548.class, false, ent -> {
            return !Utils.isInfected(ent);
        }));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1547.class, false, ent -> {
            // The class_1547 selector also excludes class_1639 instances, and the class_1628
            // selector below excludes class_1549 instances.
            return !Utils.isInfected(ent) && !(ent instanceof class_1639);
        }));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1628.class, false, ent -> {
            return !Utils.isInfected(ent) && !(ent instanceof class_1549);
        }));
        this.field_6185.method_6277(1, new class_1400<>(this, class_4836.class, false, ent -> {
            return !Utils.isInfected(ent);
        }));
        // Player Targeting
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        // Unique mechanics
        this.field_6185.method_6277(3, new class_1399(this, Utils.sculkClasses));
    }

    // Setup data refs
    public static final class_2940<Boolean> HAS_TARGET = class_2945.method_12791(InfectedCreeperEntity.class, class_2943.field_13323);
    /**
     * DETECTED records that the ear-swing sequence has finished for the current active period.
     * EMITTING copies shouldEmit and is read by the particle loop in method_5773.
     */
    public static final class_2940<Boolean> DETECTED = class_2945.method_12791(InfectedCreeperEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> EMITTING = class_2945.method_12791(InfectedCreeperEntity.class, class_2943.field_13323);

    @Override
    protected void method_5693() {
        super.method_5693();
        // All three flags start false.
        this.field_6011.method_12784(HAS_TARGET, false);
        this.field_6011.method_12784(DETECTED, false);
        this.field_6011.method_12784(EMITTING, false);
    }

    /**
     * Kept between 0 and 1 by the clamp in method_5773.
     */
    private float glowBrightness = 0;
    private boolean glowBack = false;
    private float earBrightness = 0;

    private float earsYaw = 0;
    private boolean rollBack = false;
    private int rolls = 0;

    @Override
    public void method_5773() {
        super.method_5773();
        // Spread sculk once the fuse runs out
        if (shouldExplode()) {
            // infect runs on every tick where the fuse has reached its maximum, not just once;
            // infect itself returns at once when world.field_9236 is set.
            infect();
        }
        // Sync emitting state
        if (shouldEmit()) {
            this.method_5841().method_12778(EMITTING, true);
        } else {
            // Writes false only when the flag is currently true, which avoids a write on every
            // idle tick.
            if (this.method_5841().method_12789(EMITTING)) this.method_5841().method_12778(EMITTING, false);
        }
        // Glow mechanics
        if (glowBack) {
            glowBrightness -= 0.002f;
            if (glowBrightness <= 0.2) {
                glowBack = false;
            }
        } else {
            glowBrightness += 0.05f;
            if (glowBrightness >= 1) {
                glowBack = true;
            }
        }
        // While EMITTING is set and world.field_9236 is set, 20 particles per tick are placed
        // around the block position. Each axis gets method_43057 times 3 with a random sign.
        if (world.field_9236 && method_5841().method_12789(EMITTING)) {
            class_2338 pos = method_24515();
            for (int i = 0; i < 20; i++) {
                double dx = world.field_9229.method_43057() * 3f * (world.field_9229.method_43056() ? -1 : 1);
                double dz = world.field_9229.method_43057() * 3f * (world.field_9229.method_43056() ? -1 : 1);
                double dy = world.field_9229.method_43057() * 3f * (world.field_9229.method_43056() ? -1 : 1);
                world.method_8406(
                        SculkWormParticleTypes.SCULK_EXPLOSION,
                        pos.method_10263() + dx,
                        pos.method_10264() + dy,
                        pos.method_10260() + dz,
                        0.0, 0.0, 0.0
                );
            }
        }
        // Ensure is within valid brightness range
        glowBrightness = class_3532.method_15363(glowBrightness, 0f, 1f);

        // Bright ears while active
        if (sculkActive()) {
            // The ears follow the glow while HAS_TARGET is set. When the flag clears, ear
            // brightness drops to 0 once and DETECTED is reset off the field_9236 side, so the
            // next active period swings again.
            earBrightness = glowBrightness;
        } else if (earBrightness != 0) {
            earBrightness = 0;
            if (!world.field_9236) {
                // Reset too
                setDetected(false);
            }
        }

        if (sculkActive() && !detected()) {
            // Each completed swing lowers both the limit and the step by 3. The first swing moves
            // 26 per tick until it passes 45, and the sixth moves 11 per tick until it passes 30.
            int goal = 45;
            int inc = 26;
            for (int i = 0; i < rolls; i++) {
                inc -= 3;
                goal -= 3;
            }

            this.earsYaw += rollBack ? -inc : inc;
            // A swing ends when the yaw passes the limit in its current direction; rolls then
            // counts it and the direction flips.
            if ((rollBack && this.earsYaw < -goal) || (!rollBack && this.earsYaw > goal)) {
                rolls++;

                rollBack = !rollBack;
                // After six swings, mark the target as detected
                if (rolls >= 6) {
                    rolls = 0;
                    // After the sixth swing, the counters reset and the next sequence starts at
                    // yaw 0 in a random direction.
                    rollBack = this.field_5974.method_43056();
                    earsYaw = 0;
                    setDetected(true);
                }
            }
        }

        // Toggle sculk state with the target
        if (!world.field_9236) {
            // Because activateSculk plays a sound, the flag is changed only on a transition, so
            // the sound plays once per new target rather than on every tick.
            if (this.method_5968() != null && !sculkActive()) {
                activateSculk();
            } else if (this.method_5968() == null && sculkActive()) {
                deactivateSculk();
            }
        }

        // Clear invalid targets
        if (!world.field_9236) {
            if (this.method_5968() != null) {
                if (Utils.inInvalidMode(this.method_5968())) {
                    this.method_5980(null);
                }
            }
        }
    }

    public float getEarsYaw() {
        return earsYaw;
    }

    public float getBrightness() {
        return glowBrightness;
    }

    public float getEarBrightness() {
        return earBrightness;
    }

    // Fuse accessors
    private int getFuseTime() {
        // Fuse values are read through the CreeperEntityAccessor cast, since the inherited fields
        // are not otherwise reachable here.
        return ((CreeperEntityAccessor) this).getCurrentFuseTime();
    }

    private int getMaxFuseTime() {
        return ((CreeperEntityAccessor) this).getTotalFuseTime();
    }

    private int getExplosionRadius() {
        return ((CreeperEntityAccessor) this).getExplosionRadius();
    }

    public boolean shouldExplode() {
        // True once the current fuse count reaches the total. shouldEmit turns true three ticks
        // earlier, so with a total of 30 it starts at 27.
        return getFuseTime() >= getMaxFuseTime();
    }

    public boolean shouldEmit() {
        return getFuseTime() >= (getMaxFuseTime() - 3);
    }

    // Behavior
    public void infect() {
        if (world.field_9236) return;
        // Walks the positions from class_2338.method_34848 with a count of 300. They are centred
        // on method_10087(2) of this entity's block position, and the range is the explosion
        // radius minus one.
        Iterator<class_2338> iterator = class_2338.method_34848(this.field_5974, 300, this.method_24515().method_10087(2), getExplosionRadius() - 1).iterator();
        while (iterator.hasNext()) {
            class_2338 pos = iterator.next();
            if (!Utils.canPassThrough(this.world.method_8320(pos).method_26204())) {
                // Only solid, exposed positions are changed. On about half of them the block
                // conversion runs first, and vein growth is always tried after it. A block just
                // converted to class_2246.field_37568 then gets no veins, because the vein pass
                // skips that block.
                if (Utils.isExposed(this.world, pos)) {
                    if (this.field_5974.method_43048(2) == 0) {
                        spreadSculk(pos, false);
                    }
                    spreadSculk(pos, true);
                }
            }
        }

        // The null first argument is passed to Utils.playSound where activateSculk passes this
        // entity.
        Utils.playSound(null, world, this.method_24515(), class_3417.field_37364, class_3419.field_15245, 8.0f, 0.8f + this.field_5974.method_43057() / 3f);

        // Searches a box grown by the explosion radius plus 2 around this entity, keeping only
        // class_1309 instances. Each one that Utils.isUninfectedMob accepts is handed to
        // Utils.infectMob.
        List<class_1297> list = this.world.method_8333(this, this.method_5829().method_1014(this.getExplosionRadius() + 2), (entity) -> {
            return entity instanceof class_1309;
        });
        Iterator<class_1297> entityIterator = list.iterator();

        while (entityIterator.hasNext()) {
            class_1297 ent = entityIterator.next();
            if (Utils.isUninfectedMob((class_1309) ent)) {
                Utils.infectMob(this.world, (class_1308) ent);
            }
        }
    }

    public void spreadSculk(class_2338 pos, boolean vein) {
        if (vein) {
            for (class_2350 direction : class_2350.values()) {
                class_2680 offsetBlockState = this.world.method_8320(pos.method_10093(direction));
                // Grow veins onto open faces
                if (offsetBlockState.method_26215()) {
                    // Veins are placed only on air neighbours, and only when pos itself is not
                    // class_2246.field_37568.
                    if (this.world.method_8320(pos).method_26204() != class_2246.field_37568) {
                        // Asks class_2246.field_37569 for a state on the neighbour that faces back
                        // toward pos. If the result is non-null and class_5778.method_9581 returns
                        // false for pos's block, the state is placed with flag 2.
                        class_2680 newState = ((class_5778) class_2246.field_37569).method_33362(offsetBlockState, this.world, pos.method_10093(direction), direction.method_10153());
                        if (newState != null) {
                            if (!class_5778.method_9581(this.world.method_8320(pos).method_26204().method_9564())) {
                                this.world.method_8652(pos.method_10093(direction), newState, 2);
                            }
                        }
                    }
                }
            }
        } else {
            for (class_2350 dir : class_2350.values()) {
                class_2680 offsetBlockState = this.world.method_8320(pos.method_10093(dir));
                // Skip blocks that already touch a sculk vein
                if (offsetBlockState.method_26204() == class_2246.field_37569) {
                    // Leaves pos unchanged as soon as any of its neighbours is already
                    // class_2246.field_37569.
                    return;
                }
            }

            boolean clearAbove = true;
            // Checks the seven blocks above pos, at offsets 1 to 7; the first one that cannot be
            // passed through makes clearAbove false.
            for (int i = 1; i < 8; i++) {
                boolean clear = Utils.canPassThrough(this.world.method_8320(pos.method_10086(i)).method_26204());
                if (!clear) {
                    clearAbove = false;
                    break;
                }
            }

            Predicate<class_6862<class_2248>> predicate = tag -> (tag == class_3481.field_37399);

            // Occasionally spawn sculk traps where the sky above is clear
            if (this.world.method_8320(pos).method_40144().anyMatch(predicate)) {
                // A block carrying tag class_3481.field_37399 becomes a disarmed SCULK_TRAP on 1
                // in 40 tries when clearAbove holds. Otherwise it becomes class_2246.field_37568,
                // and untagged blocks are left alone.
                if (this.field_5974.method_43048(40) == 0 && clearAbove) {
                    this.world.method_8501(pos, SculkWormBlocks.SCULK_TRAP.method_9564().method_11657(SculkTrapBlock.DISARMED, false));
                } else {
                    this.world.method_8501(pos, class_2246.field_37568.method_9564());
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Occasional bonus drop
        if (this.field_5974.method_43048(12) == 0 && this.world.method_8450().method_8355(class_1928.field_19391)) {
            this.method_5699(new class_1799(class_1802.field_38746, 1 + field_5974.method_43048(2)), 0.1f);
        }
    }

    @Override
    public void activateSculk() {
        // Plays a sound with this entity as the source, then sets HAS_TARGET, which is the flag
        // sculkActive reads.
        Utils.playSound(this, world, this.method_24515(), class_3417.field_28081, class_3419.field_15251, 0.7f, 1.5f + this.field_5974.method_43057() / 3f);
        this.method_5841().method_12778(HAS_TARGET, true);
    }

    @Override
    public void deactivateSculk() {
        this.method_5841().method_12778(HAS_TARGET, false);
    }

    @Override
    public boolean sculkActive() {
        return this.method_5841().method_12789(HAS_TARGET);
    }

    public boolean detected() {
        return this.method_5841().method_12789(DETECTED);
    }

    public void setDetected(boolean detected) {
        this.method_5841().method_12778(DETECTED, detected);
    }

    @Override
    public class_2338 blockPosReference() {
        return method_24515();
    }

    @Override
    public boolean removalReference() {
        return method_31481();
    }
}
