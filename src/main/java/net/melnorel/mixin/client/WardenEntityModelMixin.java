/*
 * At the end of class_7280.method_42580, repositions several parts of a class_7260 model while it
 * is constricted or WardenData reports bending in progress, and restores fixed values otherwise.
 * WardenRef supplies the constricted flag and WardenData the body angle. The pose from
 * method_18376 decides which parts move.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_630;
import net.minecraft.class_7260;
import net.minecraft.class_7280;
import net.melnorel.warden.WardenData;
import net.melnorel.warden.WardenRef;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_7280.class, priority = 800)
public class WardenEntityModelMixin<T extends class_7260> {

    @Final
    @Shadow
    protected class_630 field_38316;

    @Final
    @Shadow
    protected class_630 field_38320;

    @Final
    @Shadow
    protected class_630 field_38323;

    @Final
    @Shadow
    protected class_630 field_38322;

    @Final
    @Shadow
    protected class_630 field_38321;

    @Inject(method = "method_42580", at = @At(value = "TAIL"))
    public void setAnglesMixin(T wardenEntity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo info) {
        // Clamped local copy of the limb distance: 0.1 gives 0.3, while 0.25 would give 0.75 and
        // is capped at 0.5. The change stays inside this handler.
        limbDistance = Math.min(0.5f, 3.0f * limbDistance);
        float phase = limbAngle * 0.8662F;
        float cos = class_3532.method_15362(phase);
        float sin = class_3532.method_15374(phase);

        WardenRef wardenRef = (WardenRef) wardenEntity;

        // Returns early when neither constriction nor bending applies, or when the pose is
        // field_38100 or field_38099. The reset below runs only when the pose is neither of those
        // two.
        if ((!wardenRef.isConstricted() && !WardenData.isWardenBendingInProgress(wardenEntity)) || wardenEntity.method_18376() == class_4050.field_38100 || wardenEntity.method_18376() == class_4050.field_38099) {
            if (wardenEntity.method_18376() != class_4050.field_38100 && wardenEntity.method_18376() != class_4050.field_38099) {
                this.field_38316.field_3656 = -21.0F;
                this.field_38323.field_3655 = 0.0F;
                this.field_38320.field_3655 = 0.0F;
            }

            return;
        }

        // The angle from WardenData is in degrees and is converted on the next line. The call
        // passes animationProgress minus field_6012, so values of 100.4 and 100 give 0.4.
        float bodyAngle = WardenData.getBodyAngleForConstriction(wardenEntity, animationProgress - wardenEntity.field_6012);
        this.field_38316.field_3654 = (float) Math.toRadians(bodyAngle);

        this.field_38320.field_3655 = wardenEntity.method_18376() == class_4050.field_38097 ? 3.0f : 4.0f;
        this.field_38323.field_3655 = wardenEntity.method_18376() == class_4050.field_38097 ? 3.0f : 4.0f;

        if (wardenRef.isConstricted()) {
            if (wardenEntity.method_18376() != class_4050.field_38097) {
                this.field_38322.field_3654 = (float) Math.toRadians(-35);
                this.field_38321.field_3654 = (float) Math.toRadians(-35);

                // Adds a swing on top of the -35 degree base of about -0.611 rad. With
                // limbDistance 0.5 and cos 1, field_38321 ends at about -1.011.
                this.field_38321.field_3654 += -(0.8f * cos * limbDistance);
                this.field_38322.field_3654 += -(0.8f * sin * limbDistance);
            }

            this.field_38316.field_3656 = -19.0F;
        }
    }
}
