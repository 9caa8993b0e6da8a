/*
 * Hooks method_3049 right after each call to class_3999.method_18131. When the sheet just drawn
 * matches SculkWormClient.PARTICLE_SHEET_NO_CULL, it calls RenderSystem.enableDepthTest(); all
 * other sheets are left as they are.
 */
package net.melnorel.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_702;
import net.minecraft.class_765;
import net.melnorel.SculkWormClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value= EnvType.CLIENT)
@Mixin(class_702.class)
public class ParticleManagerMixin {
    @Inject(
            method = "method_3049",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3999;method_18131(Lnet/minecraft/class_289;)V", shift = At.Shift.AFTER)
    )
    private void afterParticleSheetDraw(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_765 lightmapTextureManager, class_4184 camera, float tickDelta, CallbackInfo ci, @Local class_3999 particleTextureSheet) {
        // re-enable depth testing once the no-cull particle sheet has been drawn
        if (particleTextureSheet.toString().equals(SculkWormClient.PARTICLE_SHEET_NO_CULL.toString())) {
            // Sheets are matched by their toString() text rather than by reference, so any sheet
            // whose text equals the no-cull sheet's also triggers this.
            RenderSystem.enableDepthTest();
        }
    }
}
