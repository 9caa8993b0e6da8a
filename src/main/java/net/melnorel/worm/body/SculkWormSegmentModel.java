/*
 * Builds and animates the client-side model of a segment: a 16×16×22 body box with six flat growth
 * planes attached as children. getTexturedModelData fills the static ModelPartHelper definitions
 * and passes partList to TexturedModelDataCreator with a 128×128 texture size, and the constructor
 * looks up the baked parts by the same names. Each frame the body pitch follows the head pitch,
 * and its roll follows the entity's interpolated body roll.
 */
package net.melnorel.worm.body;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.melnorel.help.Utils;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class SculkWormSegmentModel extends class_5597<SculkWormSegmentEntity> {
	/**
	 * Only body is registered in partList; the growths pass null and reach the model through
	 * body.addChild, so they are built as its children.
	 */
	public static ArrayList<ModelPartHelper> partList = new ArrayList<>();
	public static ModelPartHelper body = new ModelPartHelper(partList, "body", 10, 20);
	public static ModelPartHelper growth_top_1 = new ModelPartHelper(null, "growthTop1", 0, 0);
	public static ModelPartHelper growth_top_2 = new ModelPartHelper(null, "growthTop2", 0, 7);
	public static ModelPartHelper growth_right_1 = new ModelPartHelper(null, "growthRight1", 0, 20);
	public static ModelPartHelper growth_right_2 = new ModelPartHelper(null, "growthRight2", 0, 31);
	public static ModelPartHelper growth_left_1 = new ModelPartHelper(null, "growthLeft1", 0, 13);
	public static ModelPartHelper growth_left_2 = new ModelPartHelper(null, "growthLeft2", 0, 24);

	final class_630 bodyPart;
	final class_630 growthTop1Part;
	final class_630 growthTop2Part;
	final class_630 growthRight1Part;
	final class_630 growthRight2Part;
	final class_630 growthLeft1Part;
	final class_630 growthLeft2Part;

	public SculkWormSegmentModel(class_630 root) {
		// Child names must match the helper names, since each growth is looked up under body.
		this.bodyPart = root.method_32086("body");
		this.growthTop1Part = bodyPart.method_32086("growthTop1");
		this.growthTop2Part = bodyPart.method_32086("growthTop2");
		this.growthRight1Part = bodyPart.method_32086("growthRight1");
		this.growthRight2Part = bodyPart.method_32086("growthRight2");
		this.growthLeft1Part = bodyPart.method_32086("growthLeft1");
		this.growthLeft2Part = bodyPart.method_32086("growthLeft2");
	}

	/**
	 * Pivots are in model units and angles in radians; the growths have zero depth, e.g.
	 * growth_top_1 is a 5×7 plane reaching 7 units toward negative y from its pivot.
	 */
	private static void setupModelPartHelpers(){
		/* growth_left_1 */
		growth_left_1.setPivot(8, 2.7f, -4.2f);
		growth_left_1.addCuboidGlobalUV(0, 0, 0.3f, 6, 7, 0, 0);
		growth_left_1.setRotateAngle(-0.13665928f, 0, -1.6390387f);

		/* growth_left_2 */
		growth_left_2.setPivot(7.6f, -1, 7.6f);
		growth_left_2.addCuboidGlobalUV(0, 0, 0, 6, 7, 0, 0);
		growth_left_2.setRotateAngle(0.68294734f, 0.13665928f, -1.548107f);

		/* body */
		body.setPivot(0.0F, 16.0F, 0.0F);
		body.addCuboidGlobalUV(-8, -8f, -11, 16, 16, 22, 0);

		/* growth_top_1 */
		growth_top_1.setPivot(2.8f, -8.0f, -5.4f);
		growth_top_1.addCuboidGlobalUV(0, -7, 0, 5, 7, 0, 0);
		growth_top_1.setRotateAngle(0.4098033f, -0.7740535f, 0);

		/* growth_right_1 */
		growth_right_1.setPivot(-7.6f, -0.5f, -7.1f);
		growth_right_1.addCuboidGlobalUV(0,0,0,6,4,0,0);
		growth_right_1.setRotateAngle(-0.13665928f,0.5462881f,3.1415927f);

		/* growth_right_2 */
		growth_right_2.setPivot(-7.9f, 0.7f, 5.6f);
		growth_right_2.addCuboidGlobalUV(0,0,0,6,6,0,0);
		growth_right_2.setRotateAngle(0.63739425f,0.22759093f,1.3658947f);

		/* growth_top_2 */
		growth_top_2.setPivot(-5.7f, -7.9f, -7.9f + 15.8f);
		growth_top_2.addCuboidGlobalUV(0, -6, 0, 5, 6, 0, 0);
		growth_top_2.setRotateAngle(-0.4553564f, 0.5462881f, 0);

		body.addChild(growth_left_1);
		body.addChild(growth_left_2);
		body.addChild(growth_top_1);
		body.addChild(growth_right_1);
		body.addChild(growth_right_2);
		body.addChild(growth_top_2);

	}
	
	@SuppressWarnings("all")
	public static class_5607 getTexturedModelData() {
		// The helpers are filled on each call, just before the model data is built.
		setupModelPartHelpers();
		return new TexturedModelDataCreator(partList, 128, 128).getTMD();
	}
	
	public class_630 method_32008() {
		return this.bodyPart;
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
		// Rendering the body part also draws its attached growths.
		method_32008().method_22699(matrices, vertices, light, overlay, r, g, b, a);
	}

	@Override
	public void method_2819(SculkWormSegmentEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Pitch arrives in degrees and is converted to radians.
		this.bodyPart.field_3654 = headPitch * (float) (Math.PI / 180.0);
	}

	@Override
	public void method_2816(SculkWormSegmentEntity entity, float limbAngle, float limbDistance, float tickDelta) {
		// Roll is interpolated in degrees between the previous and current tick values by
		// tickDelta before conversion, so the swing animates smoothly between ticks.
		this.bodyPart.field_3674 = (float) Math.toRadians(Utils.lerpAngleAroundDegrees(entity.getPrevBodyRoll(), entity.getBodyRoll(), tickDelta));
	}

}
