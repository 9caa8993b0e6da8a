/*
 * Draws sculk ears on infected creepers and draws nothing on any other entity. Each call places
 * the ears in the parent model's head transform and resets their fixed angles and offset. It then
 * copies the entity's ear yaw and renders the ears with the ears texture and a tint that depends
 * on whether the sculk is active. The ears model is built once, in the constructor, from the
 * INFECTED_CREEPER_EARS layer.
 */
package net.melnorel.infected.creeper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_562;
import net.minecraft.class_583;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.registries.SculkWormRenderers;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class InfectedCreeperFeatureRenderer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
	private final InfectedCreeperEarsModel<T> sculk;

	public InfectedCreeperFeatureRenderer(class_3883<T, M> context, class_5617.class_5618 parentContext) {
		super(context);
		this.sculk = new InfectedCreeperEarsModel<>(parentContext.method_32167(SculkWormRenderers.INFECTED_CREEPER_EARS));
	}

	@Override
	public void method_4199(class_4587 matrixStack, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		if (entity instanceof InfectedCreeperEntity) {
			class_2960 texture = class_2960.method_43902("melnorel", "textures/infection/creeper/ears.png");

			matrixStack.method_22905(1.0F, 1.0F, 1.0F);
			// follow the head part of the parent model
			((class_562) this.method_17165()).method_32008().method_32086("head").method_22703(matrixStack);

			// Opposite 10 degree angles tilt the ears apart. They are set on every call because
			// the same model instance is reused for each entity drawn.
			this.sculk.leftPart.field_3674 = (float) Math.toRadians(10.0);
			this.sculk.rightPart.field_3674 = (float) Math.toRadians(-10.0);
			this.sculk.leftPart.field_3656 = 1.0F;
			this.sculk.rightPart.field_3656 = 1.0F;

			// Both ears share the entity's ear yaw, which is given in degrees and converted here.
			this.sculk.leftPart.field_3675 = (float) Math.toRadians(((InfectedCreeperEntity) entity).getEarsYaw());
			this.sculk.rightPart.field_3675 = (float) Math.toRadians(((InfectedCreeperEntity) entity).getEarsYaw());
			
			matrixStack.method_22907(new Quaternionf().rotateXYZ(0.0F, 0.0F, 0.0F));
			matrixStack.method_22904(0.0, -0.35, 0.0);

			// Active sculk gives the tint (1, 1, 0.75). Inactive sculk gives (0, 0, 0), so the
			// ears render black.
			float brightness = ((InfectedCreeperEntity) entity).sculkActive() ? 1.0F : 0.0f;
			float blue = ((InfectedCreeperEntity) entity).sculkActive() ? 0.75F : 0.0f;

			// GLOW is passed as the light value in place of the world light, so the ears are
			// not darkened by it.
			method_23199(this.sculk, texture, matrixStack, vertexConsumers, Utils.GLOW, entity, brightness, brightness, blue);
		}
	}
}
