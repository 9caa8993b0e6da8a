// Stand-in for Minecraft's BlockItem (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Map;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /**
     * Places the block (in the clicked block when that is replaceable, else beside it on the clicked side)
     * with the state getPlacementState gives, calls onPlaced and uses up one item.
     */
    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = world.method_8320(ctx.method_8037()).method_45474() ? ctx.method_8037() : ctx.method_8037().method_10093(ctx.method_8038());
        class_2680 state = block.method_9605(new class_1750(world, ctx.method_8036(), ctx.getHand(), ctx.method_8041(), pos, ctx.method_8038()));
        if (state == null) return class_1269.FAIL;
        // No canPlace check or sound, and creative still uses up the item, unlike the game.
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, world.method_8320(pos), ctx.method_8036(), ctx.method_8041());
        ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    public void method_7713(Map<class_2248, class_1792> map, class_1792 item) { map.put(block, item); }

    // host-only
    public class_2248 getBlock() { return block; }
}
