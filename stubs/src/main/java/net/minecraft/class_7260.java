// Stand-in for Minecraft's WardenEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7260 extends class_1588 {
    public class_7260(class_1299<? extends class_7260> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_42221() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 500.0)
            .method_26868(class_5134.field_23719, 0.30000001192092896)
            .method_26868(class_5134.field_23718, 1.0)
            .method_26868(class_5134.field_23722, 1.5)
            .method_26868(class_5134.field_23721, 30.0);
    }

    /** Any other living entity that is not removed. */
    public boolean method_42206(class_1297 entity) {
        // The game also skips creative or spectator players, wardens, armor stands, teammates.
        return entity instanceof class_1309 && entity != this && !entity.method_31481();
    }

    // Declared here for WardenEntityMixin's injections.
    @Override public void method_5773() { super.method_5773(); }
    @Override public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }
    @Override protected class_1408 method_5965(class_1937 world) { return super.method_5965(world); }
    @Override public class_4048 method_18377(class_4050 pose) { return super.method_18377(pose); }
}
