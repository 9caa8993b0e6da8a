// Stand-in for Minecraft's MeleeAttackGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    /**
     * Starts with no path search, and pauseWhenMobIdle is never read; the game's goal needs a path
     * to start and, with that flag false, stops once navigation is idle.
     */
    @Override public boolean method_6264() { return alive(field_6503.method_5968()); }
    @Override public boolean method_6266() { return alive(field_6503.method_5968()); }
    @Override public boolean method_38846() { return true; }
    @Override public void method_6269() { field_6503.method_19540(true); cooldown = 0; }
    @Override public void method_6270() { field_6503.method_19540(false); field_6503.method_5942().method_6340(); }

    /** Walks at the target and hits it (tryAttack) when within reach, at most once every 20 ticks. */
    @Override public void method_6268() {
        class_1309 t = field_6503.method_5968();
        if (t == null) return;
        field_6503.method_5988().method_6226(t, 30.0F, 30.0F);
        field_6503.method_5942().startMovingTo(t.method_23317(), t.method_23318(), t.method_23321(), speed);
        cooldown = Math.max(cooldown - 1, 0);
        double reach = field_6503.method_17681() * 2.0F * field_6503.method_17681() * 2.0F + t.method_17681();
        double dx = t.method_23317() - field_6503.method_23317(), dy = t.method_23318() - field_6503.method_23318(), dz = t.method_23321() - field_6503.method_23321();
        if (dx * dx + dy * dy + dz * dz <= reach && cooldown <= 0) {
            cooldown = 20;
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(t);
        }
    }
}
