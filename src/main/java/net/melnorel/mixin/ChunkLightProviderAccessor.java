/*
 * Mixin accessor that exposes the field_15793 field of class_3558 as getLightStorage, typed as a
 * class_3560 over class_3556 data.
 */
package net.melnorel.mixin;

import net.minecraft.class_3556;
import net.minecraft.class_3558;
import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3558.class)
public interface ChunkLightProviderAccessor {
	@Accessor("field_15793")
	public <M extends class_3556<M>, S extends class_3560<M>> S getLightStorage();
}
