// Stand-in for Minecraft's GoalSelector (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, class_4135> owners = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }
    public Set<class_4135> method_35115() { return goals; }
    /** Host: stops and drops the entry holding this goal. */
    public void remove(class_1352 goal) {
        goals.removeIf(g -> { if (g.method_19058() != goal) return false; g.method_6270(); return true; });
        owners.values().removeIf(g -> g.method_19058() == goal);
    }

    /** Host: one full update (stop, start by priority, tick the running goals). */
    public void tick() {
        for (class_4135 g : goals) if (g.method_19056() && !g.method_6266()) g.method_6270();
        owners.values().removeIf(g -> !g.method_19056());
        // Candidates are tried in priority order; the game tries them in insertion order, with
        // priority deciding only replacement.
        goals.stream().sorted(java.util.Comparator.comparingInt(class_4135::getPriority)).forEach(g -> {
            if (g.method_19056()) return;
            for (class_1352.class_4134 c : g.getControls()) {
                class_4135 o = owners.get(c);
                if (o != null && o != g && !o.canBeReplacedBy(g)) return;
            }
            if (!g.method_6264()) return;
            for (class_1352.class_4134 c : g.getControls()) {
                class_4135 o = owners.put(c, g);
                if (o != null && o != g) o.method_6270();
            }
            g.method_6269();
        });
        tickGoals(true);
    }

    /** Host: ticks running goals; with all=false only those that run every tick. */
    public void tickGoals(boolean all) {
        for (class_4135 g : goals.toArray(new class_4135[0]))
            if (g.method_19056() && (all || g.method_38846())) g.method_6268();
    }
}
