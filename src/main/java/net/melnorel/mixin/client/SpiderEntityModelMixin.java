/*
 * After class_611.method_2819 finishes, reposes the body1 child of field_27504 for
 * InfectedSpiderEntity instances, based on sculkActive() and isInfector().
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1628;
import net.minecraft.class_611;
import net.minecraft.class_630;
import net.melnorel.infected.entity.spider.InfectedSpiderEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_611.class)
@Environment(EnvType.CLIENT)
public class SpiderEntityModelMixin<T extends class_1628> {
    @Final
    @Shadow
    private class_630 field_27504;

    @Inject(method = "method_2819", at = @At(value = "TAIL"))
    public void setAnglesMixin(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo info) {

        if(entity instanceof InfectedSpiderEntity) {
            InfectedSpiderEntity spider = (InfectedSpiderEntity) entity;
            // The child is looked up by name on every call.
            class_630 body = this.field_27504.method_32086("body1");

            // Both values are written on every call, so the part returns to 0 and 15 as soon as
            // either flag is false. When both flags hold, field_3654 becomes Math.toRadians(30),
            // about 0.5236, and field_3656 becomes 10.
            body.field_3654 = !(spider.sculkActive() && spider.isInfector()) ? 0 : (float) Math.toRadians(30);
            body.field_3656 = !(spider.sculkActive() && spider.isInfector()) ? 15.0f : 10.0f;
        }
    }
}
