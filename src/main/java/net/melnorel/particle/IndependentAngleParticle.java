/*
 * Base for particles that draw a quad at a fixed orientation set by three angle fields, in
 * degrees, instead of turning it to face the camera. Subclasses set angleX, angleY and angleZ, and
 * they can override oneSidedRendering to choose which faces are emitted. At render time the quad's
 * corners are scaled, rotated and placed relative to the camera. They are then written to the
 * vertex consumer with the sprite's UVs, the color getters and the light from method_3068. The
 * block and vector helpers expose the particle's current position.
 */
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

@Environment(EnvType.CLIENT)
public abstract class IndependentAngleParticle extends class_4003 {

    protected IndependentAngleParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(clientWorld, x, y, z, velocityX, velocityY, velocityZ);
    }

    /**
     * Angles in degrees, passed to rotationDegrees at render time. All three default to 0, which
     * leaves the quad in the plane its corners are defined in.
     */
    protected float angleX = 0;
    protected float angleY = 0;
    protected float angleZ = 0;

    public class_2338 getBlockPos() {
        return BP.of(this.field_3874, this.field_3854, this.field_3871);
    }

    public class_243 getPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }

    /**
     * Passes the call straight to the parent. A subclass that overrides it changes the light used
     * for every vertex of the quad.
     */
    protected int method_3068(float tint){
        return super.method_3068(tint);
    }

    public float getAlpha(){
        return this.field_3841;
    }

    public float getRed(){
        return this.field_3861;
    }

    public float getBlue(){
        return this.field_3859;
    }

    public float getGreen(){
        return this.field_3842;
    }

    /**
     * The corners start as a 2 by 2 square centered on the origin at z = 0, so a scale of 0.5
     * gives a quad one unit wide before rotation.
     */
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta)
    {
        class_243 cameraPos = camera.method_19326();
        // Position is interpolated by tickDelta between the previous and current coordinates and
        // then taken relative to the camera. For example, a previous x of 10, a current x of 12, a
        // tickDelta of 0.25 and a camera x of 5 give a relativeX of 5.5.
        float relativeX = (float)(class_3532.method_16436(tickDelta, this.field_3858, this.field_3874) - cameraPos.method_10216());
        float relativeY = (float)(class_3532.method_16436(tickDelta, this.field_3838, this.field_3854) - cameraPos.method_10214());
        float relativeZ = (float)(class_3532.method_16436(tickDelta, this.field_3856, this.field_3871) - cameraPos.method_10215());
        Quaternionf rotationY = class_7833.field_40715.rotationDegrees(this.angleY);
        Quaternionf rotationX = class_7833.field_40714.rotationDegrees(this.angleX);
        Quaternionf rotationZ = class_7833.field_40718.rotationDegrees(this.angleZ);
        // A new array is needed on each call because mul, rotate and add change the vectors in
        // place.
        Vector3f[] corners = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float scale = this.method_18132(tickDelta);

        for(int i = 0; i < 4; ++i) {
            Vector3f corner = corners[i];
            corner.mul(scale);
            // The rotations apply in the order angleZ, angleX, angleY, so the in-plane spin
            // happens before the quad is tilted and turned. Reordering these calls changes the
            // final facing whenever more than one angle is nonzero.
            corner.rotate(rotationZ);
            corner.rotate(rotationX);
            corner.rotate(rotationY);
            corner.add(relativeX, relativeY, relativeZ);
        }

        float uMin = this.method_18133();
        float uMax = this.method_18134();
        float vMin = this.method_18135();
        float vMax = this.method_18136();
        int light = this.method_3068(tickDelta);

        // Nothing is emitted while field_3866 is at most 1.
        if(this.field_3866 <= 1){
            return;
        }

        // An empty Optional emits both faces; true emits only the first corner order, and false
        // only the reversed one.
        if(this.oneSidedRendering().isPresent()){
            if(this.oneSidedRendering().get()) {
                vertexConsumer.method_22912(corners[0].x, corners[0].y, corners[0].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[1].x, corners[1].y, corners[1].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[2].x, corners[2].y, corners[2].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[3].x, corners[3].y, corners[3].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            }else{
                // Listing the corners in reverse flips the winding, so this face points the other
                // way. The u values are swapped as well, so both sides show the sprite the same
                // way round.
                vertexConsumer.method_22912(corners[3].x, corners[3].y, corners[3].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[2].x, corners[2].y, corners[2].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[1].x, corners[1].y, corners[1].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
                vertexConsumer.method_22912(corners[0].x, corners[0].y, corners[0].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            }
        }else {
            // The two-sided case writes both corner orders back to back, eight vertices in total.
            vertexConsumer.method_22912(corners[0].x, corners[0].y, corners[0].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[1].x, corners[1].y, corners[1].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[2].x, corners[2].y, corners[2].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[3].x, corners[3].y, corners[3].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();

            vertexConsumer.method_22912(corners[3].x, corners[3].y, corners[3].z).method_22913(uMax, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[2].x, corners[2].y, corners[2].z).method_22913(uMax, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[1].x, corners[1].y, corners[1].z).method_22913(uMin, vMin).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
            vertexConsumer.method_22912(corners[0].x, corners[0].y, corners[0].z).method_22913(uMin, vMax).method_22915(this.getRed(), this.getGreen(), this.getBlue(), this.getAlpha()).method_22916(light).method_1344();
        }
    }

    /**
     * The empty default means both faces are drawn.
     */
    protected Optional<Boolean> oneSidedRendering(){
        return Optional.empty();
    }
}
