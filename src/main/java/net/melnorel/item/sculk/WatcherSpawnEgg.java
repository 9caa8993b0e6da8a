/*
 * On the server, using the item on a block places a SCULK_SLUDGE state with CAN_SUMMON set beside
 * the clicked position. It spends one item and fires a field_28738 event only when that placement
 * succeeds.
 */
package net.melnorel.item.sculk;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.registries.SculkWormBlocks;

public class WatcherSpawnEgg extends class_1792 {
    public WatcherSpawnEgg(class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world instanceof class_3218) {
            class_1799 itemStack = context.method_8041();
            class_2338 blockPos = context.method_8037();
            class_2350 direction = context.method_8038();
            // The new block goes at blockPos offset by the clicked side, but the event below is
            // reported at blockPos itself.
            if (world.method_8501(blockPos.method_10093(direction), SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true))) {
                itemStack.method_7934(1);
                world.method_33596(context.method_8036(), class_5712.field_28738, blockPos);
            }

            // The server returns field_21466 even when method_8501 fails, while any other world
            // gets field_5812.
            return class_1269.field_21466;
        } else {
            return class_1269.field_5812;
        }
    }
}
