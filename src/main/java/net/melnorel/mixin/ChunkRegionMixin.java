/*
 * Replaces the call to class_156.method_33559 inside class_3233.method_37368 with an empty method,
 * so the String it would receive is dropped and nothing runs in its place.
 */
package net.melnorel.mixin;

import net.minecraft.class_3233;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3233.class)
public class ChunkRegionMixin {
	@Redirect(method = "method_37368", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_156;method_33559(Ljava/lang/String;)V"))
	private void error(String string) {

	}
}
