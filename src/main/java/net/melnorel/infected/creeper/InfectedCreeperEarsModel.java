/*
 * Defines a two-part ear model. The static setup fills the shared helpers with one flat cuboid per
 * ear, pivoted 4 units either side of centre. getTexturedModelData turns their list into model
 * data on a 64 by 32 texture. The constructor takes a root built from that data and looks the ears
 * up by name. Rendering draws both ears, and the animation hooks leave the angles to the caller.
 */
package net.melnorel.infected.creeper;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5607;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class InfectedCreeperEarsModel<T extends class_1297> extends class_583<T> {
	/**
	 * Both helpers get this list along with their name, and the same list is later handed to
	 * TexturedModelDataCreator.
	 */
	public static ArrayList<ModelPartHelper> partList = new ArrayList<>();
	public static ModelPartHelper left = new ModelPartHelper(partList, "left");
	public static ModelPartHelper right = new ModelPartHelper(partList, "right");

	public final class_630 leftPart;
	public final class_630 rightPart;

	public InfectedCreeperEarsModel(class_630 root) {
		// These names must match the helper names, because the root comes from the data built from
		// partList.
		this.leftPart = root.method_32086("left");
		this.rightPart = root.method_32086("right");
	}

	/**
	 * Helpers are static, so each call fills the same two helpers again; their cuboids are
	 * cleared first.
	 */
	private static void setupModelPartHelpers() {
		left.cubes.clear();
		right.cubes.clear();
		left.setPivot(4.0F, 0.0F, 0.0F);
		left.addCuboid(50, 0, -1.0F, -7.0F, 0.0F, 5.0F, 7.0F, 0.0F, 0.0F);

		right.setPivot(-4.0F, 0.0F, 0.0F);
		// This mirrors the left ear, taking the values as origin then size. A pivot of -4 with
		// origin -4 and width 5 spans x -8 to -3, the reflection of the left ear's 3 to 8. Both
		// ears have zero depth, so each is a flat plane.
		right.addCuboid(40, 0, -4.0F, -7.0F, 0.0F, 5.0F, 7.0F, 0.0F, 0.0F);
	}

	public static class_5607 getTexturedModelData() {
		// Setup runs again on every call, but the clears at its start keep the ears from holding
		// duplicate cuboids.
		setupModelPartHelpers();

		return new TexturedModelDataCreator(partList, 64, 32).getTMD();
	}

	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		// Only these two parts are drawn, each with the caller's light, overlay and colour.
		this.leftPart.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
		this.rightPart.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}

	public void method_2816(class_1297 entity, float limbAngle, float limbDistance, float tickDelta) {
	}
}
