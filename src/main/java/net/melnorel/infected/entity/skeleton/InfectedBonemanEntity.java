/*
 * A class_1613 archer, also Sculked, that switches into a crazy mode while its target carries the
 * class_1294.field_38092 effect, which its own arrows apply. method_5773 advances a 12-frame
 * animation and a pulsing glow on every tick. Where world.field_9236 is false it then runs
 * serverTick, which toggles the mode through activateSculk and deactivateSculk only when the state
 * changes. The CRAZY tracked flag holds the mode: sculkActive reads it, updateWeapon sets the held
 * item and a speed attribute to match, and NBT saving and loading carry it.
 */
package net.melnorel.infected.entity.skeleton;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1344;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1384;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1481;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.melnorel.help.Utils;
import net.melnorel.worm.sculk.Sculked;

public class InfectedBonemanEntity extends class_1613 implements Sculked {

    /**
     * Pulses between 0.2 and 1; glowBack is true while it is falling.
     */
    private float glowBrightness = 0;
    private boolean glowBack = false;
    /**
     * Animation frame, kept within 1..12 by method_5773.
     */
    private int frame = 1;

    public final class_1937 world;

    /**
     * Registered on this class so method_5693 can give it a default of false and method_5841 can
     * read and write it.
     */
    public static final class_2940<Boolean> CRAZY = class_2945.method_12791(InfectedBonemanEntity.class, class_2943.field_13323);

    public InfectedBonemanEntity(class_1299<? extends class_1613> entityType, class_1937 world) {
        super(entityType, world);

        this.field_6194 = 8;
        this.world = world;
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(CRAZY, false);
        super.method_5693();
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1384(this));
        this.field_6201.method_6277(3, new class_1344(this, 1.0d));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, Utils.sculkClasses));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1481.class, 10, true, false, class_1481.field_6921));
    }

    public void method_5773() {
        super.method_5773();

        // Advance the animation frame every third world tick
        if (world.method_8510() % 3 == 0) {
            frame++;
            if (frame > 12) {
                frame = 1;
            }
            // Clamping after the wrap keeps frame in 1..12 whatever value it held before the step.
            frame = class_3532.method_15340(frame, 1, 12);
        }

        // Rising at 0.02 and falling at 0.01 per tick, one pulse is about 40 ticks up from 0.2 to
        // 1 and about 80 ticks back down; the very first climb from 0 takes about 50.
        if (this.glowBack) {
            this.glowBrightness -= 0.01f;
            if (this.glowBrightness <= 0.2) this.glowBack = false;
        } else {
            this.glowBrightness += 0.02f;
            if (this.glowBrightness >= 1) this.glowBack = true;
        }

        this.glowBrightness = class_3532.method_15363(this.glowBrightness, 0f, 1f);

        if (!world.field_9236) serverTick();
    }

    public void serverTick() {
        // Both conditions come from the current target, so having no target switches crazy mode
        // off.
        boolean hasTargetAndIsDark = method_5968() != null && method_5968().method_6059(class_1294.field_38092);

        // Checking sculkActive first makes each transition fire once, so the sound in
        // activateSculk plays only when the mode actually turns on.
        if (hasTargetAndIsDark && !sculkActive()) activateSculk();
        else if (!hasTargetAndIsDark && sculkActive()) deactivateSculk();

        // Drops a target for which Utils.inInvalidMode is true. This runs after the mode check, so
        // the mode turns off on the next tick, once method_5968 returns null.
        if (method_5968() != null && Utils.inInvalidMode(method_5968())) method_5980(null);
    }

    private void updateWeapon(boolean crazy) {
        // Crazy mode empties the field_6173 slot; normal mode puts a new class_1802.field_8102
        // stack there, so each switch replaces the item rather than restoring a kept one.
        this.method_5673(class_1304.field_6173, crazy ? class_1799.field_8037 : new class_1799(class_1802.field_8102));
        this.method_6997();

        // Base value of class_5134.field_23719: 0.28 in crazy mode, 0.25 otherwise.
        this.method_5996(class_5134.field_23719).method_6192(crazy ? 0.28 : 0.25D);
    }

    public float getBrightness() {
        return this.glowBrightness;
    }

    public int getFrame() {
        return this.frame;
    }

    protected class_3414 method_5994() {
        return class_3417.field_15041;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14805;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14771;
    }

    public void method_7105(class_1309 target, float pullProgress) {
        // The projectile stack comes from the hand chosen by method_5998 with
        // class_1675.method_18812 for the field_8102 item, then passes through method_18808.
        class_1799 itemStack = this.method_18808(this.method_5998(class_1675.method_18812(this, class_1802.field_8102)));
        class_1665 persistentProjectileEntity = this.method_6996(itemStack, pullProgress);
        double dx = target.method_23317() - this.method_23317();
        // Aims at one third of the target's height (method_23323 with 1/3), measured from the
        // projectile's own height.
        double dy = target.method_23323(0.3333333333333333) - persistentProjectileEntity.method_23318();
        double dz = target.method_23321() - this.method_23321();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Adds 0.2 per block of horizontal distance to dy to lift the shot, so a target 10 blocks
        // away raises the aim by 2. The last argument is 14 minus 3 × method_5461; a value of 2
        // gives 8.
        persistentProjectileEntity.method_7485(dx, dy + horizontalDistance * 0.20000000298023224, dz, 1.6F, (14 - this.world.method_8407().method_5461() * 3));
        // Pitch is 1/(r × 0.4 + 0.8) for r in [0, 1), which lies between about 0.83 and 1.25.
        this.method_5783(class_3417.field_14633, 1.0F, 1.0F / (this.method_6051().method_43057() * 0.4F + 0.8F));
        ((class_1667) persistentProjectileEntity).method_7463(new class_1293(class_1294.field_38092, 300, 0, false, true));
        this.world.method_8649(persistentProjectileEntity);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!world.method_8450().method_8355(class_1928.field_19391))
            return;

        // One in 12 drops a field_38746; otherwise one in 4 drops 1 or 2 field_8606, about 22.9%
        // overall.
        if (field_5974.method_43048(12) == 0) this.method_5699(new class_1799(class_1802.field_38746, 1), 0.1f);
        else if (field_5974.method_43048(4) == 0) this.method_5699(new class_1799(class_1802.field_8606, 1+field_5974.method_43048(2)), 0.1f);
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // The hand and speed that crazy mode changed are saved, so the flag is saved with them.
        nbt.method_10556("crazy", sculkActive());
        return super.method_5647(nbt);
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        // Sets the flag directly instead of calling activateSculk, so loading plays no sound and
        // does not re-run updateWeapon.
        method_5841().method_12778(CRAZY, nbt.method_10577("crazy"));
    }

    @Override
    public void activateSculk() {
        // The flag is set first, then the weapon and speed, then a sound with pitch from 1.4 up to
        // 2.4. deactivateSculk does the same steps in the same order but plays no sound.
        method_5841().method_12778(CRAZY, true);
        updateWeapon(true);
        Utils.playSound(this, world, method_24515(), class_3417.field_14686, class_3419.field_15251, 1.4f, 1.4f + field_5974.method_43057());
    }

    @Override
    public void deactivateSculk() {
        method_5841().method_12778(CRAZY, false);
        updateWeapon(false);
    }

    @Override
    public boolean sculkActive() {
        // Read through method_5841, so the mode always follows the tracked value rather than a
        // local field.
        return method_5841().method_12789(CRAZY);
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
