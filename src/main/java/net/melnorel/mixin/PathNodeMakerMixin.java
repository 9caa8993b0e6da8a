/*
 * After class_8.method_12 finishes, class_7260 instances get field_31, field_30 and field_28
 * overwritten with method_15375 of 1.9, 2.9 and 1.9, replacing any values method_12 left there.
 * Other entities keep their values.
 */
package net.melnorel.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1950;
import net.minecraft.class_3532;
import net.minecraft.class_7260;
import net.minecraft.class_8;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8.class)
public class PathNodeMakerMixin {
	@Shadow
	protected int field_31;
	@Shadow
	protected int field_30;
	@Shadow
	protected int field_28;

	@Inject(method = "method_12", at = @At("TAIL"))
	public void initMixin(class_1950 cachedWorld, class_1308 entity, CallbackInfo info) {
        if (entity instanceof class_7260) {
            field_31 = class_3532.method_15375(1.9f);
            field_30 = class_3532.method_15375(2.9f);
            field_28 = class_3532.method_15375(1.9f);
        }
    }
}
