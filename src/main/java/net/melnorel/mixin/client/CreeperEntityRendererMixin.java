/*
 * Lets infected creepers render with their own texture plus two extra layers by mixing into
 * class_887. The constructor injection adds GlowingSculkFeature and an
 * InfectedCreeperFeatureRenderer that receives the construction context. The RETURN injection on
 * method_3899 swaps the texture for InfectedCreeperEntity and leaves other creepers' result
 * untouched. The glow strength follows getBrightness() on the entity.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_562;
import net.minecraft.class_887;
import net.minecraft.class_927;
import net.melnorel.help.Utils;
import net.melnorel.infected.creeper.InfectedCreeperFeatureRenderer;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(net.fabricmc.api.EnvType.CLIENT)
@Mixin(class_887.class)
public abstract class CreeperEntityRendererMixin extends class_927<class_1548, class_562<class_1548>> {

    /**
     * Never runs; it only satisfies the class_927 constructor so the mixin compiles.
     */
    public CreeperEntityRendererMixin(class_5617.class_5618 ctx, class_562<class_1548> model, float shadow) {
        super(ctx, model, shadow);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    public void contructorMixin(class_5617.class_5618 ctx, CallbackInfo info) {
        // this can be passed directly because the feature accepts a class_3883 context, which the
        // mixin's superclass chain provides. The glow feature is added before the
        // InfectedCreeperFeatureRenderer.
        this.method_4046(new GlowingSculkFeature(this));

        this.method_4046(new InfectedCreeperFeatureRenderer<>(this, ctx));
    }

    @Inject(method = "method_3899", at = @At(value = "RETURN"), cancellable = true)
    public class_2960 getTextureMixin(class_1548 creeperEntity , CallbackInfoReturnable<class_2960> info) {
        class_2960 infectedCreeper = class_2960.method_43902("melnorel", "textures/infection/creeper/infected_creeper.png");

        if (creeperEntity instanceof InfectedCreeperEntity) {
            info.setReturnValue(infectedCreeper);
            return infectedCreeper;
        }

        return info.getReturnValue();
    }

    @Environment(EnvType.CLIENT)
    static class GlowingSculkFeature extends class_4606<class_1548, class_562<class_1548>> {
        /**
         * Built once per feature instance, so every frame reuses the same render layer instead of
         * creating one per draw.
         */
        private final class_1921 glow = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/creeper/infected_creeper_glow.png"));

        public GlowingSculkFeature(class_3883<class_1548, class_562<class_1548>> featureRendererContext) {
            super(featureRendererContext);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1548 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            if(entity instanceof InfectedCreeperEntity) {
                class_4588 vertexConsumer = vertexConsumers.getBuffer(this.glow);
                // Colour is (1, 0.9, 1) and alpha comes straight from getBrightness(), so the
                // layer fades with that value. Light is Utils.GLOW rather than the light argument.
                this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 1, 0.9f, 1, ((InfectedCreeperEntity)entity).getBrightness());
            }
        }

        /**
         * Returns null for this render-layer method; method_4199 is overridden and draws with the
         * cached glow layer instead.
         */
        @Override
        public class_1921 method_23193() {
            return null;
        }
    }

    /**
     * Casts to class_1308 before calling method_4071, so callers must pass a class_1308.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
