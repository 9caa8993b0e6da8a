/*
 * Holds named Animator objects for one entity and runs them all from a single entity condition.
 * Build it with create and chain add calls; each run then tests the condition and passes the
 * result to every animator's update. idle is true only when the condition fails and every animator
 * reports canEnd, so it is also true when no animators were added.
 */
package net.melnorel.misc.animator.basic;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.melnorel.misc.AbstractMachineEntity;

public class SimpleAnimation {
	private Map<String,Animator> animators=new HashMap<>();
	private final AbstractMachineEntity entity;
	private final Predicate<AbstractMachineEntity> condition;
	private SimpleAnimation(AbstractMachineEntity ent,Predicate<AbstractMachineEntity> condition) {
		this.entity=ent;
		this.condition=condition;
	}

	public void run() {
		for(String anim: this.animators.keySet()){
			Animator animator=this.animators.get(anim);
			// The condition is tested again for each animator, and HashMap gives no fixed order,
			// so animators should not rely on running in any sequence.
			boolean valid=this.condition.test(this.entity);
			animator.update(valid);
		}
	}

	public boolean idle(){
		if(this.condition.test(this.entity)) return false;
		for(String anim: this.animators.keySet()) {
			Animator animator = this.animators.get(anim);
			if(!animator.canEnd()) return false;
		}
		return true;
	}

	public static SimpleAnimation create(Predicate<AbstractMachineEntity> condition,AbstractMachineEntity ent){
		return new SimpleAnimation(ent, condition);
	}

	/**
	 * Adding a second animator under an existing name replaces the first; returning this allows
	 * chained adds.
	 */
	public SimpleAnimation add(String name,Animator animator){
		this.animators.put(name, animator);
		return this;
	}

	public Animator get(String name){
		return this.animators.get(name);
	}
}
