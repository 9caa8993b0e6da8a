/*
 * Moves a float by a fixed step toward goal while update receives true, and back toward neutral
 * while it receives false. The previous value is kept so the shared ValForLerp holds both values.
 * The direction comes from comparing goal with neutral once, in the constructor. returnTo
 * overwrites both ValForLerp values but leaves val unchanged.
 */
package net.melnorel.misc.animator.basic;

import net.melnorel.help.tools.ValForLerp;

public class ActiveAnimator implements Animator {
	private float prevVal = 0;
	private float val;
	private final boolean positive;
	private final float neutral;
	private final float goal;
	private final float speed;
	private ValForLerp vfl;
	
	public ActiveAnimator(float neutral, float goal, float speed) {
		this.positive = goal > neutral;
		this.val = neutral;
		this.prevVal = val;
		this.neutral = neutral;
		this.goal = goal;
		this.speed = speed;
		this.vfl = new ValForLerp(val, prevVal);
	}
	
	public void update(boolean on) {
		prevVal = val;
		
		animate(on);
		
		vfl.setAngle(val);
		vfl.setPrevAngle(prevVal);
	}
	
	/**
	 * Steps are not clamped. With neutral 0, goal 1 and speed 0.3, the value goes 0.3, 0.6, 0.9,
	 * then 1.2, and stays there past goal.
	 */
	private void animate(boolean on) {
		if (on) {
			if (positive) {
				if (val < goal) {
					val += speed;
				}
			} else {
				if (val > goal) {
					val -= speed;
				}
			}
		} else {
			if (positive) {
				if (val > neutral) {
					val -= speed;
				}
			} else {
				if (val < neutral) {
					val += speed;
				}
			}
		}
	}

	@Override
	public ValForLerp returnTo(float value) {
		vfl.setAngle(value);
		vfl.setPrevAngle(value);
		return vfl;
	}
	
	@Override
	public boolean isActiveAnimator() {
		return true;
	}
	
	@Override
	public ValForLerp getValue() {
		return vfl;
	}
	
	@Override
	public boolean canEnd() {
		return positive ? prevVal <= neutral : prevVal >= neutral;
	}
}
