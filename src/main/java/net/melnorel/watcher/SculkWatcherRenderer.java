/*
 * Renders the watcher with SculkWatcherModel and lifts it by one unit before drawing. It picks a
 * base texture from the entity's frame number and excited flag. While the entity is active,
 * focusing or blipped, block light is forced to 12. GlowingSculkFeature draws the model twice more
 * at a constant light value: once with a glow texture whose alpha follows the eye glow brightness,
 * and once with a pupil texture that is fully on or off. A SculkWormSummonFeatureRenderer layer is
 * also attached.
 */
package net.melnorel.watcher;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.melnorel.registries.SculkWormRenderers;
import net.melnorel.watcher.summon.SculkWormSummonFeatureRenderer;

@Environment(EnvType.CLIENT)
public class SculkWatcherRenderer extends class_927<SculkWatcherEntity, SculkWatcherModel> {
    public SculkWatcherRenderer(class_5617.class_5618 context) {
        // The model is built from the layer registered as SCULK_WATCHER in SculkWormRenderers.
        super(context, new SculkWatcherModel(context.method_32167(SculkWormRenderers.SCULK_WATCHER)), 0.5F);
        this.method_4046(new GlowingSculkFeature(this));
        this.method_4046(new SculkWormSummonFeatureRenderer<>(this, context));
    }

    @Override
    protected void method_4042(SculkWatcherEntity entity, class_4587 matrices, float amount) {
        // Moves the matrices up 1.0 on y each time this hook runs for an entity.
        matrices.method_46416(0.0F, 1.0F, 0.0F);
    }

    @Override
    protected int method_24087(SculkWatcherEntity entity, class_2338 pos) {
        // Any one of the three states overrides the block light with 12; otherwise the parent's
        // value is kept.
        if (entity.sculkActive() || entity.isFocusing() || entity.blipped()) {
            return 12;
        }

        return super.method_24087(entity, pos);
    }

    @Override
    public class_2960 method_3931(SculkWatcherEntity entity) {
        // For example, frame 2 while excited gives textures/watcher/on/sculk_watcher_2_a.png, and
        // frame 2 otherwise gives textures/watcher/sculk_watcher_2.png.
        return class_2960.method_43902("melnorel", "textures/watcher/" + (entity.isExcited() ? "on/" : "") + "sculk_watcher_" + entity.getFrame() + (entity.isExcited() ? "_a" : "") + ".png");
    }

    @Environment(EnvType.CLIENT)
    static class GlowingSculkFeature extends class_4606<SculkWatcherEntity, SculkWatcherModel> {

        public GlowingSculkFeature(class_3883<SculkWatcherEntity, SculkWatcherModel> featureRendererContext) {
            super(featureRendererContext);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SculkWatcherEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            class_1921 glow = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/watcher/sculk_watcher_" + getTextureForWatcher(entity) + ".png"));
            class_4588 vertexConsumer = vertexConsumers.getBuffer(glow);
            // Alpha is the previous brightness plus the change times tickDelta. For example,
            // previous 0.2, current 0.6 and tickDelta 0.5 give 0.4. Unless the entity is observing
            // or animating, alpha is 0.
            this.method_17165().method_2828(matrices, vertexConsumer, 15728880, class_4608.field_21444, 1.0F, 1.0F, 1.0F, (entity.isObserving() || entity.isAnimating()
                    ? entity.getPrevEyeGlowBrightness() + (entity.getEyeGlowBrightness() - entity.getPrevEyeGlowBrightness()) * tickDelta : 0.0F));

            class_1921 eye = class_1921.method_23689(class_2960.method_43902("melnorel", "textures/watcher/sculk_watcher_pupil.png"));
            class_4588 vertexConsumer2 = vertexConsumers.getBuffer(eye);
            // The pupil is drawn at alpha 1 only while the entity is observing and its eye type is
            // not ANGRY; otherwise its alpha is 0.
            this.method_17165().method_2828(matrices, vertexConsumer2, 15728880, class_4608.field_21444, 1.0F, 1.0F, 1.0F, entity.getEyeType() != SculkWatcherEntity.EyeType.ANGRY && entity.isObserving() ? 1.0F : 0.0F);
        }

        public class_1921 method_23193() {
            return null;
        }

        private String getTextureForWatcher(SculkWatcherEntity entity) {
            // HEART maps to "heart" and any type other than HEART or ANGRY maps to "glow". ANGRY
            // picks by eye frame: 0 to 2 give glow_mad1, 3 to 5 give glow_mad2, and 6 or more give
            // glow_mad3. For example, eye frame 4 gives glow_mad2.
            return entity.getEyeType() == SculkWatcherEntity.EyeType.HEART ? "heart" : entity.getEyeType() == SculkWatcherEntity.EyeType.ANGRY ? (entity.getEyeFrame() < 3
                    ? "glow_mad1" : entity.getEyeFrame() < 6 ? "glow_mad2" : "glow_mad3") : "glow";

        }
    }
}
