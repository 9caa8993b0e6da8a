/*
 * Describes the worm's model as a tree of ModelPartHelper statics (base, head, core, growths and
 * four three-segment mandibles), turns that tree into model data, and animates the built parts.
 * getTexturedModelData runs the helper setup, then hands partList to TexturedModelDataCreator with
 * 128 by 128. The constructor fetches base, head and the four mandible bases by name from the
 * built tree. During rendering, method_2819 turns the base from head yaw and pitch, method_2816
 * drives the mandibles and head roll, and method_2828 draws everything from the base.
 */
package net.melnorel.worm;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class SculkWormModel extends class_5597<SculkWormEntity> {

	/**
	 * Only base passes this list to its helper. Every other helper gets null and joins the tree
	 * solely through an addChild call in setupModelPartHelpers.
	 */
	public static ArrayList<ModelPartHelper> partList = new ArrayList<>();

	public static ModelPartHelper base = new ModelPartHelper(partList,"base", 52, 92);
	public static ModelPartHelper head = new ModelPartHelper(null,"head", 25, 34);
	public static ModelPartHelper core = new ModelPartHelper(null,"core", 35, 68);
	/**
	 * These name strings must match the constructor's lookups: "mandible_base_top" is fetched as a
	 * child of "head", which is itself a child of "base".
	 */
	public static ModelPartHelper mandible_base_top = new ModelPartHelper(null,"mandible_base_top", 50, 17);
	public static ModelPartHelper mandible_mid_top = new ModelPartHelper(null,"mandible_mid_top", 53, 7);
	public static ModelPartHelper mandible_tip_top = new ModelPartHelper(null,"mandible_tip_top", 55, 1);
	public static ModelPartHelper mandible_base_right = new ModelPartHelper(null,"mandible_base_right", 50, 17);
	public static ModelPartHelper mandible_mid_right = new ModelPartHelper(null,"mandible_mid_right", 53, 7);
	public static ModelPartHelper mandible_tip_right = new ModelPartHelper(null,"mandible_tip_right", 55, 1);
	public static ModelPartHelper mandible_base_left = new ModelPartHelper(null,"mandible_base_left", 50, 17);
	public static ModelPartHelper mandible_mid_left = new ModelPartHelper(null,"mandible_mid_left", 53, 7);
	public static ModelPartHelper mandible_tip_left = new ModelPartHelper(null,"mandible_tip_left", 55, 1);
	public static ModelPartHelper mandible_base_bottom = new ModelPartHelper(null,"mandible_base_bottom", 50, 17);
	public static ModelPartHelper mandible_mid_bottom = new ModelPartHelper(null,"mandible_mid_bottom", 53, 7);
	public static ModelPartHelper mandible_tip_bottom = new ModelPartHelper(null,"mandible_tip_bottom", 55, 1);
	public static ModelPartHelper growth_top = new ModelPartHelper(null,"growthTop", 0, 12);
	public static ModelPartHelper growth_left = new ModelPartHelper(null,"growthLeft", 0, 0);
	public static ModelPartHelper growth_right = new ModelPartHelper(null,"growthRight", 0, 6);

	private final class_630 base_part;
	private final class_630 head_part;
	private final class_630 mandible_base_left_part;
	private final class_630 mandible_base_right_part;
	private final class_630 mandible_base_bottom_part;
	private final class_630 mandible_base_top_part;

	/**
	 * Lookups follow the tree linked in setupModelPartHelpers, from root to base to head to each
	 * mandible base, so renaming or re-parenting a part there breaks this chain.
	 */
	public SculkWormModel(class_630 root) {
		this.base_part = root.method_32086("base");
		this.head_part = base_part.method_32086("head");
		this.mandible_base_top_part =  head_part.method_32086("mandible_base_top");
		this.mandible_base_left_part =  head_part.method_32086("mandible_base_left");
		this.mandible_base_right_part =  head_part.method_32086("mandible_base_right");
		this.mandible_base_bottom_part =  head_part.method_32086("mandible_base_bottom");
	}

	/**
	 * Mutates the shared static helpers, setting pivots, cuboids and rotations first and adding
	 * all parent links at the end.
	 */
	private static void setupModelPartHelpers(){
		mandible_tip_top.setPivot(0.5f,6.9f,-0.5f);
		mandible_tip_top.addCuboidGlobalUV(0,0,0,2,4,2,0);
		// All four mid segments share this pivot and rotation, and all four tips share pivot (0.5,
		// 6.9, -0.5), so the mandibles are identical until their bases place them.
		mandible_mid_top.setPivot(0.5f,-9.5f,4.7f);
		mandible_mid_top.addCuboidGlobalUV(0,0,-1,3,7,3,0);
		mandible_mid_top.setRotateAngle(-1.8668041f,0,0);
		// The four mandible bases share a cuboid, a z pivot of -13.6 and an x rotation of
		// 0.59184116. They differ in z rotation (top 0, left π/2, right -π/2, bottom π) and in
		// mirrored pivots, such as top (-2, -4.2) against bottom (2, 4.2), which spaces them
		// evenly around the head.
		mandible_base_left.setPivot(4.1f,-2,-13.6f);
		mandible_base_left.addCuboidGlobalUV(0,-9,0,4,12,5,0);
		mandible_base_left.setRotateAngle(0.59184116f,0,1.5707964f);
		mandible_mid_right.setPivot(0.5f,-9.5f,4.7f);
		mandible_mid_right.addCuboidGlobalUV(0,0,-1,3,7,3,0);
		mandible_mid_right.setRotateAngle(-1.8668041f,0,0);
		growth_top.setPivot(2.3f,-7.8f,-1.6f);
		growth_top.addCuboidGlobalUV(0,-8,0,5,8,0,0);
		growth_top.setRotateAngle(-0.22759093f,0.4098033f,0);
		base.setPivot(0,16,9);
		base.addCuboidGlobalUV(-3,-3,0,6,6,1,0);
		mandible_mid_bottom.setPivot(0.5f,-9.5f,4.7f);
		mandible_mid_bottom.addCuboidGlobalUV(0,0,-1,3,7,3,0);
		mandible_mid_bottom.setRotateAngle(-1.8668041f,0,0);
		mandible_mid_left.setPivot(0.5f,-9.5f,4.7f);
		mandible_mid_left.addCuboidGlobalUV(0,0,-1,3,7,3,0);
		mandible_mid_left.setRotateAngle(-1.8668041f,0,0);
		head.setPivot(0,0,0);
		head.addCuboidGlobalUV(-8,-8,-18,16,16,18,0);
		growth_left.setPivot(5.7f,9.2f,2.2f);
		growth_left.addCuboidGlobalUV(0,-6.2f,0,5,6,0,0);
		growth_left.setRotateAngle(-0.27314404f,0.8651597f,1.2747885f);
		mandible_tip_left.setPivot(0.5f,6.9f,-0.5f);
		mandible_tip_left.addCuboidGlobalUV(0,0,0,2,4,2,0);
		mandible_tip_right.setPivot(0.5f,6.9f,-0.5f);
		mandible_tip_right.addCuboidGlobalUV(0,0,0,2,4,2,0);
		mandible_tip_bottom.setPivot(0.5f,6.9f,-0.5f);
		mandible_tip_bottom.addCuboidGlobalUV(0,0,0,2,4,2,0);
		core.setPivot(0,0,-17);
		core.addCuboidGlobalUV(-6,-6,0,12,12,12,0);
		mandible_base_right.setPivot(-4.1f,2.0f,-13.6f);
		mandible_base_right.addCuboidGlobalUV(0,-9,0,4,12,5,0);
		mandible_base_right.setRotateAngle(0.59184116f,0,-1.5707964f);
		mandible_base_top.setPivot(-2.0f,-4.2f,-13.6f);
		mandible_base_top.addCuboidGlobalUV(0,-9,0,4,12,5,0);
		mandible_base_top.setRotateAngle(0.59184116f,0,0);
		growth_right.setPivot(-6.9f,9.2f,-7.2f);
		growth_right.addCuboidGlobalUV(-6,0,0,6,6,0,0);
		growth_right.setRotateAngle(0.8196066f,-0.5462881f,-0.22759093f);
		mandible_base_bottom.setPivot(2.0f,4.2f,-13.6f);
		mandible_base_bottom.addCuboidGlobalUV(0,-9,0,4,12,5,0);
		mandible_base_bottom.setRotateAngle(0.59184116f,0,3.1415927f);
		// Resulting hierarchy: base holds head; head holds core, growth_top and the four mandible
		// bases; each base holds its mid and each mid holds its tip; growth_top holds growth_left
		// and growth_right.
		mandible_mid_top.addChild(mandible_tip_top);
		mandible_base_top.addChild(mandible_mid_top);
		head.addChild(mandible_base_left);
		mandible_base_right.addChild(mandible_mid_right);
		head.addChild(growth_top);
		mandible_base_bottom.addChild(mandible_mid_bottom);
		mandible_base_left.addChild(mandible_mid_left);
		base.addChild(head);
		growth_top.addChild(growth_left);
		mandible_mid_left.addChild(mandible_tip_left);
		mandible_mid_right.addChild(mandible_tip_right);
		mandible_mid_bottom.addChild(mandible_tip_bottom);
		head.addChild(core);
		head.addChild(mandible_base_right);
		head.addChild(mandible_base_top);
		growth_top.addChild(growth_right);
		head.addChild(mandible_base_bottom);

	}


	/**
	 * Runs the setup before building so that partList's base already carries its linked subtree.
	 */
	public static class_5607 getTexturedModelData() {
		setupModelPartHelpers();


		return new TexturedModelDataCreator(partList, 128, 128).getTMD();
	}

	@Override
	public class_630 method_32008() {
		return base_part;
	}
	/**
	 * Renders the whole tree from the base part, passing light, overlay and color through
	 * unchanged.
	 */
	@Override
	public void method_2828(class_4587 matrixStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		method_32008().method_22699(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Degrees become radians, and only yaw is halved: headYaw 60 gives 60 × π/180 / 2 ≈ 0.524,
	 * while headPitch 60 gives ≈ 1.047.
	 */
	@Override
	public void method_2819(SculkWormEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		this.base_part.field_3675 = headYaw * ((float)Math.PI / 180F) / 2;
		this.base_part.field_3654 = headPitch * ((float)Math.PI / 180F);

	}
	/**
	 * One pitch in degrees, sampled at tickDelta, goes to all four mandible bases so they move
	 * together; 90 degrees becomes ≈ 1.571 radians on each. Head roll is read separately and
	 * converted the same way.
	 */
	@Override
	public void method_2816(SculkWormEntity entity, float limbAngle, float limbDistance, float tickDelta) {
		float mandiblePitch =  entity.getMandiblePitch(tickDelta);
		mandible_base_top_part.field_3654 = (float) Math.toRadians(mandiblePitch);
		mandible_base_left_part.field_3654 = (float) Math.toRadians(mandiblePitch);
		mandible_base_right_part.field_3654 = (float) Math.toRadians(mandiblePitch);
		mandible_base_bottom_part.field_3654 =(float) Math.toRadians(mandiblePitch);
		this.head_part.field_3674 = (float) Math.toRadians(entity.getHeadRoll(tickDelta));

	}
}
