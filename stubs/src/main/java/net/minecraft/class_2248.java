// Stand-in for Minecraft's Block (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    /** Host: the unit cube and the empty shape. */
    public static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    public static final class_265 EMPTY = new class_265(List.of());

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        defaultState = field_10647.method_11664();
    }

    /** A box given in pixels (1/16 of a block). */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }
    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }
    /** Drops the stack as an item entity at the block's centre (server only). */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Skips Minecraft's checks for an empty stack and the doTileDrops game rule, and places
        // the item at the exact centre with no random offset, velocity or pickup delay.
        if (world.field_9236) return;
        class_1542 item = new class_1542(class_1299.field_6052, world);
        item.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 0, 0);
        item.method_6979(stack);
        world.method_8649(item);
    }
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) { }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }
    /**
     * Empty here; Minecraft's onBreak spawns break particles and emits a block-destroy game event.
     */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { }
    public boolean method_9538(class_2680 state) { return !state.method_51367() && state.method_26227().method_15769(); }
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    public class_5250 method_9518() {
        class_2960 id = class_7923.field_41175.getId(this);
        return new class_5250("block." + id.getNamespace() + "." + id.method_12832(), true);
    }
    public static boolean method_9581(class_2680 state) { return false; }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    public final class_2680 method_9564() { return defaultState; }
    @Override public class_1792 method_8389() { return class_1792.field_8003.get(this); }
    /** Host: all states of this block. */
    public class_2689<class_2248, class_2680> getStateManager() { return field_10647; }
    @Override public String toString() { return "Block{" + class_7923.field_41175.getId(this) + "}"; }
}
