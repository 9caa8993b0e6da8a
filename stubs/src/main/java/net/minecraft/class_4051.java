// Stand-in for Minecraft's TargetPredicate (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Predicate;

public class class_4051 {
    public static final class_4051 field_18092 = new class_4051();
    private Predicate<class_1309> predicate;

    /** createAttackable: a new predicate of its own. */
    public static class_4051 method_36625() { return new class_4051(); }

    public class_4051 method_18420(Predicate<class_1309> predicate) { this.predicate = predicate; return this; }

    /** Host: a target other than the base, not removed, alive and accepted by the predicate. */
    public boolean test(class_1309 base, class_1309 target) {
        return target != null && target != base && class_1352.alive(target) && (predicate == null || predicate.test(target));
    }
}
