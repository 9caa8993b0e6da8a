/*
 * Renders chaotic endermen with the standard enderman texture and a model from layer field_27560.
 * Two feature layers are added: blue glowing eyes and the carried block. Each render first copies
 * the carried block and the method_7028 flag into the model, then delegates. The same flag sets
 * the strength of a random sideways jitter, and the block layer places the block through a fixed
 * chain of transforms.
 */
package net.melnorel.infected.enderman;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_566;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_927;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.enderman.ChaoticEndermanEntity;

@Environment(EnvType.CLIENT)
public class ChaoticEndermanRenderer extends class_927<ChaoticEndermanEntity, ChaoticEndermanModel> {
	public ChaoticEndermanRenderer(class_5617.class_5618 context) {
		super(context, new ChaoticEndermanModel(context.method_32167(class_5602.field_27560)), 0.5F);
		this.method_4046(new GlowingEyesFeature(this));
		this.method_4046(new ChaoticEndermanRenderer.ChaoticEndermanBlockFeatureRenderer(this, context.method_43337()));
	}

	@Override
	public void method_4072(ChaoticEndermanEntity endermanEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
		class_2680 blockState = endermanEntity.method_7027();
		class_566<ChaoticEndermanEntity> endermanEntityModel = this.method_4038();
		// These are set before the super call so the parent's render sees this frame's values.
		// field_3371 is true exactly when a block is carried.
		endermanEntityModel.field_3371 = blockState != null;
		endermanEntityModel.field_3370 = endermanEntity.method_7028();
		super.method_4072(endermanEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
	}

	@Override
	public class_243 method_23169(ChaoticEndermanEntity endermanEntity, float tickDelta) {
		// The flag raises the amplitude from 0.02 to 0.06. X and Z are each a fresh random sample
		// times that amplitude: a sample of 1.5 gives 0.09 with the flag and 0.03 without. Y stays
		// 0.
		double amplitude = endermanEntity.method_7028() ? 0.06 : 0.02;
		return new class_243(endermanEntity.method_6051().method_43059() * amplitude, 0.0, endermanEntity.method_6051().method_43059() * amplitude);
	}

	@Override
	public class_2960 method_3931(ChaoticEndermanEntity chaoticEndermanEntity) {
		return class_2960.method_43902("minecraft", "textures/entity/enderman/enderman.png");
	}

	@Environment(EnvType.CLIENT)
	static class GlowingEyesFeature extends class_4606<ChaoticEndermanEntity, ChaoticEndermanModel> {
		/**
		 * Built once per feature instance and also returned by method_23193, so both use the same
		 * layer.
		 */
		public class_1921 eyes = class_1921.method_23689(class_2960.method_43902("minecraft", "textures/entity/enderman/enderman_eyes.png"));

		public GlowingEyesFeature(class_3883<ChaoticEndermanEntity, ChaoticEndermanModel> featureRendererContext) {
			super(featureRendererContext);
		}

		@Override
		public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, ChaoticEndermanEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
			class_4588 vertexConsumer = vertexConsumers.getBuffer(this.eyes);
			// Eyes use GLOW as light so they glow regardless of surroundings, tinted blue (0,
			// 0.6, 1).
			this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0.0f, 0.6f, 1.0f, 1.0f);
		}

		@Override
		public class_1921 method_23193() {
			return this.eyes;
		}
	}

	@Environment(EnvType.CLIENT)
	public class ChaoticEndermanBlockFeatureRenderer extends class_3887<ChaoticEndermanEntity, ChaoticEndermanModel> {
		private final class_776 blockRenderManager;

		public ChaoticEndermanBlockFeatureRenderer(class_3883<ChaoticEndermanEntity, ChaoticEndermanModel> context, class_776 blockRenderManager) {
			super(context);
			this.blockRenderManager = blockRenderManager;
		}

		@Override
		public void method_4199(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, ChaoticEndermanEntity endermanEntity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
			class_2680 blockState = endermanEntity.method_7027();
			// A null state means nothing is carried, so nothing is drawn.
			if (blockState != null) {
				// Pushed here and popped after the block is drawn, so the translations, rotations
				// and scale below affect only the block.
				matrixStack.method_22903();
				matrixStack.method_22904(0.0, 0.6875, -0.75);
				// Order matters, because each step acts in the frame left by the ones before it.
				// The second translation is measured in the rotated frame, and the final 90 degree
				// turn comes after the flip.
				matrixStack.method_22907(class_7833.field_40714.rotationDegrees(20.0F));
				matrixStack.method_22907(class_7833.field_40716.rotationDegrees(45.0F));
				matrixStack.method_22904(0.25, 0.1875, 0.25);
				// Negative X and Y scale flips the block, and 0.5 halves its size.
				matrixStack.method_22905(-0.5F, -0.5F, 0.5F);
				matrixStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
				// The block is drawn with the entity's light and the same field_21444 overlay the
				// eyes use.
				this.blockRenderManager.method_3353(blockState, matrixStack, vertexConsumerProvider, light, class_4608.field_21444);
				matrixStack.method_22909();
			}
		}
	}
}
