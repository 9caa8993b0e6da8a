/*
 * Interface giving access to a TendrilManager and a set of class_1309 targets; PlayerEntityMixin
 * implements it.
 */
package net.melnorel.misc;

import java.util.Set;

import net.minecraft.class_1309;
import net.melnorel.watcher.tendrils.TendrilManager;

public interface TendrilMan {
	TendrilManager getTendrilManager();
	Set<class_1309> getTendrilTargets();
}
