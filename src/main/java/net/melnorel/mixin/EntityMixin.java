/*
 * After class_1297.method_5679 returns, the result is forced to true for a class_1309 for which
 * method_5765 is true and whose method_5854 result is a Sculked, but only when the source is one
 * of seven damage sources from the world's method_48963 set.
 */
package net.melnorel.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.melnorel.worm.sculk.Sculked;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityMixin {
	@Inject(method = "method_5679", at = @At("RETURN"), cancellable = true)
	private void isInvulnerableToMixin(class_1282 src, CallbackInfoReturnable<Boolean> info) {
		if ((Object) this instanceof class_1309 && ((class_1309) (Object) this).method_5765() && ((class_1309) (Object) this).method_5854() instanceof Sculked) {
			class_1309 ent = ((class_1309) (Object) this);
			// Sources are compared by reference, so only those exact shared instances match. Every
			// other case keeps the result the original method computed.
			if (src == ent.method_37908().method_48963().method_48823() || src == ent.method_37908().method_48963().method_48822() || src == ent.method_37908().method_48963().method_48817() || src == ent.method_37908().method_48963().method_48813() || src == ent.method_37908().method_48963().method_48828() || src == ent.method_37908().method_48963().method_48827() || src == ent.method_37908().method_48963().method_48837()) {
				info.setReturnValue(true);
			}
		}
	}
}
