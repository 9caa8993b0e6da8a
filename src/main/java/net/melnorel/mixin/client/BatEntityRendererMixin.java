/*
 * Gives bats that are InfectedBatEntity instances their own texture and a glow layer by mixing
 * into class_879. A TAIL constructor injection attaches GlowingSculkFeature. A RETURN injection on
 * method_3883 swaps the texture identifier for infected bats and keeps the original result for
 * every other bat. Each frame, the glow layer reads sculkActive() from the entity to decide
 * whether it shows.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_553;
import net.minecraft.class_5617;
import net.minecraft.class_879;
import net.minecraft.class_927;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.bat.InfectedBatEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(net.fabricmc.api.EnvType.CLIENT)
@Mixin(value = class_879.class, priority = 1200)
public abstract class BatEntityRendererMixin extends class_927<class_1420, class_553> {

    /**
     * Exists only so the class compiles against its class_927 superclass; Mixin does not merge
     * mixin constructors into the target, so this never runs.
     */
    public BatEntityRendererMixin(class_5617.class_5618 ctx, class_553 model, float shadow) {
        super(ctx, model, shadow);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    public void contructorMixin(class_5617.class_5618 ctx, CallbackInfo info) {
        // Running at TAIL means the target constructor has already set the renderer up. The double
        // cast through Object is needed because the mixin class is not statically a class_879,
        // while at runtime this code lives inside class_879.
        this.method_4046(new GlowingSculkFeature((class_879) (Object) this));
    }

    /**
     * Runs after the original method has chosen its texture. For an InfectedBatEntity the
     * callback's return value is replaced; otherwise the computed value is left alone and echoed
     * back.
     */
    @Inject(method = "method_3883", at = @At(value = "RETURN"), cancellable = true)
    public class_2960 getTextureMixin(class_1420 entity, CallbackInfoReturnable<class_2960> info) {
        class_2960 bat = class_2960.method_43902("melnorel", "textures/infection/bat/infected_bat.png");

        if (entity instanceof InfectedBatEntity) {
            info.setReturnValue(bat);
            return bat;
        }

        return info.getReturnValue();
    }

    @Environment(EnvType.CLIENT)
    static class GlowingSculkFeature extends class_3887<class_1420, class_553> {

        public GlowingSculkFeature(class_879 batEntityRenderer) {
            super(batEntityRenderer);
        }

        /**
         * Draws the model a second time with the glow texture, for InfectedBatEntity only. The
         * identifier and render layer are rebuilt on every call.
         */
        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1420 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            if(entity instanceof InfectedBatEntity) {
                class_1921 glow = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/bat/infected_bat_glow.png"));
                class_4588 vertexConsumer = vertexConsumers.getBuffer(glow);
                // Light GLOW is full block and sky light, so the glow ignores world lighting.
                // The colour is (0, 1, 1), and alpha is 1 while sculk is active and 0 otherwise,
                // which hides the layer.
                this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0, 1, 1, ((InfectedBatEntity)entity).sculkActive() ? 1 : 0);
            }
        }
    }

    /**
     * Both overrides cast the entity to class_1308 before passing it to method_4071, so any entity
     * handed in must be a class_1308.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
