/*
 * Adds a TendrilManager and a target set to each class_1657 through TendrilMan. At the end of
 * method_5773, when the world's method_8608 is false, the first call only creates the manager and
 * later calls tick it. getTendrilManager therefore returns null until one such call has happened,
 * and always returns null where method_8608 is true.
 */
package net.melnorel.mixin;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.melnorel.misc.TendrilMan;
import net.melnorel.watcher.tendrils.TendrilManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements TendrilMan {
	protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
		super(entityType, world);
	}
	
	@Unique
	private TendrilManager manager = null;
	@Unique
	private Set<class_1309> tendrilTargets = new HashSet<class_1309>();
	
	@Inject(method = "method_5773", at = @At("TAIL"))
	public void tickMixin(CallbackInfo info) {
		if (!method_37908().method_8608()) {
			if (manager == null) {
				manager = new TendrilManager(this);
			} else {
				manager.tick();
			}
		}
	}

	@Override
	public TendrilManager getTendrilManager() {
		return manager;
	}

	@Override
	public Set<class_1309> getTendrilTargets() {
		return tendrilTargets;
	}
}
