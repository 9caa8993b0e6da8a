/*
 * Drives a particle that pins itself to a block and stays alive only while
 * CrulkBlockEntity.isPathable holds for that block. The factory creates the particle and sets its
 * sprite and its field_17867 value. The constructor moves it to the block center, shifts it by the
 * offset and picks a flat orientation through IndependentAngleParticle's angles. On every tick it
 * updates the sprite from the provider, and on every fifth tick it checks the bound block again.
 */
package net.melnorel.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.block.sculk.crulk.CrulkBlockEntity;

@Environment(EnvType.CLIENT)
public class CrulkBurrowParticle extends IndependentAngleParticle {
    final class_4002 spriteProvider;
    private class_2338 boundPos = null;

    /**
     * The offsets are not used as velocity. The velocity passed up is zero, and the offsets go to
     * bindPos as a displacement from the block center.
     */
    protected CrulkBurrowParticle(class_638 clientWorld, double x, double y, double z, double offsetX, double offsetY, double offsetZ, class_4002 provider) {
        super(clientWorld, x, y, z, 0, 0, 0);
        this.spriteProvider = provider;
        this.field_3862 = false;
        this.bindPos(offsetX, offsetY, offsetZ);
        method_3083(1);
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double dx, double dy, double dz) {
            CrulkBurrowParticle particle = new CrulkBurrowParticle(clientWorld, x, y, z, dx, dy, dz, this.spriteProvider);
            particle.method_3077(17);
            particle.method_18140(this.spriteProvider);
            particle.method_34753(0, 0, 0);
            // field_17867 is 0.4 plus a random draw scaled by 0.2; for example, a draw of 0.5
            // gives 0.5.
            particle.field_17867 = 0.4f + clientWorld.field_9229.method_43057() * 0.2F;
            particle.field_3844 = 0;
            return particle;
        }
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.spriteProvider);
        // The check runs only when field_3866 is a multiple of five. A null boundPos means binding
        // failed, and it is treated the same as a failed check.
        if (this.field_3866 % 5 == 0) {
            if (boundPos != null) {
                if (!CrulkBlockEntity.isPathable(this.field_3851, boundPos)) {
                    this.method_3085();
                }
            } else {
                this.method_3085();
            }
        }
    }

    /**
     * Moves the particle to the center of the block getBlockPos reports. If that block is not
     * pathable, the particle is ended through method_3085 and boundPos stays null.
     */
    private void bindPos(double offsetX, double offsetY, double offsetZ) {
        this.method_3083(0);
        class_2338 pos = this.getBlockPos();
        this.method_3063(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);
        if (!CrulkBlockEntity.isPathable(this.field_3851, pos)) {
            this.method_3085();
            return;
        }
        // The offsets are added after centering, so they are measured from the block center.
        this.method_3063(this.field_3874 + offsetX, this.field_3854 + offsetY, this.field_3871 + offsetZ);
        this.boundPos = pos;
        this.method_3083(1);
        // A nonzero offsetY turns the quad 90 degrees through angleX, and a nonzero offsetX turns
        // it through angleY. With only offsetZ set, the quad keeps its unrotated facing, and
        // angleZ spins it within its plane by a random amount bounded by 360.
        if (offsetY != 0) {
            this.angleX = 90;
        }
        if (offsetX != 0) {
            this.angleY = 90;
        }
        this.angleZ = this.field_3840.method_43048(360);
        // Sets each of the three fields that IndependentAngleParticle reads as red, blue and green
        // to 0.6.
        this.field_3861 = 0.6F;
        this.field_3859 = 0.6F;
        this.field_3842 = 0.6F;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
