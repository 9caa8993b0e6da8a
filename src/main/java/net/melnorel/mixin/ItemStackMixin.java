/*
 * When class_1799.method_7984 returns, two stacks that both pass method_31574 for
 * SculkWormItems.SENSOR_HELMET are reported equal whatever the original result was; all other
 * pairs keep it.
 */
package net.melnorel.mixin;

import net.minecraft.class_1799;
import net.melnorel.registries.SculkWormItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {
    @Inject(method = "method_7984", at = @At("RETURN"), cancellable = true)
    private static void areItemsEqual(class_1799 stack, class_1799 otherStack, CallbackInfoReturnable<Boolean> info) {
        if (stack.method_31574(SculkWormItems.SENSOR_HELMET) && otherStack.method_31574(SculkWormItems.SENSOR_HELMET)) {
            info.setReturnValue(true);
        }
    }
}
