/*
 * Lets InfectedBonemanEntity instances render with a replacement texture and two added layers by
 * mixing into class_946. The constructor injection adds GlowingSculkFeature and an
 * InfectedSkeletonFeatureRenderer built from the construction context. The RETURN injection on
 * method_4119 swaps the texture identifier, while skeletons of any other kind keep the original
 * result. The glow layer's alpha tracks the entity's getBrightness().
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_606;
import net.minecraft.class_909;
import net.minecraft.class_946;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.infected.skeleton.InfectedSkeletonFeatureRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_946.class, priority = 1200)
public abstract class SkeletonEntityRendererMixin extends class_909<class_1547, class_606<class_1547>> {

    /**
     * Only satisfies the class_909 superclass constructor; Mixin never copies it into class_946.
     */
    public SkeletonEntityRendererMixin(class_5617.class_5618 ctx, class_606<class_1547> model, float shadow) {
        super(ctx, model, shadow);
    }

    /**
     * The full descriptor limits the injection to the constructor taking a single
     * class_5617.class_5618, so any other constructor of class_946 gets no extra features.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_5617$class_5618;)V", at = @At("TAIL"))
    public void contructorMixin(class_5617.class_5618 ctx, CallbackInfo info) {
        this.method_4046(new GlowingSculkFeature(this));

        this.method_4046(new InfectedSkeletonFeatureRenderer<>(this, ctx));
    }

    /**
     * Runs on return and overrides the texture only for infected skeletons.
     */
    @Inject(method = "method_4119", at = @At(value = "RETURN"), cancellable = true)
    public class_2960 getTextureMixin(class_1547 entity, CallbackInfoReturnable<class_2960> info) {
        class_2960 infectedSkeleton = class_2960.method_43902("melnorel", "textures/infection/skeleton/infected_skeleton.png");

        if (entity instanceof InfectedBonemanEntity) {
            info.setReturnValue(infectedSkeleton);
            return infectedSkeleton;
        }

        return info.getReturnValue();
    }

    @Environment(EnvType.CLIENT)
    static class GlowingSculkFeature extends class_3887<class_1547, class_606<class_1547>> {

        /**
         * Takes the mixin type itself as the context; at runtime that object is the class_946
         * renderer the feature belongs to.
         */
        public GlowingSculkFeature(SkeletonEntityRendererMixin skeletonEntityRendererMixin) {
            super(skeletonEntityRendererMixin);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1547 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            if(entity instanceof InfectedBonemanEntity) {
                // A new identifier and render layer are created each frame for every infected
                // skeleton drawn.
                class_1921 glow = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/skeleton/infected_skeleton_glow.png"));
                class_4588 vertexConsumer = vertexConsumers.getBuffer(glow);
                // Colour is (0, 0.85, 1) and alpha is getBrightness(), so, for example, a
                // brightness of 0.5 draws the glow half transparent.
                this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0, 0.85f, 1, ((InfectedBonemanEntity) entity).getBrightness());
            }
        }
    }

    /**
     * Casts to class_1308 for method_4071, so the entity passed must be a class_1308.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
