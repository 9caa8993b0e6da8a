/*
 * Redirects the method_6238 call inside class_1335.method_6240 and ignores its arguments. It
 * computes the new yaw itself from the target x and z in field_6370 and field_6367 relative to
 * field_6371, clamping the turn in wrapDegreesC.
 */
package net.melnorel.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_3532;
import net.melnorel.registries.SculkWormEntities;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1335.class)
public class MoveControlMixin {
	@Shadow
	@Final
	protected class_1308 field_6371;

	@Shadow
	protected double field_6370;
	@Shadow
	protected double field_6369;
	@Shadow
	protected double field_6367;

	@Redirect(method = "method_6240", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1335;method_6238(FFF)F"))
	private float modifyYawChange(class_1335 control, float from, float to, float max) {
		// Other entities can turn up to 90 degrees per call, while MELNOREL turns up to 25.
		float customMaxYawChange = 90.0f;

		double dx = this.field_6370 - this.field_6371.method_23317();
		double dz = this.field_6367 - this.field_6371.method_23321();

		// method_15349(dz, dx) is converted from radians to degrees and then offset by −90.
		float yaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / (float) Math.PI) - 90.0f;

		if (field_6371.method_5864() == SculkWormEntities.MELNOREL) {
			customMaxYawChange = 25.0f;
		}

		return wrapDegreesC(field_6371.method_36454(), yaw, customMaxYawChange);
	}

	/**
	 * The change from method_15393 is clamped to ±max, added to from, and the sum is folded back
	 * by one 360 step. For example, from 350 with a clamped change of 20 gives 370, which becomes
	 * 10.
	 */
	private float wrapDegreesC(float from, float to, float max) {
		float change = class_3532.method_15393(to - from);
		if (change > max) {
			change = max;
		}
		if (change < -max) {
			change = -max;
		}
		float result = from + change;
		if (result < 0) {
			result += 360;
		} else if (result > 360) {
			result -= 360;
		}
		return result;
	}
}
