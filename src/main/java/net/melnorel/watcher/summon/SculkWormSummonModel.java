/*
 * Defines the worm head as a tree of ModelPartHelper objects held in static fields and turns it
 * into textured model data for a 128 by 128 texture. getTexturedModelData first runs
 * setupModelPartHelpers, which gives each helper a pivot, a cuboid and a rotation. That setup
 * links the helpers as base, then head, then four mandible bases, each with a mid and a tip part;
 * only after this is partList handed to TexturedModelDataCreator. The constructor works on the
 * baked result, finds parts by the same names and exposes the base part as the root. The animation
 * hooks are empty, because the renderer sets the mandible angles itself.
 */
package net.melnorel.watcher.summon;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_5597;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class SculkWormSummonModel<T extends class_1297> extends class_5597<T> {
    /**
     * Only base is built with this list; every other helper gets null and joins the tree solely
     * through addChild in setupModelPartHelpers, so a new part has to be linked there.
     */
    public static ArrayList<ModelPartHelper> partList  = new ArrayList<>();
    //Part
    public static ModelPartHelper base = new ModelPartHelper(partList, "base", 52, 92);
    //P1Part
    public static ModelPartHelper head = new ModelPartHelper(null, "head", 25, 34);
    //P2Part
    public static ModelPartHelper mandible_base_top = new ModelPartHelper(null, "mandible_base_top", 50, 17);
    //P3Part
    public static ModelPartHelper mandible_mid_top = new ModelPartHelper(null, "mandible_mid_top", 53, 7);
    //P4Part
    public static ModelPartHelper mandible_tip_top = new ModelPartHelper(null, "mandible_tip_top", 55, 1);
    //P2Part
    public static ModelPartHelper mandible_base_right = new ModelPartHelper(null, "mandible_base_right", 50, 17);
    //P3Part
    public static ModelPartHelper mandible_mid_right = new ModelPartHelper(null, "mandible_mid_right", 53, 7);
    //P4Part
    public static ModelPartHelper mandible_tip_right = new ModelPartHelper(null, "mandible_tip_right", 55, 1);
    //P2Part
    public static ModelPartHelper mandible_base_left = new ModelPartHelper(null, "mandible_base_left", 50, 17);
    //P3Part
    public static ModelPartHelper mandible_mid_left = new ModelPartHelper(null, "mandible_mid_left", 53, 7);
    //P4Part
    public static ModelPartHelper mandible_tip_left = new ModelPartHelper(null, "mandible_tip_left", 55, 1);
    //P2Part
    public static ModelPartHelper mandible_base_bottom = new ModelPartHelper(null, "mandible_base_bottom", 50, 17);
    //P3Part
    public static ModelPartHelper mandible_mid_bottom = new ModelPartHelper(null, "mandible_mid_bottom", 53, 7);
    //P4Part
    public static ModelPartHelper mandible_tip_bottom = new ModelPartHelper(null, "mandible_tip_bottom", 55, 1);
    private final class_630 base_part;
    private final class_630 head_part;
    private final class_630 mandible_base_left_part;
    private final class_630 mandible_base_right_part;
    private final class_630 mandible_base_bottom_part;
    private final class_630 mandible_base_top_part;
    /**
     * Each lookup descends from the previous part, so the baked root must hold a child named base,
     * with head under it and the four mandible bases under head, matching the names given to the
     * static helpers.
     */
    public SculkWormSummonModel(class_630 root) {
        this.base_part = root.method_32086("base");
        head_part = base_part.method_32086("head");
        mandible_base_top_part = head_part.method_32086("mandible_base_top");
        mandible_base_left_part = head_part.method_32086("mandible_base_left");
        mandible_base_right_part = head_part.method_32086("mandible_base_right");
        mandible_base_bottom_part = head_part.method_32086("mandible_base_bottom");
    }

    /**
     * Each call applies the pivots, cuboids and addChild links again to the same static helpers;
     * the children are attached only after every shape is set.
     */
    private static void setupModelPartHelpers() {
        mandible_tip_top.setPivot((float)0.5, (float)6.9, (float)-0.5);
        mandible_tip_top.addCuboidGlobalUV(0,0,0,2,4,2,0);
        mandible_mid_top.setPivot((float)0.5, (float)-9.5, (float)4.7);
        mandible_mid_top.addCuboidGlobalUV(0,0,-1,3,7,3,0);
        mandible_mid_top.setRotateAngle((float)-1.8668041, (float)0, (float)0);
        // The four mandible bases share pivot z -13.6, which lies inside the head box spanning z
        // -18 to 0. Their x,y pivots mirror through the head's centre: left (4.1, -2) against
        // right (-4.1, 2), and top (-2, -4.2) against bottom (2, 4.2).
        mandible_base_left.setPivot((float)4.1, (float)-2, (float)-13.6);
        mandible_base_left.addCuboidGlobalUV(0,-9,0,4,12,5,0);
        // The third angles place the bases a quarter turn apart around the head: 0 for top, pi/2
        // for left, -pi/2 for right and pi for bottom, while all four share 0.59184116 as the
        // first angle.
        mandible_base_left.setRotateAngle((float)0.59184116,(float)0.0,(float)1.5707964);
        mandible_mid_right.setPivot((float)0.5, (float)-9.5, (float)4.7);
        mandible_mid_right.addCuboidGlobalUV(0,0,-1,3,7,3,0);
        mandible_mid_right.setRotateAngle((float)-1.8668041, (float)0, (float)0);
        base.setPivot((float)0, (float)0, (float)0);
        base.addCuboidGlobalUV(-3,-3,0,6,6,1,0);
        // The base is a 6 by 6 by 1 plate, and its first angle of -pi/2 tips the whole tree, since
        // the head and every mandible hang below it.
        base.setRotateAngle((float)-1.5707964, (float)0, (float)0);
        mandible_mid_bottom.setPivot((float)0.5, (float)-9.5, (float)4.7);
        mandible_mid_bottom.addCuboidGlobalUV(0,0,-1,3,7,3,0);
        mandible_mid_bottom.setRotateAngle((float)-1.8668041,(float)0, (float)0);
        mandible_mid_left.setPivot((float)0.5, (float)-9.5, (float)4.7);
        mandible_mid_left.addCuboidGlobalUV(0,0,-1,3,7,3,0);
        mandible_mid_left.setRotateAngle((float)-1.8668041, (float)0, (float)0);
        head.setPivot((float)0, (float)0, (float)0);
        // The head box is 16 by 16 by 18, centred on x and y, and runs from z -18 to 0, away from
        // the base plate at z 0 to 1.
        head.addCuboidGlobalUV(-8,-8,-18,16,16,18,0);
        mandible_tip_left.setPivot((float)0.5, (float)6.9, (float)-0.5);
        mandible_tip_left.addCuboidGlobalUV(0,0,0,2,4,2,0);
        mandible_tip_right.setPivot((float)0.5, (float)6.9, (float)-0.5);
        mandible_tip_right.addCuboidGlobalUV(0,0,0,2,4,2,0);
        mandible_tip_bottom.setPivot((float)0.5, (float)6.9, (float)-0.5);
        mandible_tip_bottom.addCuboidGlobalUV(0,0,0,2,4,2,0);
        mandible_base_right.setPivot((float)-4.1, (float)2, (float)-13.6);
        mandible_base_right.addCuboidGlobalUV(0,-9,0,4,12,5,0);
        mandible_base_right.setRotateAngle((float)0.59184116, (float)0, (float)-1.5707964);
        mandible_base_top.setPivot((float)-2, (float)-4.2, (float)-13.6);
        mandible_base_top.addCuboidGlobalUV(0,-9,0,4,12,5,0);
        mandible_base_top.setRotateAngle((float)0.59184116, (float)0, (float)0);
        mandible_base_bottom.setPivot((float)2, (float)4.2, (float)-13.6);
        mandible_base_bottom.addCuboidGlobalUV(0,-9,0,4,12,5,0);
        mandible_base_bottom.setRotateAngle((float)0.59184116,(float) 0, (float)3.1415927);
        mandible_mid_top.addChild(mandible_tip_top);
        mandible_base_top.addChild(mandible_mid_top);
        head.addChild(mandible_base_left);
        mandible_base_right.addChild(mandible_mid_right);
        mandible_base_bottom.addChild(mandible_mid_bottom);
        mandible_base_left.addChild(mandible_mid_left);
        base.addChild(head);
        mandible_mid_left.addChild(mandible_tip_left);
        mandible_mid_right.addChild(mandible_tip_right);
        mandible_mid_bottom.addChild(mandible_tip_bottom);
        head.addChild(mandible_base_right);
        head.addChild(mandible_base_top);
        head.addChild(mandible_base_bottom);
    }
    public static class_5607 getTexturedModelData() {
        setupModelPartHelpers();
        return new TexturedModelDataCreator(partList, 128,128).getTMD();
    }

    /**
     * The renderer calls this and then looks up head by name, so it relies on the root being the
     * base part.
     */
    @Override
    public class_630 method_32008() {
        return base_part;
    }

    /**
     * Left empty: SculkWormSummonFeatureRenderer writes the mandible angles directly before each
     * draw.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public void method_2816(class_1297 entity, float limbAngle, float limbDistance, float tickDelta) {
    }

}
