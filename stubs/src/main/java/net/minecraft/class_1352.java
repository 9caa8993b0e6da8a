// Stand-in for Minecraft's Goal (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();
    public boolean method_6266() { return method_6264(); }
    public boolean method_38846() { return false; }
    public void method_6269() { }
    public void method_6270() { }
    public void method_6268() { }
    public boolean canStop() { return true; }
    public void method_6265(EnumSet<class_4134> controls) { this.controls.clear(); this.controls.addAll(controls); }
    public EnumSet<class_4134> getControls() { return controls; }

    /** A target worth keeping: not null, not removed, health above zero. */
    static boolean alive(class_1309 e) { return e != null && !e.method_31481() && e.method_6032() > 0.0F; }
    static double followRange(class_1308 mob) {
        double r = mob.method_26825(class_5134.field_23717);
        return r > 0.0 ? r : 16.0;
    }

    public enum class_4134 { field_18405, field_18406 }
}
