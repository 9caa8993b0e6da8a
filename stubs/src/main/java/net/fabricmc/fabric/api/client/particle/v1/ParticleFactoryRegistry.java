// Stand-in for Fabric API's ParticleFactoryRegistry (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.*;

/** Puts each factory into the client's particle manager, made with a sprite provider of its own. */
public class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // Builds the factory at once with an empty sprite provider; Fabric API waits for the
        // particle manager instead.
        class_310.method_1551().particleManager.factories.put(type, factory.create(new class_4002() { }));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 provider);
    }
}
