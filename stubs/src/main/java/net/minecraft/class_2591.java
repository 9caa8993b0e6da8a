// Stand-in for Minecraft's BlockEntityType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

    /** Host: a new block entity of this type. */
    public T instantiate(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    /** Host: whether the state's block is one this type was built for. */
    public boolean supports(class_2680 state) { return blocks.contains(state.method_26204()); }

    public static final class class_2592<T extends class_2586> {
        private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;
        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        /**
         * The data-fixer type is ignored here; the game's builder stores it in the built type.
         */
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(factory, blocks); }
        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }
    }
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
