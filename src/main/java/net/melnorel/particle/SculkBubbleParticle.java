/*
 * Defines a client-only sprite particle drawn at full brightness. Its factory gives each instance
 * a size of 1.3 plus a random float divided by 5, and passes 10 to method_3077. The factory's
 * vertical velocity argument is not used as motion: the constructor passes 0 as vertical velocity
 * to the superclass and keeps the argument, truncated to int, as a player id. Each tick checks
 * that id against the client player, then runs the inherited tick, raises field_3841 and refreshes
 * the sprite with method_18142.
 */
package net.melnorel.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.SculkWormClient;
import net.melnorel.help.Utils;

/**
 * A rising bubble particle. A positive id restricts it to the client player with that entity id.
 */
@Environment(EnvType.CLIENT)
public class SculkBubbleParticle extends class_4003 {

    /**
     * Kept so that method_3070 can pass it to method_18142 on every tick.
     */
    final class_4002 spriteProvider;

    // Always rendered at full brightness.
    @Override
    protected int method_3068(float tint) {
        return Utils.GLOW;
    }


    private final int playerID;

    /**
     * The sixth argument arrives as the factory's velocityY and becomes playerID through an int
     * cast. For example, 7.9 becomes 7, while 0 or any negative value turns the player check off.
     */
    public SculkBubbleParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double id, double velocityZ,
                               class_4002 spriteProv) {
        super(clientWorld, x, y, z, velocityX, 0, velocityZ);
        this.method_18142(spriteProv);
        this.spriteProvider = spriteProv;
        this.field_3862 = false;
        this.method_3084(0.0f, 1.0f, 0.95f);
        // Starts at 0 and is raised by 0.02 on each tick in method_3070.
        this.field_3841 = 0;
        this.playerID = (int) id;
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        public DefaultFactory(class_4002 spriteProv) {
            this.spriteProvider = spriteProv;
        }
        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            SculkBubbleParticle particle = new SculkBubbleParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);
            particle.method_3087(1.3f + clientWorld.field_9229.method_43057() / 5.0F);
            particle.method_3077(10);
            particle.method_18140(this.spriteProvider);
            return particle;
        }
    }



    @Override
    public class_3999 method_18122() {
        return SculkWormClient.PARTICLE_SHEET_NO_CULL;
    }

    @Override
    public void method_3070() {
        // When the client player's method_5628 differs from the stored id, the particle is ended
        // and the return skips the rest of the tick. Its field_3841 and sprite are then left
        // unchanged.
        if (this.playerID > 0) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724.method_5628() != this.playerID)
            {
                method_3085();
                return;
            }
        }
        super.method_3070();
        this.field_3841 += 0.02D;
        this.method_18142(this.spriteProvider);
        // On the tick where field_3866 is 1, each horizontal component is a random float divided
        // by 10 with a random sign. The vertical component is fixed at 0.07.
        if (this.field_3866 == 1) {
            this.method_34753(
                    this.field_3840.method_43057() / 10F * (this.field_3840.method_43056() ? -1 : 1),
                    0.07D,
                    this.field_3840.method_43057() / 10F * (this.field_3840.method_43056() ? -1 : 1)
            );
        }
    }
}
