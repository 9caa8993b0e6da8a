/*
 * Defines a flying hostile entity that steers itself toward its current target, strikes it on a
 * cooldown, and spawns particles when world.field_9236 is set. method_5959 registers target
 * selectors for class_1657 and class_1439. method_5958 reads the chosen target, clears the
 * method_6450 state, sets velocity, attacks, and drops targets that Utils rejects. attackCooldown
 * is the only state carried between ticks. The Sculked methods report activity as the inverse of
 * method_6450, and the activate and deactivate hooks are empty.
 */
package net.melnorel.infected.entity.bat;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1420;
import net.minecraft.class_1439;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.melnorel.help.Utils;
import net.melnorel.worm.sculk.Sculked;

import org.joml.Vector3f;

public class InfectedBatEntity extends class_1420 implements Sculked, class_1569 {

    /**
     * Ticks left before another hit is allowed; it counts down once per method_5958 call and is
     * reset after each hit.
     */
    private int attackCooldown = 0;

    public final class_1937 world;

    public InfectedBatEntity(class_1299<? extends class_1420> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death
        this.field_6194 = 1;
        this.world = world;
    }

    @Override
    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1439.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Runs only with world.field_9236 set, and only when method_43048(3) returns 0.
        if (world.field_9236 && field_5974.method_43048(3) == 0) {
            world.method_8406(new class_2390(new Vector3f(0.0f, 1.0f, 1.0f), 1.0f),
                    this.method_23317(),
                    this.method_23318() + 0.5,
                    this.method_23321(),
                    0.0,
                    0.0,
                    0.0);
            // When Utils says the block from method_36601 cannot be passed through, ten more
            // particles of that block state are scattered around the entity.
            if (!Utils.canPassThrough(method_36601().method_26204())) {
                for (int i = 0; i < 10; i++) {
                    world.method_8406(new class_2388(class_2398.field_11217, method_36601()),
                            this.method_23322(2.0),
                            this.method_23318() + field_5974.method_43057(),
                            this.method_23325(2.0),
                            0.0,
                            0.0,
                            0.0);
                }
            }
        }
    }

    @Override
    public void method_5958() {
        super.method_5958();

        if (attackCooldown > 0) attackCooldown--;

        class_1297 ent = this.method_5968();
        if (ent != null) {
            // When a target exists and the bat's block can be passed through, the bat leaves its
            // roost and plays a sound.
            if (this.method_6450() && Utils.canPassThrough(this.world, this.method_24515())) {
                this.method_6449(false);
                this.method_5783(class_3417.field_15102, 0.5f, 1.0f);
            }

            // The same speed is used on X and Z, and half of it on Y, so each step is 0.2, 0.1,
            // 0.2.
            double fly_speed = 0.2f;

            // Four ticks in five, the bat steers straight toward its target on each axis at a
            // fixed speed, but only while it is not roosting.
            if (field_5974.method_43048(5) != 0 && !this.method_6450()) {
                class_1309 target = (class_1309) ent;
                double velX = target.method_23317() > this.method_23317() ? fly_speed : -fly_speed;
                // Aims one unit above the target, so with the target at 64 and the bat at 64.5 the
                // Y velocity is +0.1, because 65 > 64.5.
                double velY = target.method_23318() + 1 > this.method_23318() ? fly_speed / 2f : -fly_speed / 2f;
                double velZ = target.method_23321() > this.method_23321() ? fly_speed : -fly_speed;
                this.method_18800(velX, velY, velZ);
                // A hit needs both a distance under 1.6 to the target's method_33571 position and
                // an expired cooldown; the new cooldown is 30 plus a random extra.
                if (Utils.distanceXYZ(this.method_19538(), target.method_33571()) < 1.6 && attackCooldown == 0) {
                    this.method_6121(target);
                    attackCooldown = 30 + field_5974.method_43048(30);
                }
            }

            // This check runs on every tick that has a target, even when steering was skipped, so
            // an invalid or unseen target is cleared without delay.
            if (Utils.inInvalidMode(ent) || !Utils.canSeeGenerous(this, ent.method_24515().method_10084())) {
                this.method_5980(null);
            }
        }
    }

    @Override
    protected boolean method_23734() {
        return true;
    }

    @Override
    public float method_6017() {
        // Scales the inherited value down to 60 percent.
        return super.method_6017() * 0.6f;
    }

    @Override
    public void activateSculk() {
    }

    @Override
    public void deactivateSculk() {
    }

    @Override
    public boolean sculkActive() {
        // The bat counts as active whenever it is not roosting, whether or not it has a target.
        return !method_6450();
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
