/*
 * Mixin invoker that exposes class_3560.method_15525, with a long position and an int value, as
 * invokeSet.
 */
package net.melnorel.mixin;

import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3560.class)
public interface LightStorageInvoker {
	@Invoker("method_15525")
	public void invokeSet(long pos, int value);
}
