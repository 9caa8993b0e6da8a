/*
 * Defines a client-only sprite particle that never moves itself. Its constructor randomizes
 * field_3842, field_3859 and the size field_17867, sets field_3861 to 0, and sometimes forces a
 * fixed pair of values. Its tick never calls the inherited tick. It only copies the current
 * coordinates into the previous ones, counts field_3866 up, and either ends the particle once the
 * count reaches field_3847 or refreshes the sprite frame.
 */
package net.melnorel.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class SculkExplosionParticle extends class_4003 {

    final class_4002 provider;
    public SculkExplosionParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY,
                              double velocityZ, class_4002 provider) {
        super(clientWorld, x, y, z, velocityX, velocityY, velocityZ);
        this.field_3861 = 0F;
        this.field_3842 = 0.55f;
        this.field_3859 = 0.7f;
        // Each subtraction takes its own random draw. For example, draws of 0.5 and 0.4 give
        // field_3859 0.6 and field_3842 0.45.
        this.field_3859 -= this.field_3840.method_43057() / 5F;
        this.field_3842 -= this.field_3840.method_43057() / 4F;
        // When method_43048(3) returns 0, both values are replaced by 0.2 and 0.1, whatever the
        // draws above produced.
        if (field_3840.method_43048(3) == 0)
        {
            this.field_3859 = 0.2f;
            this.field_3842 = 0.1f;
        }
        this.field_17867 = 1 + field_3840.method_43057();

        // Taking the absolute values keeps both fields non-negative after the random subtractions.
        this.field_3859 = Math.abs(this.field_3859);
        this.field_3842 = Math.abs(this.field_3842);

        this.provider = provider;
        method_18142(provider);
    }

    @Override
    public void method_3070() {
        // The previous coordinates are set equal to the current ones and the inherited tick is
        // never called, so nothing in this method changes the particle's position.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The post-increment compares the old count. For example, with field_3847 at 3, the ticks
        // that see 0, 1 and 2 refresh the sprite, and the fourth tick sees 3 and ends the
        // particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            method_18142(this.provider);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17830;
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            SculkExplosionParticle particle = new SculkExplosionParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);
            particle.method_18140(this.spriteProvider);
            return particle;
        }
    }
}
