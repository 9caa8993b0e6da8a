// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Function;

/** Carries a block entity's position, type and the NBT its getter made. */
public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) { this.pos = pos; this.type = type; this.nbt = nbt; }

    public static class_2622 method_39026(class_2586 blockEntity, Function<class_2586, class_2487> nbtGetter) {
        return new class_2622(blockEntity.method_11016(), blockEntity.getType(), nbtGetter.apply(blockEntity));
    }

    public class_2338 getPos() { return pos; }
    public class_2591<?> getBlockEntityType() { return type; }
    public class_2487 getNbt() { return nbt; }
}
