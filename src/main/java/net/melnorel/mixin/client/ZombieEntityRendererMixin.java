/*
 * Swaps the zombie renderer's texture for InfectedZombieEntity instances and adds a second pass
 * that draws the same model again with a glow texture. The constructor hook registers
 * GlowingSculkFeature once per renderer. That feature runs for every zombie the renderer draws but
 * emits geometry only for infected ones. Texture selection runs after the target method has
 * computed its own result, so plain zombies keep whatever it returned.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_623;
import net.minecraft.class_927;
import net.minecraft.class_968;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.zombie.InfectedZombieEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_968.class, priority = 900)
public abstract class ZombieEntityRendererMixin extends class_927<class_1642, class_623<class_1642>>{

    public ZombieEntityRendererMixin(class_5617.class_5618 ctx, class_623<class_1642> model, float shadow) {
        super(ctx, model, shadow);
    }

    /**
     * Runs at TAIL, after the target constructor's own body, so the glow layer is appended after
     * whatever that body registered.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void contructorMixin(class_5617.class_5618 ctx, class_623<class_1642> bodyModel, class_623<class_1642> legsModel, class_623<class_1642> armorModel, CallbackInfo info) {
        this.method_4046(new GlowingSculkFeature(this));
    }

    /**
     * Runs at each return of method_4163. For infected zombies it overwrites the computed texture
     * with the mod's own; for all others it leaves the original return value as it was.
     */
    @Inject(method = "method_4163", at = @At("RETURN"), cancellable = true)
    public class_2960 getTextureMixin(class_1642 entity, CallbackInfoReturnable<class_2960> info) {
        // The identifier is built on every call and uses the melnorel namespace, so the file is
        // looked up in that namespace's assets.
        class_2960 infectedZombie = class_2960.method_43902("melnorel", "textures/infection/zombie/infected_zombie.png");
        if (entity instanceof InfectedZombieEntity) {
            info.setReturnValue(infectedZombie);
            return infectedZombie;
        }
        return info.getReturnValue();
    }

    /**
     * Both overrides cast their argument to class_1308 and pass it to method_4071. An argument of
     * any other type throws ClassCastException at the cast.
     */
    protected boolean method_4055(class_1309 livingEntity) {
        return super.method_4071((class_1308)livingEntity);
    }

    protected boolean method_3921(class_1297 livingEntity){
        return super.method_4071((class_1308)livingEntity);
    }

    @Environment(value=EnvType.CLIENT)
    static class GlowingSculkFeature extends class_3887<class_1642, class_623<class_1642>> {
        public GlowingSculkFeature(class_3883<class_1642, class_623<class_1642>> featureRendererContext)
        {
            super(featureRendererContext);
        }
    
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1642 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            if(entity instanceof InfectedZombieEntity){
                class_1921 glow = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/zombie/infected_zombie_glow.png"));
                // Light GLOW is passed instead of the world light so the glow draws at full
                // brightness; alpha comes from the entity's getBrightness().
                class_4588 vertexConsumer = vertexConsumers.getBuffer(glow);
                // The floats 0, 1 and 0.85 before the alpha are the color multipliers for the glow
                // layer, and class_4608.field_21444 is passed as the overlay value.
                this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0.0F, 1.0F, 0.85F ,((InfectedZombieEntity) entity).getBrightness());
            }
        }
    }
}
