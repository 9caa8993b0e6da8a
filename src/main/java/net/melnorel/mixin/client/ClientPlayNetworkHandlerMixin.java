/*
 * Inside method_11080, just before the call to class_329.method_1758, resolves the packet's entity
 * id in field_3699 and cancels the handler when that entity implements Sculked.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2752;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.melnorel.worm.sculk.Sculked;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value= EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    @Shadow private class_638 field_3699;

    @Inject(
            method = "method_11080",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1758(Lnet/minecraft/class_2561;Z)V"),
            cancellable = true
    )
    private void melnorel$beforeMountText(class_2752 packet, CallbackInfo ci) {
        class_1297 entity = this.field_3699.method_8469(packet.method_11841());
        // Cancelling returns from method_11080 here, so method_1758 and everything after it are
        // skipped. An unknown id yields null, which fails the instanceof check, so the call
        // proceeds.
        if(entity instanceof Sculked)
            ci.cancel();
    }
}
