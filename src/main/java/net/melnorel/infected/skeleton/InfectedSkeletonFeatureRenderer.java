/*
 * Draws a crown layer over InfectedBonemanEntity entities only; any other entity type draws
 * nothing. The constructor builds an InfectedSkeletonCrownModel from the INFECTED_SKELETON_CROWN
 * layer. Each call picks a texture from the entity's current frame, lets the parent model's
 * method_2838 part write into the matrix stack, and then renders the crown with that stack.
 */
package net.melnorel.infected.skeleton;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.registries.SculkWormRenderers;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class InfectedSkeletonFeatureRenderer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    /**
     * Built once in the constructor and reused for every entity this layer draws.
     */
    private final InfectedSkeletonCrownModel<T> sculk;

    public InfectedSkeletonFeatureRenderer(class_3883<T, M> context, class_5617.class_5618 parentContext) {
        super(context);
        this.sculk = new InfectedSkeletonCrownModel(parentContext.method_32167(SculkWormRenderers.INFECTED_SKELETON_CROWN));
    }

    public void method_4199(class_4587 matrixStack, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity instanceof InfectedBonemanEntity) {
            int frame = ((InfectedBonemanEntity)entity).getFrame();
            // Frame 2, for example, resolves to
            // textures/infection/skeleton/infected_skeleton_crown2.png in the melnorel namespace,
            // so each frame value the entity reports needs its own texture file.
            class_2960 texture = class_2960.method_43902("melnorel", "textures/infection/skeleton/infected_skeleton_crown" + frame + ".png");
            matrixStack.method_22905(1.0F, 1.0F, 1.0F);
            ((class_572)this.method_17165()).method_2838().method_22703(matrixStack);
            matrixStack.method_22907((new Quaternionf()).rotateXYZ(0, 0, 0));
            matrixStack.method_46416(0.0F, 0.0F, 0.0F);
            // GLOW is the packed full-bright light value, so the crown ignores world lighting;
            // the colour tint lightens blue to 0.85.
            this.method_23199(this.sculk, texture, matrixStack, vertexConsumers, Utils.GLOW, entity, 1.0F, 1.0F, 0.85F);
        }

    }
}
