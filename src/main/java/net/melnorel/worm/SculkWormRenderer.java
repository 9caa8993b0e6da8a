/*
 * Renders the worm with a model baked from the MELNOREL_HEAD layer, a uniform 1.13 scale and a
 * fixed head texture. A feature then draws the model twice more in two glowing layers, whose alpha
 * follows the entity's heart and sculk brightness.
 */
package net.melnorel.worm;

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
public class SculkWormRenderer extends class_927<SculkWormEntity,SculkWormModel> {

	/**
	 * The 0.5 argument is the shadow radius passed to the mob renderer base class.
	 */
	public SculkWormRenderer(class_5617.class_5618 context) {
		super(context, new SculkWormModel(context.method_32167(SculkWormRenderers.MELNOREL_HEAD)), 0.5F);
		method_4046(new GlowingSculkFeature(this));
	}
	/**
	 * Scales all three axes by 1.13 before the model draws, so a model length of 10 renders as
	 * 11.3.
	 */
	@Override
	protected void method_4042(SculkWormEntity worm, class_4587 matrixStack, float f) {
		float s = 1.13f;
		matrixStack.method_22905(s,s,s);
	}

	@Override
	public class_2960 method_3931(SculkWormEntity entity) {
		return class_2960.method_43902("melnorel","textures/worm/melnorel_head.png");
	}

	@Environment(EnvType.CLIENT)
	static class GlowingSculkFeature extends class_4606<SculkWormEntity,SculkWormModel> {

		public class_1921 heart = class_1921.method_23689(class_2960.method_43902("melnorel","textures/worm/melnorel_heart.png"));
		public class_1921 sculk = class_1921.method_23689(class_2960.method_43902("melnorel","textures/worm/melnorel_head_a.png"));

		public GlowingSculkFeature(class_3883<SculkWormEntity, SculkWormModel> featureRendererContext) {
			super(featureRendererContext);

		}

		/**
		 * Draws the same model twice with no overlay tint: first in white with the heart texture,
		 * then with the sculk texture.
		 */
		@Override
		public void method_4199(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, SculkWormEntity worm, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
			class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(heart);
			// Utils.GLOW is full block and sky light, so the layer ignores world lighting; the
			// worm's heart brightness is used as alpha to fade the layer in and out.
			this.method_17165().method_2828(matrixStack, vertexConsumer, Utils.GLOW, class_4608.field_21444, 1f, 1f, 1f,worm.getHeartBrightness());

			// The second pass tints red 0, green 0.85, blue 1 and uses the sculk brightness as
			// alpha, independent of the heart pass.
			class_4588 sculkVertexConsumer = vertexConsumerProvider.getBuffer(sculk);
			this.method_17165().method_2828(matrixStack, sculkVertexConsumer, Utils.GLOW, class_4608.field_21444, 0f, 0.85f, 1f,worm.getSculkBrightness());

		}

		/**
		 * Returns only the heart layer; method_4199 above is overridden and draws both layers
		 * itself.
		 */
		@Override
		public class_1921 method_23193() {
			return heart;
		}

	}



}
