// Stand-in for Minecraft's ItemPlacementContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1750 extends class_1838 {
    // host-only: placing against a block face (pos is where the block goes)
    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos, class_2350 side) {
        super(world, player, hand, stack, pos, side);
    }
}
