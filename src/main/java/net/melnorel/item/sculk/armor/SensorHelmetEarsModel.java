/*
 * Client-only model for the two ear cuboids that SensorHelmetFeatureRenderer draws.
 * getTexturedModelData fills the static ModelPartHelper entries with pivots and cuboids, then
 * hands partList to TexturedModelDataCreator for a 32 by 32 texture. The constructor later looks
 * up the baked children by the same "leftEar" and "rightEar" names, so those strings must match.
 * The model does no posing of its own; the renderer positions it.
 */
package net.melnorel.item.sculk.armor;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_3882;
import net.minecraft.class_3884;
import net.minecraft.class_5597;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.melnorel.model_helper.ModelPartHelper;
import net.melnorel.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class SensorHelmetEarsModel<T extends class_1297> extends class_5597<T> implements class_3882, class_3884 {
    public final class_630 leftEarPart;
    public final class_630 rightEarPart;
    public final class_630 rootPart;


    //ModelPartHelper creator
    public static ArrayList<ModelPartHelper> partList = new ArrayList<ModelPartHelper>();

    /**
     * Both helpers are created with the shared static partList, and their names are the child
     * names the constructor reads.
     */
    public static ModelPartHelper left_ear = new ModelPartHelper(partList, "leftEar");

    public static ModelPartHelper right_ear = new ModelPartHelper(partList, "rightEar");


    /**
     * rootPart must hold children named "leftEar" and "rightEar", as built from
     * getTexturedModelData.
     */
    public SensorHelmetEarsModel(class_630 rootPart)
    {
        this.rootPart=rootPart;
        this.leftEarPart = rootPart.method_32086("leftEar");
        this.rightEarPart = rootPart.method_32086("rightEar");
    }


    //ModelPartHelper setups
    private static void setupModelPartHelpers()
    {
        // The ears sit 3.2 units to either side at the same height; the right ear reuses the left
        // cuboid's arguments except the first two, 0 and 0 instead of -14 and 9.
        left_ear.setPivot(3.2f, -4.0f, 0.0f);
        left_ear.addCuboid(-14,9, 0,-9,	0, 11,9, 	0,	0,	false);

        right_ear.setPivot(-3.2f, -4.0f, 0.0f);
        right_ear.addCuboid(0,0, 0,-9,	0, 11,9, 	0,	0,	false);

        // A turn of π about the second axis makes the right ear face opposite the left one.
        right_ear.setRotateAngle(0,(float)Math.PI,0);

    }






    //ModelPart data creator, built from the ModelPartHelper list

    public static class_5607 getTexturedModelData() {
        //setup ModelPart List;
        setupModelPartHelpers();



        TexturedModelDataCreator creator = new TexturedModelDataCreator(partList,32,32);


        return creator.getTMD();
    }




    @Override
    public void method_17150(boolean headVisible) {
        // Both ears simply follow headVisible.
        leftEarPart.field_3665 = headVisible;
        rightEarPart.field_3665 = headVisible;
    }

    /**
     * method_32008 and method_2838 both return the root, so either caller transforms the whole
     * model.
     */
    @Override
    public class_630 method_32008() {
        return rootPart;
    }

    /**
     * Left empty: the ears take no pose from the entity, because the renderer applies the head
     * transform and ear yaw before drawing.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Do nothing
    }


    @Override
    public class_630 method_2838() {
        return rootPart;
    }

}
