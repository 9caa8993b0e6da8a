/*
 * Builds a client-side model from a 12-unit core and two flat tendril cuboids, then poses it each
 * frame from the entity's state. getTexturedModelData refills the static ModelPartHelper objects
 * and hands partList to TexturedModelDataCreator. The constructor takes the baked root and looks
 * up "core", then "tendril1" and "tendril2" under core, so these names must match the helper
 * names. method_2816 sets the tendril angle and core bobbing, interpolated by tickDelta.
 * method_2819 applies head yaw and pitch and fixes the tendrils' remaining angle.
 */
package net.melnorel.watcher;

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
public class SculkWatcherModel extends class_5597<SculkWatcherEntity> {
    /**
     * Only core is built with partList; both tendrils get null and reach the model through
     * core.addChild in setupModelPartHelpers.
     */
    public static ArrayList<ModelPartHelper> partList = new ArrayList<>();
    public static ModelPartHelper core = new ModelPartHelper(partList, "core");
    public static ModelPartHelper tendril1 = new ModelPartHelper(null, "tendril1");
    public static ModelPartHelper tendril2 = new ModelPartHelper(null, "tendril2");

    /**
     * Bound once in the constructor and then mutated on every animation call, so each model
     * instance holds the pose of the last entity it animated.
     */
    private final class_630 core_part;
    private final class_630 tendril1_part;
    private final class_630 tendril2_part;

    public SculkWatcherModel(class_630 root) {
        this.core_part = root.method_32086("core");
        // The tendrils are looked up under core, not under root, matching the addChild calls that
        // nest them.
        this.tendril1_part = this.core_part.method_32086("tendril1");
        this.tendril2_part = this.core_part.method_32086("tendril2");
    }

    /**
     * Each call fills the same static helpers again, so their cuboids are cleared first; a child
     * already added is not added twice.
     */
    private static void setupModelPartHelpers() {
        tendril1.cubes.clear();
        tendril2.cubes.clear();
        core.cubes.clear();
        // The tendril pivots mirror each other on x (3 and -3) and share the offset of 6 on z.
        tendril1.setPivot(3.0F, 0.0F, 6.0F);
        tendril1.addCuboid(0, -16, 0.0F, -16.0F, -8.0F, 0.0F, 16.0F, 16.0F, 0.0F);
        // -1.5707964 radians is a quarter turn, about -90 degrees, on the first axis, so the flat
        // cuboid is tipped over.
        tendril1.setRotateAngle(-1.5707964F, 0.0F, 0.0F);

        tendril2.setPivot(-3.0F, 0.0F, 6.0F);
        tendril2.addCuboid(0, 4, 0.0F, -16.0F, -8.0F, 0.0F, 16.0F, 16.0F, 0.0F);
        tendril2.setRotateAngle(-1.5707964F, 0.0F, 0.0F);

        core.setPivot(0.0F, 0.0F, 0.0F);
        core.addCuboid(0, 39, -6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F, 0.0F);

        // Children are attached after all cuboids are set.
        core.addChild(tendril1);
        core.addChild(tendril2);
    }

    public static class_5607 getTexturedModelData() {
        // The helpers must be filled before partList is read, so setup has to run first.
        setupModelPartHelpers();
        return new TexturedModelDataCreator(partList, 64, 64).getTMD();
    }

    public class_630 method_32008() {
        return this.core_part;
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        this.method_32008().method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }

    @Override
    public void method_2816(SculkWatcherEntity entity, float limbAngle, float limbDistance, float tickDelta) {
        // Both tendrils get the same negated interpolation. With tickDelta 0 the value is the
        // negated previous angle, and with tickDelta 1 it is the negated current one.
        this.tendril1_part.field_3675 = -Utils.lerpAngleAroundDegrees(entity.getPrevTendrilAngle(), entity.getTendrilAngle(), tickDelta);
        this.tendril2_part.field_3675 = -Utils.lerpAngleAroundDegrees(entity.getPrevTendrilAngle(), entity.getTendrilAngle(), tickDelta);
        this.core_part.field_3656 = entity.getBobbingOffset(tickDelta);
    }

    @Override
    public void method_2819(SculkWatcherEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // 0.017453292 is pi/180 and turns degrees into radians; for example, a headYaw of 90 gives
        // about 1.5708.
        this.core_part.field_3654 = headPitch * 0.017453292F;
        this.core_part.field_3675 = headYaw * 0.017453292F;
        // -3.14 is about minus a half turn, so tendril1 is flipped relative to tendril2, which
        // stays at 0.
        this.tendril1_part.field_3674 = -3.14F;
        this.tendril2_part.field_3674 = 0.0F;
    }
}
