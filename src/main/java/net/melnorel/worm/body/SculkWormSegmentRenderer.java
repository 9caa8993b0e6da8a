/*
 * Draws segments with the segment model, shrinking each one by its position in the chain and
 * choosing its texture from the synced skin type. A feature layer draws the model again with a
 * matching glow texture whose alpha is the segment's sculk brightness, so the glow vanishes while
 * the sculk is inactive.
 */
package net.melnorel.worm.body;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormRenderers;

@Environment(EnvType.CLIENT)
public class SculkWormSegmentRenderer extends class_927<SculkWormSegmentEntity, SculkWormSegmentModel>{

    public SculkWormSegmentRenderer(class_5617.class_5618 context) {
        // The last argument is the shadow radius, 0.5.
        super(context, new SculkWormSegmentModel(context.method_32167(SculkWormRenderers.MELNOREL_BODY)), 0.5F);
        this.method_4046(new GlowingSculkFeature(this));
    }

    @Override
    protected void method_4042(SculkWormSegmentEntity entity, class_4587 matrices, float amount) {
        // Scale starts at 1.15 and drops by 0.04 per segment index, e.g. segment 5 is drawn at
        // 1.15 − 0.2 = 0.95.
        float adjusted = 1.15f;
        for (int i = 0; i < entity.getSegmentNum(); i++)
            adjusted = (float) (adjusted - 0.04);
        matrices.method_22905(adjusted, adjusted, adjusted);
    }

    @Override
    public class_2960 method_3931(SculkWormSegmentEntity entity) {
        return getCorrespondingTexture(entity);
    }

    private class_2960 getCorrespondingTexture(SculkWormSegmentEntity entity){
        // Skin type 2 resolves to melnorel:textures/worm/body/melnorel_body_2.png.
        String path = "textures/worm/body/melnorel_body_";
        path += entity.getSkinType();
        path += ".png";
        return class_2960.method_43902("melnorel", path);
    }

    @Environment(EnvType.CLIENT)
     static class GlowingSculkFeature extends class_4606<SculkWormSegmentEntity, SculkWormSegmentModel> {
        /**
         * Render layer and texture from the latest render call; both are null until the first
         * call.
         */
        private class_1921 glow = null;
        private class_2960 path = null;

        public GlowingSculkFeature(class_3883<SculkWormSegmentEntity, SculkWormSegmentModel> context) {
            super(context);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SculkWormSegmentEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            // The render layer is taken from each segment's own skin type on every call.
            this.path = getCorrespondingTexture(entity);
            this.glow = class_1921.method_23689(path);
            // Segments in their first tick are skipped; the glow is tinted 0, 0.85, 1 with light
            // value Utils.GLOW and alpha taken from the tracked brightness.
            if (entity.field_6012 >= 1) {
                class_4588 vertexConsumer = vertexConsumers.getBuffer(this.glow);
                this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0.0f, 0.85F, 1F, entity.getSculkBrightness());
            }
        }

        private class_2960 getCorrespondingTexture(SculkWormSegmentEntity entity){
            String path = "textures/worm/body/on/melnorel_body_";
            path += entity.getSkinType();
            // Skin type 2 resolves to melnorel:textures/worm/body/on/melnorel_body_2_a.png.
            path += "_a.png";
            return class_2960.method_43902("melnorel", path);
        }

        public class_1921 method_23193() {
            // Returns the layer cached by the latest render call, or null before the first one.
            return this.glow;
        }
    }

}
