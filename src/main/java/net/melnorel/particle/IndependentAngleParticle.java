package net.melnorel.particle;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.melnorel.help.tools.BP;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Billboard-free particle: the quad is turned by its own X, Y and Z angles, in degrees, instead of
 * facing the camera.
 */
@Environment(EnvType.CLIENT)
public abstract class IndependentAngleParticle extends class_4003 {

    protected IndependentAngleParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(clientWorld, x, y, z, velocityX, velocityY, velocityZ);
    }

    protected float angleX = 0;
    protected float angleY = 0;
    protected float angleZ = 0;

    public class_2338 getBlockPos() {
        return BP.of(this.field_3874, this.field_3854, this.field_3871);
    }

    public class_243 getPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }

    protected int method_3068(float tint){
        return super.method_3068(tint);
    }

    public float getAlpha(){
        return this.field_3841;
    }

    public float getRed(){
        return this.field_3861;
    }

    /**
     * getBlue and getGreen return each other's fields, and render relies on that same mapping.
     */
    public float getBlue(){
        return this.field_3859;
    }

    public float getGreen(){
        return this.field_3842;
    }

    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta)
    {
        class_243 vec3d = camera.method_19326();
        // Positions are interpolated between the previous and current tick and made relative to
        // the camera.
        float relativeX = (float)(class_3532.method_16436(tickDelta, this.field_3858, this.field_3874) - vec3d.method_10216());
        float relativeY = (float)(class_3532.method_16436(tickDelta, this.field_3838, this.field_3854) - vec3d.method_10214());
        float relativeZ = (float)(class_3532.method_16436(tickDelta, this.field_3856, this.field_3871) - vec3d.method_10215());
        Quaternionf quaternion2 = class_7833.field_40715.rotationDegrees(this.angleY);
        Quaternionf quaternion3 = class_7833.field_40714.rotationDegrees(this.angleX);
        Quaternionf quaternion4 = class_7833.field_40718.rotationDegrees(this.angleZ);
        // Unit quad corners; they are scaled, then rolled about Z, then about X, then about Y.
        Vector3f[] Vec3fs = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float scale = this.method_18132(tickDelta);

        for(int i = 0; i < 4; ++i) {
            Vector3f Vec3f2 = Vec3fs[i];
            Vec3f2.mul(scale);
            Vec3f2.rotate(quaternion4);
            Vec3f2.rotate(quaternion3);
            Vec3f2.rotate(quaternion2);
            Vec3f2.add(relativeX, relativeY, relativeZ);
        }

        float uMin = this.method_18133();
        float uMax = this.method_18134();
        float vMin = this.method_18135();
        float vMax = this.method_18136();
        int light = this.method_3068(tickDelta);

        // Nothing is drawn during the first two ticks of life, ages 0 and 1.
        if(this.field_3866 <= 1){
            return;
        }

        // An empty value draws both windings so the quad can be seen from either side; true or
        // false draws just one side.
        if(this.oneSidedRendering().isPresent()){
            if(this.oneSidedRendering().get()) {
                vertexConsumer.method_22912(Vec3fs[0].x, Vec3fs[0].y, Vec3fs[0].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[1].x, Vec3fs[1].y, Vec3fs[1].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[2].x, Vec3fs[2].y, Vec3fs[2].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[3].x, Vec3fs[3].y, Vec3fs[3].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            }else{
                vertexConsumer.method_22912(Vec3fs[3].x, Vec3fs[3].y, Vec3fs[3].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[2].x, Vec3fs[2].y, Vec3fs[2].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[1].x, Vec3fs[1].y, Vec3fs[1].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(Vec3fs[0].x, Vec3fs[0].y, Vec3fs[0].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            }
        }else {
            vertexConsumer.method_22912(Vec3fs[0].x, Vec3fs[0].y, Vec3fs[0].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[1].x, Vec3fs[1].y, Vec3fs[1].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[2].x, Vec3fs[2].y, Vec3fs[2].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[3].x, Vec3fs[3].y, Vec3fs[3].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();

            vertexConsumer.method_22912(Vec3fs[3].x, Vec3fs[3].y, Vec3fs[3].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[2].x, Vec3fs[2].y, Vec3fs[2].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[1].x, Vec3fs[1].y, Vec3fs[1].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(Vec3fs[0].x, Vec3fs[0].y, Vec3fs[0].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
        }
    }

    /**
     * Subclasses override this to draw one side only.
     */
    protected Optional<Boolean> oneSidedRendering(){
        return Optional.empty();
    }
}
