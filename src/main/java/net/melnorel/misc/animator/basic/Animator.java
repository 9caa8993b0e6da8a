/*
 * Common contract for ActiveAnimator and PassiveAnimator: a per-call update, plus read, reset and
 * end checks on a ValForLerp.
 */
package net.melnorel.misc.animator.basic;

import net.melnorel.help.tools.ValForLerp;

public interface Animator {
	public void update(boolean on);
	
	public ValForLerp returnTo(float value);
	
	public boolean isActiveAnimator();
	
	public boolean canEnd();

	public ValForLerp getValue();
}
