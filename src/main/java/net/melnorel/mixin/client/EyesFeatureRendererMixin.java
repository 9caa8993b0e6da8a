/*
 * Cancels class_4606's method_4199 at its HEAD for InfectedSpiderEntity, so none of that method's
 * drawing runs for those spiders. Every other entity passes through unchanged.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_583;
import net.melnorel.infected.entity.spider.InfectedSpiderEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_4606.class, priority = 1200)
public abstract class EyesFeatureRendererMixin <T extends class_1297, M extends class_583<T>> extends class_3887<T, M>  {

    /**
     * Not merged into the target; it only lets the mixin extend class_3887 and compile.
     */
    public EyesFeatureRendererMixin(class_3883<T, M> context) {
        super(context);
    }

    @Inject(method = "method_4199", at = @At("HEAD"), cancellable = true)
    public void renderMixin(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch, CallbackInfo info) {

        // Only the method body in class_4606 itself carries this injection. Subclasses that
        // override method_4199 without calling super never reach it.
        if (entity instanceof InfectedSpiderEntity) {
            info.cancel();
        }
    }
}
