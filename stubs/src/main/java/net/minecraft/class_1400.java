// Stand-in for Minecraft's ActiveTargetGoal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected final boolean checkVisibility;
    protected final Predicate<class_1309> predicate;
    protected class_1309 targetEntity;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, 10, checkVisibility, false, null); }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) { this(mob, targetClass, 10, checkVisibility, checkCanNavigate, null); }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> predicate) { this(mob, targetClass, 10, checkVisibility, false, predicate); }
    /**
     * checkCanNavigate is dropped, checkVisibility is never read and no TARGET control is set; the
     * game's goal sets that control and applies both checks.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.predicate = predicate;
    }

    /** One chance in reciprocalChance: the closest matching entity within the follow range. */
    @Override public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_6051().method_43048(reciprocalChance) != 0) return false;
        double r = followRange(mob);
        targetEntity = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.method_37908().method_18467(targetClass, mob.method_5829().method_1009(r, 4.0, r))) {
            if (e == mob || !alive(e) || (predicate != null && !predicate.test(e))) continue;
            double d = e.method_5739(mob);
            if (d <= r && d < best) { best = d; targetEntity = e; }
        }
        return targetEntity != null;
    }
    @Override public void method_6269() { mob.method_5980(targetEntity); }
    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        return alive(t) && mob.method_5739(t) <= followRange(mob);
    }
    @Override public void method_6270() { mob.method_5980(null); targetEntity = null; }
}
