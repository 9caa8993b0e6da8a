/*
 * Plays the watcher's chirp sounds and a sonar particle at intervals set by how many vibrations
 * the host has heard or whether it is focusing, and gives an eye speed from the same state.
 * updateChirping sets host.pulse when it chirps and never clears it, so pulse must be reset
 * elsewhere before the next chirp.
 */
package net.melnorel.watcher.additions;

import net.minecraft.class_1937;
import net.minecraft.class_241;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.SculkWatcherEntity;

/**
 * A detachment of functionality from
 * SculkWatcherEntity to manage chirp
 * functionality separately.
 */
public class WatcherChirpManager {
    private final SculkWatcherEntity host;
    private final class_1937 world;

    public WatcherChirpManager(SculkWatcherEntity entity) {
        this.host = entity;
        this.world = entity.world;
    }

    public void updateChirping() {
        // The look position is compared by reference with Utils.effectivelyNull, so only that
        // exact object counts as having no target.
        if (host.isAnimating() || host.isSpawning() || host.isDying() || (host.getLookPos() == Utils.effectivelyNull)) {
            return;
        }

        boolean eerie = host.isFocusing();

        class_241 data = getPitchAndSpeed();
        // Focusing overrides the table with pitch 0.8 and an interval of 8 ticks.
        float pitch = eerie ? 0.8F : data.field_1343;
        float speed = eerie ? 8.0F : data.field_1342;

        // For example, with an interval of 20, chirps can fire at ages 0, 20 and 40, each only if
        // pulse was cleared since the last chirp.
        if ((host.field_6012 % speed) == 0.0F && !host.pulse) {
            host.pulse = true;
            // The eerie sound is used when focusing or blipped, and the pitch is raised by a
            // random float divided by 1.5.
            this.world.method_8486(host.method_23317(), host.method_23318(), host.method_23321(), !eerie && !host.blipped() ? SculkWorm.WATCHER_CHIRP : SculkWorm.WATCHER_CHIRP_EERIE, class_3419.field_15251, 3.0F, pitch + this.world.field_9229.method_43057() / 1.5F, true);
            if (!eerie) {
                // The second sound plays only outside focus, at the unrandomised pitch.
                this.world.method_8486(host.method_23317(), host.method_23318(), host.method_23321(), class_3417.field_38068, class_3419.field_15251, 2.0F, pitch, true);
            }

            world.method_17452(SculkWormParticleTypes.SONAR, true, host.method_23317(), host.method_23318(), host.method_23321(), 0.0, 0.0, 0.0);
        }
    }

    public float getEyeSpeed() {
        boolean faster = host.getVibrationsHeard() >= 2 || host.isFocusing();
        boolean fast = host.getVibrationsHeard() == 1;
        // Two or more vibrations, or focusing, give 0.30; exactly one gives 0.25; none gives 0.20.
        return faster ? 0.30F : (fast ? 0.25F : 0.20F);
    }

    private class_241 getPitchAndSpeed() {
        boolean close = host.getVibrationsHeard() >= 2;
        boolean far = host.getVibrationsHeard() == 1;
        // The first value is the pitch and the second the interval in ticks. Focusing gives 1.5
        // and 8, two or more vibrations give 0.80 and 12, one gives 0.50 and 20, and none gives
        // 0.30 and 45.
        return host.isFocusing() ? new class_241(1.5F, 8.0F) : close ? new class_241(0.80F, 12.0F) : far ? new class_241(0.50F, 20.0F) : new class_241(0.30F, 45.0F);
    }
}
