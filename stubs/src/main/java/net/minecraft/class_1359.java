// Stand-in for Minecraft's PounceAtTargetGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1359 extends class_1352 {
    private final class_1308 mob;
    private final float velocity;

    public class_1359(class_1308 mob, float velocity) {
        this.mob = mob;
        this.velocity = velocity;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    /** On the ground, target 2 to 4 blocks away, one chance in 5. */
    @Override public boolean method_6264() {
        class_1309 t = mob.method_5968();
        // Unlike Minecraft, a mob carrying passengers can still start this pounce.
        if (!alive(t) || !mob.method_24828()) return false;
        double d = mob.method_5739(t);
        return d >= 2.0 && d <= 4.0 && mob.method_6051().method_43048(5) == 0;
    }
    @Override public boolean method_6266() { return !mob.method_24828(); }
    /** Leaps toward the target: 0.4 horizontally plus a fifth of the current velocity, velocity upward. */
    @Override public void method_6269() {
        class_1309 t = mob.method_5968();
        class_243 v = mob.method_18798();
        double dx = t.method_23317() - mob.method_23317(), dz = t.method_23321() - mob.method_23321();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len > 1.0E-7) { dx = dx / len * 0.4 + v.field_1352 * 0.2; dz = dz / len * 0.4 + v.field_1350 * 0.2; }
        mob.method_18800(dx, velocity, dz);
    }
}
