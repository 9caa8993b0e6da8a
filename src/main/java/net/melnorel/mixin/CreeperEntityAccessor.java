/*
 * Mixin accessor that reads three int fields of class_1548, namely field_7228, field_7227 and
 * field_7225, under the getter names shown.
 */
package net.melnorel.mixin;

import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1548.class)
public interface CreeperEntityAccessor {
	@Accessor("field_7228")
	public int getTotalFuseTime();

	@Accessor("field_7227")
	public int getCurrentFuseTime();

	@Accessor("field_7225")
	public int getExplosionRadius();
}
