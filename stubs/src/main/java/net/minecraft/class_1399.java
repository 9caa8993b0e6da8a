// Stand-in for Minecraft's RevengeGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1399 extends class_1352 {
    protected final class_1314 mob;
    private final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) { this.mob = mob; this.noRevengeTypes = noRevengeTypes; }

    /** The last attacker, unless it is of one of the excluded types. */
    @Override public boolean method_6264() {
        class_1309 a = mob.method_6065();
        if (!alive(a) || a == mob.method_5968()) return false;
        for (Class<?> c : noRevengeTypes) if (c.isAssignableFrom(a.getClass())) return false;
        return true;
    }
    @Override public void method_6269() { mob.method_5980(mob.method_6065()); }
    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        return alive(t) && mob.method_5739(t) <= followRange(mob);
    }
    @Override public void method_6270() { mob.method_5980(null); }
}
