/*
 * Produces an oscillating value for lerped animation. Each getNewValue call pushes valInc toward
 * plus or minus maxInc in the current direction, by incMomentum per call or at once when
 * incMomentum is not positive. It adds valInc to val and flips direction once val passes max or
 * min. Since valInc reverses gradually, val keeps moving past a bound until the increment changes
 * sign. The result pairs the new value with the previous one.
 */
package net.melnorel.watcher.animation;

import net.melnorel.help.tools.ValForLerp;

public class WatcherAmbientAnimator {
    private float prevVal;
    private float val;
    private boolean valSwingBack;
    private float valInc;
    private final float min;
    private final float max;
    private final float maxInc;
    private final float incMomentum;

    public WatcherAmbientAnimator(float min, float max, float maxInc, float incMomentum) {
        this.prevVal = 0.0F;
        this.valSwingBack = false;
        this.valInc = 0.0F;
        // Starts at min heading downward with zero increment, so the first call already dips below
        // min and turns the swing upward.
        this.val = min;
        this.prevVal = this.val;
        this.min = min;
        this.max = max;
        this.maxInc = maxInc;
        this.incMomentum = incMomentum;
    }

    public ValForLerp getNewValue() {
        this.prevVal = this.val;
        if (this.valSwingBack) {
            if (this.valInc < this.maxInc) {
                if (this.incMomentum <= 0.0F) {
                    this.valInc = this.maxInc;
                } else {
                    this.valInc += this.incMomentum;
                }
            }

            this.val += this.valInc;
            if (this.val > this.max) {
                this.valSwingBack = false;
            }
        } else {
            if (this.valInc > -this.maxInc) {
                if (this.incMomentum <= 0.0F) {
                    this.valInc = -this.maxInc;
                } else {
                    this.valInc -= this.incMomentum;
                }
            }

            this.val += this.valInc;
            if (this.val < this.min) {
                this.valSwingBack = true;
            }
        }

        return new ValForLerp(this.val, this.prevVal);
    }
}
