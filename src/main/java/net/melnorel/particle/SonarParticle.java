/*
 * Defines a client-only particle that attaches itself to a nearby SculkWatcherEntity, copies its
 * rotation, and sits at a point offset from it while its size grows and field_3841 falls. While no
 * watcher is known, each tick searches for one through Utils.getClosestEntity. Once one is found,
 * every tick copies its method_36455 and method_5791 into angleX and angleY and repositions the
 * particle. The particle ends as soon as that watcher is spawning, animating, dying or focusing.
 */
package net.melnorel.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.help.Utils;
import net.melnorel.watcher.SculkWatcherEntity;

@Environment(EnvType.CLIENT)
public class SonarParticle extends IndependentAngleParticle {

    final class_4002 spriteProvider;
    /**
     * Stays null until method_3070 finds a watcher. Nothing here clears it again, so the particle
     * keeps following the same entity.
     */
    private SculkWatcherEntity watcher;

    public SonarParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY,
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
            SonarParticle particle = new SonarParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);

            particle.method_3077(30);
            particle.method_18140(this.spriteProvider);
            particle.method_34753(0,0,0);
            particle.method_3083(1F);
            particle.field_17867 = 0.02F;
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

        if (watcher != null) {
            this.angleX = watcher.method_36455();
            this.angleY = watcher.method_5791();

            // The watcher is passed with 0.42, 0.5, 0 and true. The result becomes the new
            // position, apart from the vertical adjustments below.
            class_243 front = Utils.getOffsetVecForRotation(watcher, 0.42F, 0.5F, 0, true);

            // For example, a method_36455 of 20 lowers the particle by 0.2, and a bobbing offset
            // of 8 lowers it by a further 0.5.
            float heightOffset = watcher.method_36455() * -0.01F;
            this.method_3063(
                    front.field_1352,
                    front.field_1351 + heightOffset - watcher.getBobbingOffset() / 16F,
                    front.field_1350
            );

            if (watcher.isSpawning() || watcher.isAnimating() || watcher.isDying() || watcher.isFocusing()) {
                this.method_3085();
            }
        } else {
            // The lookup passes the particle's block position, 1, and a filter that accepts only
            // SculkWatcherEntity. The search repeats on every tick while watcher is null.
            watcher = (SculkWatcherEntity) Utils.getClosestEntity(field_3851, null,
                    getBlockPos(), 1, (p) -> p instanceof SculkWatcherEntity);
        }

        // Runs whether or not a watcher was found. From the factory's 0.02, ten ticks give 0.42.
        // The compound assignment narrows the double sum back to float.
        this.field_17867 += 0.04D;
        if (this.field_3841 > 0) {
            this.field_3841 -= 0.04F;
        }
        // The clamp keeps field_3841 at 0 when a 0.04 step overshoots below zero.
        this.field_3841 =  Math.max(this.field_3841, 0);
    }

    @Override
    public float method_18132(float tickDelta) {
        // The stored size is returned without interpolating by tickDelta, so growth shows in
        // one-tick steps.
        return field_17867;
    }


    // Always rendered at full brightness.
    protected int method_3068(float tint) {
        return Utils.GLOW;
    }
}
