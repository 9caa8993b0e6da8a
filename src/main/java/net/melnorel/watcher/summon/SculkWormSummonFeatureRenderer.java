/*
 * Draws a worm head on a SculkWatcherEntity while its animating distance is below 3, using a
 * SculkWormSummonModel baked from the MELNOREL_SUMMON layer. Each frame it scales the matrix
 * stack, turns it about Y by the entity's randomRotationForWorm, and offsets it along Y by the
 * client-side animating distance. It then copies the entity's mandible angle onto the four
 * mandible bases of the shared model and renders it with the head texture.
 */
package net.melnorel.watcher.summon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.melnorel.registries.SculkWormRenderers;
import net.melnorel.watcher.SculkWatcherEntity;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class SculkWormSummonFeatureRenderer<T extends SculkWatcherEntity, M extends class_583<T>> extends class_3887<T, M> {

    private final SculkWormSummonModel<T> worm;

    public SculkWormSummonFeatureRenderer(class_3883<T, M> context, class_5617.class_5618 parentContext) {
        super(context);
        // The model is built from the MELNOREL_SUMMON layer, so that layer has to match the part
        // tree from SculkWormSummonModel.getTexturedModelData.
        this.worm = new SculkWormSummonModel<>(parentContext.method_32167(SculkWormRenderers.MELNOREL_SUMMON));
    }

    @Override
    public void method_4199(class_4587 matrixStack, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.getAnimatingDist() < 3) {
            class_2960 texture = class_2960.method_43902("melnorel", "textures/worm/melnorel_head.png");
            matrixStack.method_22905(1.2F, 1.4F, 1.2F);
            Quaternionf rotation = new Quaternionf().rotateY(entity.randomRotationForWorm);
            matrixStack.method_22907(rotation);
            float distance = entity.getAnimatingDistClient(tickDelta);
            // The offset is clamped to at least 0.8, so a distance of 0.3 gives 0.8 while 2.1
            // stays 2.1. Because the scale was applied first, that 0.8 is stretched by the 1.4 Y
            // factor to about 1.12 in parent space, and the Y rotation leaves a pure Y offset
            // unchanged.
            matrixStack.method_22904(0, Math.max(distance,0.8), 0);
            float mandibleAngle = entity.getMandibleAngle();
            // Angles arrive in degrees and are converted, so 30 becomes about 0.524 radians. The
            // parts are found by name under method_32008, which returns the base part, so these
            // names must match SculkWormSummonModel.
            worm.method_32008().method_32086("head").method_32086("mandible_base_top").field_3654 = (float) Math.toRadians(mandibleAngle);
            worm.method_32008().method_32086("head").method_32086("mandible_base_left").field_3654 = (float) Math.toRadians(mandibleAngle);
            worm.method_32008().method_32086("head").method_32086("mandible_base_right").field_3654 = (float) Math.toRadians(mandibleAngle);
            worm.method_32008().method_32086("head").method_32086("mandible_base_bottom").field_3654 = (float) Math.toRadians(mandibleAngle);
            this.method_23199(worm, texture, matrixStack, vertexConsumers, light, entity, 1, 1, 1);
        }

    }
}
