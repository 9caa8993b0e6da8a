/*
 * Defines a client-only particle that latches onto a SonicGrenadeEntity near its own block
 * position and sits 0.1 above it. It grows and then shrinks, and it ends when that grenade is
 * removed. The factory starts it with field_17867 at -0.1, field_3861 at 0, field_3842 at 1,
 * field_3859 at 0.85, zero velocity, and 30 passed to method_3077. Each tick runs the inherited
 * tick, then repeats the grenade search, adjusts the size by field_3866, and raises field_3841 up
 * to 0.9.
 */
package net.melnorel.particle;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.item.sculk.projectile.SonicGrenadeEntity;

@Environment(EnvType.CLIENT)
public class SonicGrenadeRisingParticle extends class_4003 {

    final class_4002 spriteProvider;

    public SonicGrenadeRisingParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY,
                         double velocityZ, class_4002 spriteProv) {
        super(clientWorld, x, y, z, velocityX, velocityY, velocityZ);
        this.method_18142(spriteProv);
        this.spriteProvider = spriteProv;
        this.field_3862 = false;
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        public DefaultFactory(class_4002 spriteProv) {
            this.spriteProvider = spriteProv;
        }
        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            SonicGrenadeRisingParticle particle = new SonicGrenadeRisingParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);

            particle.method_3077(30);
            particle.method_18140(this.spriteProvider);
            particle.method_34753(0,0,0);
            particle.method_3083(0F);
            particle.field_17867 = -0.1F;
            particle.field_3861 = 0.0F;
            particle.field_3842 = 1;
            particle.field_3859 = 0.85f;
            return particle;
        }
    }


    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // The box is built from getBlockPos and widened by method_1014 with 1.3. Only the first
        // listed grenade is followed, and because the search runs again every tick, the followed
        // grenade can change from one tick to the next.
        List<class_1297> grenades = this.field_3851.method_8333(null, new class_238(this.getBlockPos()).method_1014(1.3F), (p) -> p instanceof SonicGrenadeEntity);
        if (!grenades.isEmpty()) {
            SonicGrenadeEntity seeker = (SonicGrenadeEntity) grenades.get(0);
            if (seeker != null) {
                this.method_3063(
                        seeker.method_23317(),
                        seeker.method_23318() + 0.1D,
                        seeker.method_23321()
                );

                // The removal check comes after the move, so on that tick the particle is placed
                // at the grenade before it is ended.
                if (seeker.method_31481()) {
                    this.method_3085();
                }
            }
        }

        // The size rises by 0.03 per tick while field_3866 is below 20 and falls by 0.03 per tick
        // above 20; at exactly 20 it holds. For example, from -0.1, four rising ticks give 0.02
        // and ten give 0.2.
        if (this.field_3866 < 20) {
            this.field_17867 += 0.03F;
        }
        if (this.field_3866 > 20) {
            this.field_17867 -= 0.03F;
        }

        this.method_18142(this.spriteProvider);

        // Gains 0.05 per tick and is capped at 0.9, so from 0 it reaches the cap after about 18
        // ticks.
        this.field_3841 += 0.05F;
        this.field_3841 = Math.min(0.9F, this.field_3841);
    }

    @Override
    public float method_18132(float tickDelta) {
        // Returns the stored size without interpolating by tickDelta, which includes the negative
        // values at the start.
        return field_17867;
    }

    /**
     * Converts the current coordinates through BP.of. The result is used only to anchor the
     * grenade search box.
     */
    private class_2338 getBlockPos() {
        return BP.of(field_3874, field_3854, field_3871);
    }


    // Always rendered at full brightness.
    protected int method_3068(float tint) {
        return Utils.GLOW;
    }
}
