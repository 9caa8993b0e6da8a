// Stand-in for Minecraft's CreeperIgniteGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1389 extends class_1352 {
    private final class_1548 creeper;
    private class_1309 target;

    public class_1389(class_1548 creeper) {
        this.creeper = creeper;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    /** Starts while the fuse is burning or the target is within 3 blocks. */
    @Override public boolean method_6264() {
        class_1309 t = creeper.method_5968();
        return creeper.getFuseSpeed() > 0 || (alive(t) && creeper.method_5739(t) < 3.0F);
    }
    @Override public void method_6269() { creeper.method_5942().method_6340(); target = creeper.method_5968(); }
    @Override public void method_6270() { target = null; }
    @Override public boolean method_38846() { return true; }
    /** Burns the fuse while the target stays within 7 blocks, lets it cool down otherwise. */
    @Override public void method_6268() {
        // Unlike Minecraft, the fuse burns without checking sight of the target.
        creeper.setFuseSpeed(alive(target) && creeper.method_5739(target) <= 7.0F ? 1 : -1);
    }
}
