/*
 * Drives a sculk ash particle built on class_5165 with a fixed 1.0 argument. The constructor sets
 * red to 0 and picks green and blue from two values each. The factory ignores the requested
 * velocity and builds its own from products of random draws.
 */
package net.melnorel.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_5165;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.help.tools.BP;

@Environment(EnvType.CLIENT)
public class SculkAshParticle
extends class_5165 {

    public SculkAshParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 1.0f, spriteProvider);
        this.field_3861 = 0f;
        // Green and blue each come from a separate coin flip, which gives four possible
        // combinations.
        this.field_3842 = this.field_3840.method_43056() ? 0.4f : (0.6f);
        this.field_3859 = this.field_3840.method_43056() ? 0.8f : (1f);
    }

	protected int method_3068(float tint)
    {
        // Ignores the tint argument and multiplies the world light value at the particle's block
        // by 10.
        return this.field_3851.method_22339(BP.of(this.field_3874, this.field_3854, this.field_3871)) * 10;
    }

    @Environment(value=EnvType.CLIENT)
    public static class DefaultFactory
    implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        /**
         * The dx, dy and dz arguments are ignored. Each component multiplies two separate draws,
         * which pulls it toward zero. For example, draws of 0.5 and 0.5 give vx = 0.25 * -1.9 *
         * 0.1 = -0.0475 and vy = 0.25 * -0.5 * 0.1 * 5 = -0.0625.
         */
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double dx, double dy, double dz) {
            class_5819 random = clientWorld.field_9229;
            double vx = (random.method_43057() * -1.9 * random.method_43057()) * 0.1;
            double vy = (random.method_43057() * -0.5 * random.method_43057()) * 0.1 * 5.0;
            double vz = (random.method_43057() * -1.9 * random.method_43057()) * 0.1;
            return new SculkAshParticle(clientWorld, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }
}
