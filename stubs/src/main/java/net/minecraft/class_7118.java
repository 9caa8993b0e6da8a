// Stand-in for Minecraft's LichenGrower (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7118 {
    public final class_7118.class_7120 growChecker;

    public class_7118(class_7118.class_7120 growChecker) { this.growChecker = growChecker; }

    public static class class_7119 implements class_7118.class_7120 {
        protected final class_5778 lichen;
        public class_7119(class_5778 lichen) { this.lichen = lichen; }
        /** Grows into air, replaceable blocks and its own block. */
        public boolean method_41458(class_1922 world, class_2338 pos, class_2338 growPos, class_2350 direction, class_2680 state) {
            return state.method_26215() || state.method_45474() || state.method_27852(lichen);
        }
    }
    public interface class_7120 {
        default class_7118.class_7123[] method_41460() { return class_7118.class_7123.values(); }
        default boolean method_41462(class_2680 state) { return true; }
    }
    /**
     * One grow type here; the game's enum has three.
     */
    public enum class_7123 {
        field_37598
    }
}
