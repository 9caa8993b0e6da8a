/*
 * Client-side model for a single eye part. getTexturedModelData builds the shared layout from the
 * static helper list, and each instance takes the "eye" child from a baked root and offsets its
 * pivot by eye number. Before rendering, animateModel copies the interpolated angles of the
 * matching eye from a CrulkBlockEntity into the part.
 */
package net.melnorel.block.sculk.crulk;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5607;
import net.minecraft.class_5819;
import net.minecraft.class_630;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class CrulkEyesModel extends class_3879 {
    /**
     * Static and shared by every instance, and handed to TexturedModelDataCreator to build the
     * model data.
     */
    public static ArrayList<ModelPartHelper> partList = new ArrayList<>();
    private static ModelPartHelper eye = new ModelPartHelper(partList, "eye");
    public final class_630 eyePart;
    private final long id;

    public CrulkEyesModel(class_630 root, int num) {
        super(class_1921::method_23572);
        eyePart = root.method_32086("eye");
        id = class_5819.method_43047().method_43055();
        // each eye gets its own pivot offset
        switch (num) {
            case 1 -> {eyePart.field_3655 = 3; eyePart.field_3657 = -0.5f;}
            case 2 -> {eyePart.field_3657 = -2.5f; eyePart.field_3655 = -2f;}
            case 3 -> {eyePart.field_3657 = 1.5f; eyePart.field_3655 = -2f;}
        }
        // Stores the shifted pivot as the part's default transform, so the reset in animateModel
        // returns to this offset rather than to the baked one.
        eyePart.method_41918(eyePart.method_32084());
    }

    public static void setupModelhelpers() {
        eye.setPivot(0, 0,0);
        eye.addCuboid(0,0, -8, -16, 0, 16, 16, 0, 0, false);
    }

    public static class_5607 getTexturedModelData() {
        setupModelhelpers();
        return new TexturedModelDataCreator(partList, 32, 16).getTMD();
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        eyePart.method_22698(matrices, vertices, light, overlay);
    }

    public void animateModel(CrulkBlockEntity crulk, float delta, int num) {
        // The reset clears the angles from the previous frame before new ones are written.
        eyePart.method_41923();
        if (num == 3) eyePart.field_37938 = -1.0F;
        // While the block entity has no eye for this number, the part renders at its default
        // orientation.
        if (crulk.getEye(num) != null) {
            // Eye angles are kept in degrees, while model part rotations take radians.
            eyePart.field_3654 = (float) Math.toRadians(crulk.getEye(num).getPitch(delta));
            eyePart.field_3675 = (float) Math.toRadians(crulk.getEye(num).getYaw(delta));
            eyePart.field_3674 = (float) Math.toRadians(crulk.getEye(num).getRoll(delta));
        }
    }
}
