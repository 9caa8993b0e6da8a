// Stand-in for Minecraft's LookAtEntityGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;
    protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    /** One chance in 50: the closest entity of the type within range. */
    @Override public boolean method_6264() {
        if (mob.method_6051().method_43057() >= 0.02F) return false;
        target = null;
        double best = Double.MAX_VALUE;
        // Picks the closest entity of the type with no line-of-sight check, while the game's goal
        // checks visibility through its target predicate.
        for (class_1309 e : mob.method_37908().method_18467(targetType, mob.method_5829().method_1009(range, 3.0, range))) {
            double d = e.method_5739(mob);
            if (e != mob && alive(e) && d <= range && d < best) { best = d; target = e; }
        }
        return target != null;
    }
    @Override public boolean method_6266() {
        return target instanceof class_1309 && alive((class_1309) target) && mob.method_5739(target) <= range && lookTime > 0;
    }
    @Override public void method_6269() { lookTime = 40 + mob.method_6051().method_43048(40); }
    @Override public void method_6270() { target = null; }
    @Override public void method_6268() {
        mob.method_5988().method_6226(target, 10.0F, 10.0F);
        lookTime--;
    }
}
