/*
 * Sets up client-side particles in one init call. It first replaces the vanilla particle manager's
 * list of texture sheets, through the ParticleManagerAccessor mixin, with an immutable list. That
 * list holds the two mod sheets from SculkWormClient followed by five class_3999 sheets. It then
 * binds each of eight SculkWormParticleTypes entries to the DefaultFactory of its particle class
 * through Fabric's ParticleFactoryRegistry.
 */
package net.melnorel.registries;

import com.google.common.collect.ImmutableList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_3999;
import net.melnorel.SculkWormClient;
import net.melnorel.mixin.client.ParticleManagerAccessor;
import net.melnorel.particle.CrulkBurrowParticle;
import net.melnorel.particle.biolume.BiolumeParticle;
import net.melnorel.particle.DripingSculkParticle;
import net.melnorel.particle.SculkAshParticle;
import net.melnorel.particle.SculkBubbleParticle;
import net.melnorel.particle.SculkExplosionParticle;
import net.melnorel.particle.SonarParticle;
import net.melnorel.particle.SonicGrenadeRisingParticle;

@Environment(EnvType.CLIENT)
public class SculkWormParticles {
    /**
     * The sheet list is set as a whole, so the five class_3999 entries are listed again next to
     * the two mod sheets; any sheet the manager should keep handling has to appear in this one
     * list.
     */
    public static void init() {
        /* Add my custom particle texture types to the vanilla particle manager,
         * so that they correctly get textured, rendered & ticked in the vanilla particle manager */
        ParticleManagerAccessor.setParticleTextureSheets(ImmutableList.of(SculkWormClient.PARTICLE_SHEET_TRANSLUCENT_NO_CULL,
                SculkWormClient.PARTICLE_SHEET_NO_CULL,
                class_3999.field_17827, class_3999.field_17828, class_3999.field_17830, class_3999.field_17829, class_3999.field_17831));

        /* Associate each particle type with its corresponding particle factory */
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.SCULK_BUBBLE, SculkBubbleParticle.DefaultFactory::new);
        // Each factory is passed as a constructor reference, uncalled; the registry decides when
        // to invoke it for a particle type.
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.SCULK_EXPLOSION, SculkExplosionParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.DRIPPING_SCULK, DripingSculkParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.SONAR, SonarParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.SONIC_GRENADE_RISING, SonicGrenadeRisingParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.SCULK_ASH, SculkAshParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.CRULK_BURROW, CrulkBurrowParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(SculkWormParticleTypes.BIOLUME, BiolumeParticle.DefaultFactory::new);
    }
}
