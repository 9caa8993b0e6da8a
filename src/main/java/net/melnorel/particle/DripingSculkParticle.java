/*
 * Drives a sculk drip particle whose color shifts as it lives and whose light comes directly from
 * the world at its block. The factory builds it from the sprite provider and applies its size,
 * timing and sprite settings. On each tick it raises two color channels toward caps and sets
 * field_3844 to 1 at one randomized tick. Once field_3845 is set, it ends the particle through
 * method_3085.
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
import net.melnorel.help.tools.BP;

@Environment(EnvType.CLIENT)
public class DripingSculkParticle extends class_4003
{
    final class_4002 spriteProvider;

    public DripingSculkParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 provider)
    {
        super(clientWorld, x, y, z, velocityX, velocityY, velocityZ);
        this.method_18142(provider);
        this.spriteProvider = provider;
        this.field_3862 = true;
        // Red is 0, and the other two channels start below 0.45 and 0.4 by a fifth of separate
        // random draws.
        method_3084(0.0F, 0.45F - this.field_3840.method_43057() / 5, 0.4F - this.field_3840.method_43057() / 5);
        // Random offset that shifts the tick at which field_3844 is set below.
        this.field_3841 = this.field_3840.method_43048(5);
    }

    @Environment(value=EnvType.CLIENT)
    public static class DefaultFactory
    implements class_707<class_2400>
    {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider)
        {
            this.spriteProvider = spriteProvider;
        }

        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double dx, double dy, double dz)
        {
            DripingSculkParticle particle = new DripingSculkParticle(clientWorld, x, y, z, dx, dy, dz, this.spriteProvider);
            particle.method_3087(1.4F + clientWorld.field_9229.method_43057() / 3F);
            particle.method_3077(50);
            particle.method_18140(this.spriteProvider);
            particle.method_34753(0, 0, 0);
            return particle;
        }
    }

    public class_3999 method_18122()
    {
        return class_3999.field_17828;
    }

    @Override
    public void method_3070()
    {
        super.method_3070();

        // Raised every tick and then clamped. For example, field_3842 starting at 0.35 reaches its
        // 0.85 cap after 125 ticks, while field_3859 climbs twice as fast up to 1.
        this.field_3842 += 0.004f;
        this.field_3859 += 0.008f;
        this.field_3842 = Math.min(this.field_3842, 0.85f);
        this.field_3859 = Math.min(this.field_3859, 1f);

        // With an offset of 3, field_3844 becomes 1 exactly when field_3866 is 13; because the
        // test is an equality, it fires only once.
        if (this.field_3866 == 10 + this.field_3841)
        {
            this.field_3844 = 1f;
        }

        if (this.field_3845)
        {
            this.method_3085();
        }
    }


    /**
     * Ignores the tint argument and returns the light value field_3851 reports for the block at
     * the particle's position.
     */
    @Override
    protected int method_3068(float tint) {
        return this.field_3851.method_22339(BP.of(this.field_3874, this.field_3854, this.field_3871));
    }
}
