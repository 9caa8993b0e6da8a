/*
 * Builds a one-cube crown model. The static ModelPartHelper `crown` is given one pivot and one
 * cuboid, then reaches TexturedModelDataCreator through partList. Each instance takes the "crown"
 * child of the root part it receives and draws only that part.
 */
package net.melnorel.infected.skeleton;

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
public class InfectedSkeletonCrownModel<T extends class_1297> extends class_583<T> {
    /**
     * Shared by every instance; the static initializer builds `crown` against this list, and
     * getTexturedModelData hands the same list to TexturedModelDataCreator.
     */
    public static ArrayList<ModelPartHelper> partList = new ArrayList();
    public static ModelPartHelper crown;
    public final class_630 crownPart;

    public InfectedSkeletonCrownModel(class_630 root) {
        // The child name is the same "crown" given to the static helper, which ties this instance
        // to the part that getTexturedModelData describes.
        this.crownPart = root.method_32086("crown");
    }

    private static void setupModelPartHelpers() {
        crown.cubes.clear();
        crown.setPivot(0.0F, -8.0F, 0.0F);
        crown.addCuboid(0, 0, -4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
    }

    public static class_5607 getTexturedModelData() {
        // Each call re-applies pivot and cuboid to the shared static helper, its old cuboid cleared
        // first.
        setupModelPartHelpers();
        return (new TexturedModelDataCreator(partList, 32, 16)).getTMD();
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Only crownPart is passed on, and the light, overlay and colour arguments reach it
        // unchanged.
        this.crownPart.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }

    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public void method_2816(class_1297 entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    static {
        crown = new ModelPartHelper(partList, "crown");
    }
}
