/*
 * Draws three glowing eye models for a crulk's block entity, and only while BLOOM is set. The
 * matrix is moved by Utils.directionToOffset using the entity's interpolated eye height, rotated
 * to match DIRECTION, then scaled by the entity's eye Y scale; if that scale is zero or less,
 * nothing is drawn. Each eye takes its texture from the entity's current frame for that eye, with
 * eye 1 using the center texture and eyes 2 and 3 the side one.
 */
package net.melnorel.block.sculk.crulk;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.MutableTriplet;
import net.melnorel.registries.SculkWormRenderers;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class CrulkBlockEntityRenderer implements class_827<CrulkBlockEntity> {
    /**
     * The three models are built from the same model layer and differ only in the index 1 to 3
     * passed to CrulkEyesModel.
     */
    private final CrulkEyesModel eye1;
    private final CrulkEyesModel eye2;
    private final CrulkEyesModel eye3;
    public CrulkBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.eye1 = new CrulkEyesModel(ctx.method_32140(SculkWormRenderers.CRULK), 1);
        this.eye2 = new CrulkEyesModel(ctx.method_32140(SculkWormRenderers.CRULK), 2);
        this.eye3 = new CrulkEyesModel(ctx.method_32140(SculkWormRenderers.CRULK), 3);
    }

    @Override
    public void method_3569(CrulkBlockEntity crulk, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, int overlay) {
        if (!crulk.method_11010().method_11654(CrulkBlock.BLOOM)) {
            return;
        }
        matrixStack.method_22903();
        float rotationX = 0f;
        float rotationY = 0f;
        float rotationZ = 0f;
        class_2350 dir = crulk.method_11010().method_11654(CrulkBlock.DIRECTION);
        MutableTriplet<Double, Double, Double> height = Utils.directionToOffset(dir, crulk.getEyeHeight(tickDelta), .5);
        // For field_11039, field_11033 and field_11043, 1 is added on x, y and z respectively, so
        // the offset is measured from the far side of the block along that axis.
        matrixStack.method_22904(
                height.getA() + (dir == class_2350.field_11039 ? 1 : 0),
                height.getB() + (dir == class_2350.field_11033 ? 1 : 0),
                height.getC() + (dir == class_2350.field_11043 ? 1 : 0)
        );
        // Angles are in degrees; rotationYXZ takes the Y angle first, so rotationX is applied as
        // the Y-axis angle and rotationY as the X-axis angle.
        switch (dir) {
            case field_11036 -> {
                rotationX = -90f;
                rotationY = 0.0f;
                rotationZ = 0.0f;
            }
            case field_11033 -> {
                rotationX = 90f;
                rotationY = 0.0f;
                rotationZ = 0.0f;
            }
            case field_11043 -> {
                rotationX =  90f;
                rotationY = 0.0f;
                rotationZ = 90f;
            }
            case field_11035 -> {
                rotationX = -90f;
                rotationY = 0.0f;
                rotationZ = -90f;
            }
            case field_11039 -> {
                rotationX = 0.0f;
                rotationY = 90f;
                rotationZ = -90f;
            }
            case field_11034 -> {
                rotationX = 0.0f;
                rotationY = -90f;
                rotationZ = -90f;
            }
            default -> {
                rotationX = 0.0f;
                rotationY = 0.0f;
                rotationZ = 0.0f;
            }
        }
        // neg picks the same three directions that got the extra 1 above; for them the Y scale
        // below changes sign.
        boolean neg = dir == class_2350.field_11033 || dir == class_2350.field_11039 || dir == class_2350.field_11043;
        matrixStack.method_22907(new Quaternionf().rotationYXZ(
                (float) Math.toRadians(rotationX),
                (float) Math.toRadians(rotationY),
                (float) Math.toRadians(rotationZ)
        ));
        float ys = crulk.getEyeYScale(tickDelta);
        // The stack was already pushed, so it must be popped before this early return or it would
        // be left unbalanced for later rendering.
        if (ys <= 0) {
            matrixStack.method_22909();
            return;
        }
        float scale = 1.2f;
        // X and Z are mirrored at -1.2; Y is -1.2 times ys normally and +1.2 times ys for neg
        // directions, so ys 0.5 gives -0.6 or 0.6.
        matrixStack.method_22905(-scale, -ys * (neg ? -scale : scale), -scale);
        // The 0.23 shift comes after scaling, so it moves along the scaled and possibly mirrored Y
        // axis.
        matrixStack.method_22904(0.0, .23D, 0.0D);

        // Each eye gets its own buffer because its texture depends on its own frame; only eye 1
        // asks for the center_ texture.
        class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_23580(getTexture(crulk.getEyeFrame(1), true)));
        eye1.animateModel(crulk, tickDelta, 1);
        // Utils.GLOW is the packed full-bright light value, so the eyes glow regardless of ambient
        // light.
        eye1.method_2828(matrixStack, vertexConsumer, Utils.GLOW, overlay, 1, 1, 1, 1);

        class_4588 vertexConsumer2 = vertexConsumerProvider.getBuffer(class_1921.method_23580(getTexture(crulk.getEyeFrame(2), false)));
        eye2.animateModel(crulk, tickDelta, 2);
        eye2.method_2828(matrixStack, vertexConsumer2, Utils.GLOW, overlay, 1, 1, 1, 1);

        class_4588 vertexConsumer3 = vertexConsumerProvider.getBuffer(class_1921.method_23580(getTexture(crulk.getEyeFrame(3), false)));
        eye3.animateModel(crulk, tickDelta, 3);
        eye3.method_2828(matrixStack, vertexConsumer3, Utils.GLOW, overlay, 1, 1, 1, 1);
        matrixStack.method_22909();
    }

    private class_2960 getTexture(byte frame, boolean center) {
        String type = center ?"center_" : "side_";
        // Frame 2 on a side eye gives melnorel:textures/block/crulk_eyes/side_crulk_eye2.png, with
        // the byte written in decimal.
        return class_2960.method_43902("melnorel", "textures/block/crulk_eyes/"+type+"crulk_eye"+frame+".png");
    }

    @Override
    public boolean method_3563(CrulkBlockEntity blockEntity) {
        return false;
    }
}
