/*
 * At the RETURN of class_329.method_1734, checks the entity from the camera player's
 * method_5854(). When that entity implements Sculked, the result becomes null; otherwise the
 * original class_1309 is kept.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_329;
import net.melnorel.worm.sculk.Sculked;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    @Inject(method = "method_1734", at = @At("RETURN"), cancellable = true)
    public class_1309 getRiddenEntityMixin(CallbackInfoReturnable<class_1309> info) {
        // The cast holds at runtime because InGameHudInvoker is also applied to class_329. A null
        // player or a null entity leaves the result unchanged.
        class_1657 player = ((InGameHudInvoker) this).invokeCameraPlayer();
        if(player != null) {

            class_1297 entity = player.method_5854();
            if (entity != null && entity instanceof Sculked) {
                info.setReturnValue(null);
                return null;
            }
        }

        return info.getReturnValue();
    }
}
