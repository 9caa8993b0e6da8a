// Stand-in for Minecraft's ParticleManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private static final List<class_3999> field_17820 = List.of(class_3999.field_17827, class_3999.field_17828, class_3999.field_17830, class_3999.field_17829, class_3999.field_17831);
    /** Host: factories by type (Fabric's ParticleFactoryRegistry fills it), and the live particles. */
    public final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    public final List<class_703> particles = new ArrayList<>();
    private final class_1060 textureManager = new class_1060();

    /** Host: the sheet list as it is now (the mod's accessor replaces it). */
    public static List<class_3999> sheets() { return field_17820; }

    /** Host: makes the particle with the factory registered for the effect's type; null when none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_703 addParticle(class_638 world, class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_707 factory = factories.get(effect.getType());
        class_703 particle = factory == null ? null : factory.method_3090(effect, world, x, y, z, vx, vy, vz);
        // Added at once; the game queues new particles until its next tick.
        if (particle != null) particles.add(particle);
        return particle;
    }

    /** Host: ticks every particle once and drops the dead ones. */
    public void tick() {
        for (class_703 p : new ArrayList<>(particles)) {
            if (!p.dead) p.method_3070();
        }
        particles.removeIf(p -> p.dead);
    }

    public void method_3049(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_765 lightmap, class_4184 camera, float tickDelta) {
        class_289 tessellator = class_289.getInstance();
        for (class_3999 sheet : field_17820) {
            class_287 buffer = tessellator.getBuffer();
            sheet.method_18130(buffer, textureManager);
            for (class_703 p : particles) {
                if (p.method_18122() == sheet) p.method_3074(buffer, camera, tickDelta);
            }
            sheet.method_18131(tessellator);
        }
    }
}
