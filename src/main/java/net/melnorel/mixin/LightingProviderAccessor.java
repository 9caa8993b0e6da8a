package net.melnorel.mixin;

import net.minecraft.class_3558;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the two class_3558 providers held by class_3568.
 */
@Mixin(class_3568.class)
public interface LightingProviderAccessor {
	@Accessor("field_15814")
	public class_3558<?, ?> getBlockLightProvider();

	@Accessor("field_15813")
	public class_3558<?, ?> getSkyLightProvider();
}
