/*
 * Injects at the head of method_32947 and answers false when the emitter's comp_713 is a Sculked,
 * so the rest of that method never runs. Other emitters fall through to the unchanged logic.
 */
package net.melnorel.mixin;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_8514;
import net.melnorel.worm.sculk.Sculked;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8514.class_8516.class)
public class VibrationListenerMixin {
    /**
     * Runs before vanilla's decision, so a vibration from a Sculked emitter is refused before the
     * listener keeps it.
     */
    @Inject(method = "method_32947", at = @At("HEAD"), cancellable = true)
    private void listenMixin(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 emitterPos, CallbackInfoReturnable<Boolean> info)
    {
        if (emitter.comp_713() != null && emitter.comp_713() instanceof Sculked) {
            info.setReturnValue(false);
        }
    }
}
