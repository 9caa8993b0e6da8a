/*
 * While update receives true, swings a float between min and max. Its velocity valInc grows by
 * incMomentum up to maxInc in size, or jumps straight to maxInc when incMomentum is not positive.
 * While update receives false, it instead walks val by maxInc toward returnVal and snaps to it
 * once within maxInc + 1, which is when canEnd becomes true. Both paths copy val and prevVal into
 * the shared ValForLerp.
 */
package net.melnorel.misc.animator.basic;

import net.melnorel.help.tools.ValForLerp;

public class PassiveAnimator implements Animator {
	private float prevVal = 0;
	private float val;
	private boolean valSwingBack = false;
	private float valInc = 0;
	private final float min;
	private final float max;
	private final float maxInc;
	private final float incMomentum;
	private ValForLerp vfl;
	private float returnVal = 0;
	
	public PassiveAnimator(float min, float max, float maxInc, float incMomentum) {
		this.val = min;
		this.prevVal = val;
		this.min = min;
		this.max = max;
		this.maxInc = maxInc;
		this.incMomentum = incMomentum;
		this.vfl = new ValForLerp(val, prevVal);
	}
	
	public PassiveAnimator setReturnVal(float value) {
		returnVal = value;
		return this;
	}
	
	@Override
	public void update(boolean on) {
		if (!on) {
			prevVal = val;
			// With returnVal 0 and maxInc 5, val −20 steps to −15, −10 and −5, then snaps to 0
			// because −5 is not below −6.
			if (val < returnVal - maxInc - 1) {
				val += maxInc;
			} else if (val > returnVal + maxInc + 1) {
				val -= maxInc;
			} else {
				val = returnVal;
			    vfl.setAngle(returnVal);
				vfl.setPrevAngle(returnVal);
			    return;
			}
			vfl.setAngle(val);
			vfl.setPrevAngle(prevVal);
			return;
		}
		
		prevVal = val;
		
		if (valSwingBack) {
			if (valInc < maxInc) {
				if (incMomentum <= 0) {
					valInc = maxInc;
				} else {
					valInc += incMomentum;
				}
			}
			val += valInc;
			// The direction flips only after val passes a bound, and valInc keeps its sign until
			// momentum reverses it, so with positive incMomentum the swing overshoots max and min.
			if (val > max) {
				valSwingBack = false;
			}
		} else {
			if (valInc > -maxInc) {
				if (incMomentum <= 0) {
					valInc = -maxInc;
				} else {
					valInc -= incMomentum;
				}
			}
			val += valInc;
			if (val < min) {
				valSwingBack = true;
			}
		}
		
		vfl.setAngle(val);
		vfl.setPrevAngle(prevVal);
	}

	@Override
	public ValForLerp returnTo(float value) {
		vfl.setAngle(value);
		vfl.setPrevAngle(value);
		return vfl;
	}

	@Override
	public boolean isActiveAnimator() {
		return false;
	}

	@Override
	public ValForLerp getValue() {
		return vfl;
	}
	
	@Override
	public boolean canEnd() {
		return val == returnVal;
	}
}
