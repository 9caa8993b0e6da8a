/*
 * Each tick runs the super tick and advances a glow value that pulses between 0.2 and 1 on client
 * and server alike. On the server only, it then matches HAS_TARGET to whether method_5968() is
 * non-null and drops a target that Utils.inInvalidMode flags. The Sculked methods read and write
 * HAS_TARGET through the tracker from method_5841().
 */
package net.melnorel.infected.entity.zombie;

import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.melnorel.help.Utils;
import net.melnorel.worm.sculk.Sculked;

/**
 * Zombie variant whose sculk state is the synced HAS_TARGET flag; it turns on while it has a
 * target. The miner type shares this class and differs only by its entity type.
 */
public class InfectedZombieEntity extends class_1642 implements Sculked {

    /**
     * Starts at 0, so the first rise takes about 50 ticks; later rises start near 0.2 and take
     * about 40, against about 80 ticks for each fall.
     */
    private float glowBrightness = 0;
    /**
     * True while the pulse is falling; it is flipped only at the 1 and 0.2 turning points in
     * method_5773.
     */
    private boolean glowBack = false;

    public final class_1937 world;

    /**
     * Static, so one key serves every instance of this class, the miner type included.
     */
    public static final class_2940<Boolean> HAS_TARGET = class_2945.method_12791(InfectedZombieEntity.class, class_2943.field_13323);

    public InfectedZombieEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);

        this.field_6194 = 5;
        this.world = world;
    }

    @Override
    protected void method_5693() {
        // Registers HAS_TARGET with false, so every entity starts with sculk off.
        field_6011.method_12784(HAS_TARGET, false);
        super.method_5693();
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, Utils.sculkClasses));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Brightness rises 0.02 per tick to 1, then falls 0.01 per tick to 0.2.
        if (this.glowBack) {
            this.glowBrightness -= 0.01f;
            if (this.glowBrightness <= 0.2) this.glowBack = false;
        } else {
            this.glowBrightness += 0.02f;
            if (this.glowBrightness >= 1) this.glowBack = true;
        }
        // Keeps getBrightness within 0 to 1 even when a float step overshoots a turning point.
        this.glowBrightness = class_3532.method_15363(this.glowBrightness, 0f, 1f);

        // Sculk state is decided on the server only and reaches clients through HAS_TARGET.
        if (!world.field_9236) {
            // Each branch writes only on a change, so the flag is set once when a target appears
            // and cleared once when it goes.
            if (method_5968() != null && !sculkActive()) activateSculk();
            else if (method_5968() == null && sculkActive()) deactivateSculk();

            // Clearing the target here does not clear HAS_TARGET in the same tick, because the
            // check above has already run; the next tick's else-branch turns sculk off.
            if (method_5968() != null && Utils.inInvalidMode(method_5968())) method_5980(null);
        }
    }

    /**
     * The pulse is computed before the server-only block and is not in the tracker, so client and
     * server each keep their own.
     */
    public float getBrightness() {
        return this.glowBrightness;
    }

    @Override
    public void activateSculk() {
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

    @Override
    public class_2338 blockPosReference() {
        return method_24515();
    }

    @Override
    public boolean removalReference() {
        return method_31481();
    }
}
