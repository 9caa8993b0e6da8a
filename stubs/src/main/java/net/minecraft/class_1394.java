// Stand-in for Minecraft's WanderAroundFarGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    /** One chance in 120 while the navigation is idle, towards a fuzzy point 10 blocks around. */
    @Override public boolean method_6264() {
        if (!mob.method_5942().isIdle() || mob.method_6051().method_43048(120) != 0) return false;
        class_243 p = class_5534.method_31527(mob, 10, 7);
        if (p == null) return false;
        mob.method_5942().startMovingTo(p.field_1352, p.field_1351, p.field_1350, speed);
        return true;
    }
    @Override public boolean method_6266() { return !mob.method_5942().isIdle(); }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
