/*
 * Adds a per-entity head roll to the parent model. After the parent's angle setup runs, the part
 * from method_2838 takes getClientHeadRollAddition, converted from degrees.
 */
package net.melnorel.infected.enderman;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_566;
import net.minecraft.class_630;
import net.melnorel.infected.entity.enderman.ChaoticEndermanEntity;

@Environment(EnvType.CLIENT)
public class ChaoticEndermanModel extends class_566<ChaoticEndermanEntity> {
	public ChaoticEndermanModel(class_630 modelPart) {
		super(modelPart);
	}

	@Override
	public void method_17087(ChaoticEndermanEntity endermanEntity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		super.method_17087(endermanEntity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
		// This is assigned after the super call, so it is the value the part holds when drawn.
		this.method_2838().field_3674 = (float) Math.toRadians(endermanEntity.getClientHeadRollAddition());
	}

	@Override
	public void method_17086(ChaoticEndermanEntity endermanEntity, float limbAngle, float limbDistance, float tickDelta) {
		super.method_17086(endermanEntity, limbAngle, limbDistance, tickDelta);
	}
}
