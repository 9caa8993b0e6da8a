// Stand-in for Fabric API's FabricParticleTypes (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.*;

public class FabricParticleTypes {
    public static class_2400 simple(boolean alwaysSpawn) { return new class_2400(alwaysSpawn); }
}
