// Stand-in for Minecraft's AbstractSkeletonEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1547 extends class_1588 implements class_1603 {
    private final class_1366 meleeGoal = new class_1366(this, 1.2, false);
    private final class_1352 bowGoal = new class_1352() {
        private int cooldown;
        { method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406)); }
        @Override public boolean method_6264() { return alive(method_5968()); }
        @Override public boolean method_38846() { return true; }
        @Override public void method_6269() { method_19540(true); cooldown = 20; }
        @Override public void method_6270() { method_19540(false); }
        /** Shoots (method_7105, full pull) every 20 ticks while the target is within 15 blocks. */
        @Override public void method_6268() {
            class_1309 t = method_5968();
            if (t == null) return;
            method_5988().method_6226(t, 30.0F, 30.0F);
            // Unlike Minecraft, fires every 20 ticks on any difficulty, without sight or bow draw.
            if (--cooldown <= 0 && method_5739(t) <= 15.0F) { method_7105(t, 1.0F); cooldown = 20; }
        }
    };

    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
        method_6997();
    }

    public static class_5132.class_5133 method_26905() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }

    /** An arrow owned by this mob (the stack and damage modifier are not modelled). */
    protected class_1665 method_6996(class_1799 arrow, float damageModifier) {
        return new class_1667(method_37908(), this);
    }

    /** Gives it a bow, then picks the attack goal. */
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) {
        method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        method_6997();
        return super.method_5943(world, difficulty, reason, data, nbt);
    }

    /** Shooting goal (priority 4) while holding a bow, melee goal otherwise. */
    public void method_6997() {
        if (method_37908() != null && method_37908().field_9236) return;
        field_6201.remove(meleeGoal);
        field_6201.remove(bowGoal);
        field_6201.method_6277(4, method_6047().method_7909() == class_1802.field_8102 ? bowGoal : meleeGoal);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1665 arrow = method_6996(class_1799.field_8037, pullProgress);
        double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
        double dy = target.method_23323(0.3333333333333333) - arrow.method_23318();
        // Spread stays 14, unlike Minecraft, where higher difficulty narrows it.
        arrow.method_7485(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 14.0F);
        method_37908().method_8649(arrow);
    }
}
