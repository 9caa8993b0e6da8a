/*
 * Replaces class_3560.method_15525 entirely, because the injected body always cancels. It maps the
 * block position to a section key and gets a class_2804 from field_15796 or from method_15522. It
 * then writes val at the block's in-section coordinates and adds the affected keys to field_16448.
 */
package net.melnorel.mixin;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_2338;
import net.minecraft.class_2804;
import net.minecraft.class_3556;
import net.minecraft.class_3560;
import net.minecraft.class_4076;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3560.class)
public abstract class LightStorageMixin<M extends class_3556<M>> {
	@Final
	@Shadow
	protected M field_15796;

	@Final
	@Shadow
	protected LongSet field_15802;

	@Final
	@Shadow
	protected LongSet field_16448;

	@Inject(method = "method_15525", at = @At("HEAD"), cancellable = true)
	private void setMixin(long blockPos, int val, CallbackInfo info) {
		long sectionPos = class_4076.method_18691(blockPos);
		class_2804 chunkNibbleArray;
		// LongSet.add is true only for a key not yet present. The first write to a section
		// therefore reads field_15796, and later writes go through method_15522 with create set to
		// true.
		if (this.field_15802.add(sectionPos)) {
			chunkNibbleArray = this.field_15796.method_15502(sectionPos);
		} else {
			chunkNibbleArray = this.invokeLightSection(sectionPos, true);
		}
		// A null array skips both the write and the field_16448 update, but the original method is
		// still cancelled.
		if (chunkNibbleArray != null) {
			chunkNibbleArray.method_12145(class_4076.method_18684(class_2338.method_10061(blockPos)), class_4076.method_18684(class_2338.method_10071(blockPos)), class_4076.method_18684(class_2338.method_10083(blockPos)), val);
			class_4076.method_39490(blockPos, this.field_16448::add);
		}
		info.cancel();
	}

	@Invoker("method_15522")
	abstract public class_2804 invokeLightSection(long sectionPos, boolean create);
}
