// Stand-in for Minecraft's BlockEntityProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
    default <T extends class_2586> class_5714 method_32896(class_3218 world, T blockEntity) {
        return blockEntity instanceof class_5714.class_8513<?> holder ? holder.method_51358() : null;
    }
}
