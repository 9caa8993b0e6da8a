/*
 * Abstract base for infected spiders, shaped by three subclass hooks. isInfector decides whether
 * SpawnGoal is added, the render scale and the glow peak; activeSculkCondition drives the
 * HAS_TARGET flag; getMaxAge sets when poof removes the spider. Each tick counts spawnCooldown
 * down and pulses the glow. Where world.field_9236 is false it also syncs the flag, drops targets
 * failing Utils.inInvalidMode and checks the age limit. SpawnGoal sets the spider's shooting flag
 * and spawnCooldown, and AttackGoal and PounceGoal refuse to start while a SpawnGoal is running.
 */
package net.melnorel.infected.entity.spider;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1359;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.worm.sculk.Sculked;

public abstract class InfectedSpiderEntity extends class_1628 implements Sculked {

    public final class_1937 world;

    private float glowBrightness = 0;
    private boolean glowBack = false;
    /**
     * Ticks until SpawnGoal may fire again; decremented in method_5773 and saved to NBT, so a
     * reload does not reset it.
     */
    private int spawnCooldown;
    /**
     * True only while SpawnGoal is running; InfectorSpiderEntity uses it as its sculk condition.
     */
    protected boolean shooting = false;
    /**
     * Tint pair that stays null unless a subclass sets it, as InfectedSpawnEntity does.
     */
    protected class_241 colorVariation = null;

    /**
     * Changed only by activateSculk and deactivateSculk, so sculkActive reflects
     * activeSculkCondition as of the last tick where world.field_9236 was false.
     */
    public static final class_2940<Boolean> HAS_TARGET = class_2945.method_12791(InfectedSpiderEntity.class, class_2943.field_13323);

    public InfectedSpiderEntity(class_1299<? extends class_1628> entityType, class_1937 world) {
        super(entityType, world);
        this.world = world;
        this.field_6194 = 10;
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new PounceGoal(this, 0.4f));
        this.field_6201.method_6277(4, new AttackGoal(this, 1, false));
        // Only infectors get SpawnGoal, with a range of 12 measured by Utils.distanceXYZ.
        if (isInfector()) this.field_6201.method_6277(4, new SpawnGoal(this, 12));
        this.field_6201.method_6277(5, new class_1394(this, 0.8D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, Utils.sculkClasses));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(HAS_TARGET, false);
        super.method_5693();
    }

    public final float renderScale() {
        // Infectors draw at full size, all others at half.
        return isInfector() ? 1 : 0.5f;
    }

    public abstract boolean activeSculkCondition();

    public abstract boolean isInfector();

    public abstract int getMaxAge();

    public class_241 getColorVariation() {
        return colorVariation;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.spawnCooldown > 0) this.spawnCooldown--;

        // Rises 0.03 per tick to a peak of 1 for infectors or 0.5 otherwise, then falls 0.01 per
        // tick to 0.4. A non-infector climbs from 0.4 to 0.5 in about 4 ticks and sinks back in
        // about 10.
        if (this.glowBack) {
            this.glowBrightness -= 0.01f;
            if (this.glowBrightness <= 0.4) this.glowBack = false;
        } else {
            this.glowBrightness += 0.03f;
            if (this.glowBrightness >= (isInfector() ? 1 : 0.5f)) this.glowBack = true;
        }

        this.glowBrightness = class_3532.method_15363(this.glowBrightness, 0f, 1f);

        if (!world.field_9236) {
            // The flag changes only when it disagrees with activeSculkCondition, so each
            // transition happens once.
            if (activeSculkCondition() && !sculkActive()) activateSculk();
            else if (!activeSculkCondition() && sculkActive()) deactivateSculk();

            if (method_5968() != null && Utils.inInvalidMode(method_5968())) method_5980(null);

            // A negative max age means the spider never expires
            if (getMaxAge() >= 0 && field_6012 > getMaxAge()) poof();
        }
    }

    protected boolean method_23734() {
        return true;
    }

    protected class_243 abdomenPosition() {
        // Point used for SpawnGoal's launch effects, from Utils.getOffsetVecForRotation with
        // offsets -1, 1.2, 0 and false.
        return Utils.getOffsetVecForRotation(this, -1f, 1.2f, 0, false);
    }

    /**
     * Emits five pairs of effects at random offsets of up to 0.5 either way horizontally and up to
     * 0.5 upward, plays one sound, then calls method_31472. The class_3218 casts depend on poof
     * being called only from the tick branch where world.field_9236 is false.
     */
    protected void poof() {
        for (int i=0; i<5; i++) {
            double dx = this.world.field_9229.method_43057()/2f * (this.world.field_9229.method_43056() ? -1 : 1);
            double dz = this.world.field_9229.method_43057()/2f * (this.world.field_9229.method_43056() ? -1 : 1);
            ((class_3218) world).method_14199(class_2398.field_11237, this.method_23317() + dx, this.method_23318() + this.field_5974.method_43057()/2f, this.method_23321() + dz, 0, 0, 0, 0, 0);
            ((class_3218) world).method_14199(new class_2388(class_2398.field_11217, class_2246.field_37568.method_9564()), this.method_23317() + dx, this.method_23318() + this.field_5974.method_43057()/2f, this.method_23321() + dz, 0, 0, 0, 0, 0);
        }
        Utils.playSound(null, world, method_24515(), class_3417.field_37359, class_3419.field_15251, 1, 0.8f + this.field_5974.method_43057()/3f);
        this.method_31472();
    }

    public float getBrightness() {
        return this.glowBrightness;
    }

    @Override
    public void activateSculk() {
        method_5841().method_12778(HAS_TARGET, true);
    }

    @Override
    public void deactivateSculk() {
        method_5841().method_12778(HAS_TARGET, false);
    }

    @Override
    public boolean sculkActive() {
        return method_5841().method_12789(HAS_TARGET);
    }

    @Override
    public class_2338 blockPosReference() {
        return method_24515();
    }

    @Override
    public boolean removalReference() {
        return method_31481();
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // Written before super adds its own data; method_5651 reads the same keys back after
        // super.
        nbt.method_10569("spawnCooldown", this.spawnCooldown);
        nbt.method_10556("shooting", this.shooting);
        return super.method_5647(nbt);
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        this.spawnCooldown = nbt.method_10550("spawnCooldown");
        this.shooting = nbt.method_10577("shooting");
    }

    /**
     * Lets an infector repeatedly launch InfectedSpawnEntity at its target. It starts once the
     * cooldown has run out, then holds the spider nearly still while a shot timer runs. It shares
     * the shooting flag and spawnCooldown with the spider.
     */
    private static class SpawnGoal extends class_1352 {
        final InfectedSpiderEntity mob;
        final int range;

        /**
         * Ticks left in the current volley; a spawn is fired each time it lands on a multiple of
         * 20.
         */
        private int shootTicks = 0;

        public SpawnGoal(InfectedSpiderEntity spider, int range) {
            mob = spider;
            this.range = range;
        }

        @Override
        public boolean method_6264() {
            if (mob.method_5968() != null && mob.spawnCooldown <= 0) {
                // Freshly spawned spiders wait a random delay before their first volley
                if (mob.field_6012 < 20) {
                    // Delay of 50 to 249 ticks. Because the cooldown is now positive, this branch
                    // is not entered again until it runs out.
                    mob.spawnCooldown = 50 + mob.method_6051().method_43048(200);
                    return false;
                }
                double dist = Utils.distanceXYZ(mob.method_19538(), mob.method_5968().method_19538());
                boolean canSee = mob.method_6057(mob.method_5968());
                // Besides sight and range, the spider must not be method_5782, and the block above
                // its position must satisfy Utils.canPassThrough; method_6266 repeats that block
                // check.
                return canSee && dist < range && !mob.method_5782() && Utils.canPassThrough(mob.world.method_8320(mob.method_24515().method_10084()).method_26204());
            }
            return false;
        }

        @Override
        public void method_6269() {
            // Stop any running melee attack while shooting
            if (mob.field_6201.method_35115().stream().anyMatch(goal -> goal.method_19058() instanceof AttackGoal)) {
                mob.field_6201.method_35115().forEach(goal -> {
                    if (goal.method_19058() instanceof AttackGoal) goal.method_6270();
                });
            }
            // A volley lasts 30 to 89 ticks. Counting multiples of 20 on the way down gives 2
            // shots for 30–39, 3 for 40–59, 4 for 60–79 and 5 for 80–89.
            shootTicks = 30 + mob.method_6051().method_43048(60);
            mob.shooting = true;
            // A cooldown of 500 to 799 ticks starts now, so it also runs down during the volley.
            mob.spawnCooldown = 500 + mob.method_6051().method_43048(300);
        }

        @Override
        public boolean method_6266() {
            // Unlike method_6264, continuing needs no line of sight: only a target, time left, a
            // passable block above and a distance under range.
            return mob.method_5968() != null &&
                    shootTicks > 0 &&
                    Utils.canPassThrough(mob.world.method_8320(mob.method_24515().method_10084()).method_26204()) &&
                    Utils.distanceXYZ(mob.method_5968().method_19538(), mob.method_19538()) < range;
        }

        public void method_6268() {
            // Quartering horizontal velocity each tick holds the spider nearly in place while it
            // shoots; vertical speed is kept.
            mob.method_18800(mob.method_18798().field_1352/4, mob.method_18798().field_1351, mob.method_18798().field_1350/4);
            // method_6266 runs only every other tick, so the target may have been cleared since.
            if (mob.method_5968() == null) return;
            Utils.lookAtVec(mob, mob.method_5968().method_33571(), 80f, 80f, true);
            if (shootTicks > 0) {
                shootTicks--;
                // Decrement, then test: starting at 45, shots fire as the count reaches 40, 20 and
                // 0.
                if (shootTicks % 20 == 0) shootSpawn();
            }
            else method_6270();
        }

        @Override
        public void method_6270() {
            // Clears the volley, so shooting turns false, which for an infector also clears its
            // sculk condition on the next tick.
            super.method_6270();
            mob.shooting = false;
            shootTicks = 0;
        }

        private void shootSpawn() {
            InfectedSpawnEntity spider = new InfectedSpawnEntity(SculkWormEntities.INFECTED_SPAWN, mob.world);
            class_1309 target = mob.method_5968();
            double toTargetX = target.method_23317() - mob.method_23317();
            double toTargetY = target.method_23318() - mob.method_23318();
            double toTargetZ = target.method_23321() - mob.method_23321();
            // The new spider starts one block above the shooter with its yaw and pitch, and
            // inherits its target.
            spider.method_5808(mob.method_23317(), mob.method_23318()+1, mob.method_23321(), mob.method_36454(), mob.method_36455());
            spider.method_5980(mob.method_5968());
            // Velocity is one sixth of the offset to the target plus 0.3 upward, so a target 12
            // blocks along x gives 2 per tick along x.
            spider.method_18800(toTargetX/6, 0.3+ toTargetY/6, toTargetZ/6);
            mob.world.method_8649(spider);
            Utils.playSound(null, mob.world, mob.method_24515(), class_3417.field_21070, class_3419.field_15251, 1, 0.8f + mob.field_5974.method_43057()/3f);
            // Eight effect pairs scatter within 1/3 block of abdomenPosition on each axis;
            // abdomenPosition is recomputed for every coordinate.
            for (int i=0; i<8; i++) {
                double dx = mob.world.field_9229.method_43057()/3f * (mob.world.field_9229.method_43056() ? -1 : 1);
                double dz = mob.world.field_9229.method_43057()/3f * (mob.world.field_9229.method_43056() ? -1 : 1);
                double dy = mob.world.field_9229.method_43057()/3f * (mob.world.field_9229.method_43056() ? -1 : 1);
                ((class_3218) mob.world).method_14199(class_2398.field_11237, mob.abdomenPosition().field_1352 + dx, mob.abdomenPosition().field_1351 + dy, mob.abdomenPosition().field_1350 + dz, 0, 0, 0, 0, 0);
                ((class_3218) mob.world).method_14199(new class_2388(class_2398.field_11217, class_2246.field_37568.method_9564()), mob.abdomenPosition().field_1352 + dx, mob.abdomenPosition().field_1351 + dy, mob.abdomenPosition().field_1350 + dz, 0, 0, 0, 0, 0);
            }
        }

        @Override
        public boolean method_38846() {
            return true;
        }
    }

    /**
     * Melee goal that stays out while its spider is method_5782 or while any SpawnGoal of that
     * spider is running.
     */
    private static class AttackGoal extends class_1366 {
        final InfectedSpiderEntity spider;

        /**
         * The int speed is widened to a double when passed to class_1366.
         */
        public AttackGoal(InfectedSpiderEntity spider, int speed, boolean needsSight) {
            super(spider, speed, needsSight);
            this.spider = spider;
        }

        @Override
        public boolean method_6264() {
            return super.method_6264() && !field_6503.method_5782() && !spider.field_6201.method_35115().stream().anyMatch(goal -> goal.method_19058() instanceof SpawnGoal && goal.method_19056());
        }
    }

    /**
     * Pounce goal with the same SpawnGoal check, tested before super.method_6264 so a running
     * volley skips the parent check entirely.
     */
    private static class PounceGoal extends class_1359 {
        final InfectedSpiderEntity spider;

        public PounceGoal(InfectedSpiderEntity mob, float velocity) {
            super(mob, velocity);
            this.spider = mob;
        }

        @Override
        public boolean method_6264() {
            return !spider.field_6201.method_35115().stream().anyMatch(goal -> goal.method_19058() instanceof SpawnGoal && goal.method_19056()) && super.method_6264();
        }
    }
}
