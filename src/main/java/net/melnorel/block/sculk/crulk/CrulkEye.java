/*
 * Simulates one eye's look angles and blink frame. Each tick it advances a looping frame counter,
 * copies pitch, yaw and roll into the prev fields, and steps each angle toward a goal at a fixed
 * speed. Goals come from a watched target's eye position when one is given, and otherwise from
 * random picks made whenever a cooldown runs out. The getters blend the prev and current angles by
 * a partial-tick delta, so tick must run once per game tick for smooth motion.
 */
package net.melnorel.block.sculk.crulk;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class CrulkEye {
    /**
     * Eye index: 1 selects a frame loop of 0 to 10 and a free pitch range of -45 to 5, and any
     * other value selects 0 to 7 and -5 to 45.
     */
    private final int num;
    private final class_243 vec;
    private float rollGoal = 0;
    private float yawGoal = 0;
    private float pitchGoal = 0;
    private final class_5819 random;
    private float prevPitch = 0;
    private float prevYaw = 0;
    private float prevRoll = 0;
    private float pitch = 0;
    private float yaw = 0;
    private float roll = 0;
    /**
     * Ticks left before new random goals are picked. A target sets it to 20 on every tick, so
     * random wandering resumes about 20 ticks after the target is gone.
     */
    private short changeLookCooldown = 0;
    private byte eyeFrame;

    public CrulkEye(class_243 pos, class_5819 random, int num) {
        this.vec = pos;
        this.random = random;
        this.num = num;
        // Each eye starts at a random frame from 0 to 6, so eyes built with different draws blink
        // out of step.
        this.eyeFrame = (byte) random.method_43048(7);
    }

    public void tick(boolean retracting, boolean peeking, class_1309 target, int age) {
        byte maxFrame = (byte) (num == 1 ? 10 : 7);

        // The frame only advances on even ages, so each frame shows for two ticks. With maxFrame 7
        // the loop is eight frames, or sixteen ticks.
        if (age%2 == 0) {
            eyeFrame++;
            if (eyeFrame > maxFrame) eyeFrame = 0;
            eyeFrame = (byte) class_3532.method_15340(eyeFrame, 0, maxFrame);
        }
        // Saving the old angles before anything changes gives the getters the span to interpolate
        // across.
        prevPitch = pitch;
        prevYaw = yaw;
        prevRoll = roll;
        float lookSpeed = 4;
        // While retracting, pitch heads to 0 and roll heads to 0 (or to a random value under 5
        // with no target) at 10 degrees per tick, and the yaw goal is left unchanged.
        if (retracting) {
            rollGoal = target != null ? 0 : random.method_43057() * 5;
            pitchGoal = 0;
            lookSpeed = 10;
        } else {
            if (target != null) {
                this.setGoalsToWatchVec(target.method_33571());
                changeLookCooldown = 20;
                lookSpeed = 10;
            }
        }
        // An angle only animates while it is inside its range. A yaw left past 65 by a lost target
        // freezes for this tick, and the clamp below pulls it back in.
        if (this.validRoll()) this.animateRoll(lookSpeed);
        if (this.validYaw(target != null)) this.animateYaw(lookSpeed);
        if (this.validPitch(target != null)) this.animatePitch(lookSpeed);
        // The clamps apply only without a target, so a watching eye may turn past 65 degrees of
        // yaw.
        if (target == null) {
            yaw = class_3532.method_15363(yaw, -65, 65);
            pitch = class_3532.method_15363(pitch, num == 1 ? -45 : -5, num == 1 ? 5 : 45);
        }
        roll = class_3532.method_15363(roll, -15, 15);
        if (changeLookCooldown <= 0) {
            // There is a 60% chance of a roll up to 14 degrees either way; otherwise the roll is
            // level.
            rollGoal = random.method_43057() < 0.6 ? random.method_43048(15) * (random.method_43056() ? -1 : 1) : 0;
            boolean allowFarPitch = !peeking && random.method_43057() < 0.3;
            // When not peeking, 30% of picks take a pitch of 25 to 44. Otherwise the pitch is up
            // to 44 either way, or up to 14 either way while peeking.
            pitchGoal = allowFarPitch ? 25 + random.method_43048(20) : random.method_43048(peeking ? 15 : 45) * (random.method_43056() ? -1 : 1);
            yawGoal = random.method_43048(65) * (random.method_43056() ? -1 : 1);
            // The next repick comes after 15 to 64 ticks.
            changeLookCooldown = (short) (15 + random.method_43048(50));
        } else changeLookCooldown--;
    }

    /**
     * Turns the vector from 0.7 above this eye's position to the target into degree goals. Yaw is
     * atan2(-z, x) minus 180, wrapped into -180..180. Pitch is the negated elevation angle, and
     * roll gets a fresh random tilt under 5 degrees either way.
     */
    private void setGoalsToWatchVec(class_243 target) {
        class_243 direction = target.method_1020(vec.method_1031(0, 0.7, 0));
        double yawGoal = Math.toDegrees(Math.atan2(-direction.field_1350, direction.field_1352)) - 180;
        if (yawGoal > 180) yawGoal -= 360;
        else if (yawGoal < -180) yawGoal += 360;
        // Goals such as 190 from an earlier call can carry yaw past 180, so yaw is rewrapped
        // before the difference is taken.
        if (yaw > 180) yaw = (float) (yaw - 360);
        else if (yaw < -180) yaw = (float) (yaw + 360);
        // The goal is the current yaw plus the shortest signed turn. For yaw 170 and a wanted
        // -170, the delta is -340+360=20 and the goal is 190, not a 340-degree swing the other
        // way.
        double deltaYaw = yawGoal - yaw;
        if (deltaYaw > 180) deltaYaw -= 360;
        else if (deltaYaw < -180) deltaYaw += 360;
        this.yawGoal = (float) (yaw + deltaYaw);
        double horizontalDistance = Math.sqrt(direction.field_1352 * direction.field_1352 + direction.field_1350 * direction.field_1350);
        double pitchGoal = Math.toDegrees(Math.atan2(direction.field_1351, horizontalDistance));
        this.pitchGoal = -(float) pitchGoal;
        this.rollGoal = random.method_43057() * 5 * (random.method_43056() ? -1 : 1);
    }

    private boolean validPitch(boolean hasTarget) {
        return hasTarget ? true : (this.pitch >= (num == 1 ? -45 : -5) && this.pitch <= (num == 1 ? 5 : 45));
    }

    private boolean validYaw(boolean hasTarget) {
        return hasTarget ? true : (this.yaw <= 65 && this.yaw >= -65);
    }

    private boolean validRoll() {
        return this.roll <= 15 && this.roll >= -15;
    }

    /**
     * Steps toward the goal and snaps to it rather than overshooting. For example, roll 3, goal 5
     * and speed 4 gives 5, not 7. The pitch and yaw methods below work the same way.
     */
    private void animateRoll(float speed) {
        if (this.roll < this.rollGoal) {
            this.roll += speed;
            if (this.roll > this.rollGoal) this.roll = this.rollGoal;
        } else if (this.roll > this.rollGoal) {
            this.roll -= speed;
            if (this.roll < this.rollGoal) this.roll = this.rollGoal;
        }
    }

    private void animatePitch(float speed) {
        if (this.pitch < this.pitchGoal) {
            this.pitch += speed;
            if (this.pitch > this.pitchGoal) this.pitch = this.pitchGoal;
        } else if (this.pitch > this.pitchGoal) {
            this.pitch -= speed;
            if (this.pitch < this.pitchGoal) this.pitch = this.pitchGoal;
        }
    }

    private void animateYaw(float speed) {
        if (this.yaw < this.yawGoal) {
            this.yaw += speed;
            if (this.yaw > this.yawGoal) this.yaw = this.yawGoal;
        } else if (this.yaw > this.yawGoal) {
            this.yaw -= speed;
            if (this.yaw < this.yawGoal) this.yaw = this.yawGoal;
        }
    }

    /**
     * Blends the previous and current tick values by delta, the fraction of the tick already
     * elapsed.
     */
    public float getPitch(float delta) { return class_3532.method_17821(delta, prevPitch, pitch); }

    public float getRoll(float delta) {
        return class_3532.method_17821(delta, prevRoll, roll);
    }

    public float getYaw(float delta) {
        return class_3532.method_17821(delta, prevYaw, yaw);
    }

    public byte getEyeFrame() { return eyeFrame; }
}
