// Stand-in for Minecraft's BlockEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;
    private class_2680 cachedState;
    protected boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type; this.field_11867 = pos.toImmutable(); this.cachedState = state;
    }

    public void method_11014(class_2487 nbt) { }
    protected void method_11007(class_2487 nbt) { }
    public class_2487 method_16887() { return new class_2487(); }
    public void method_11012() { removed = true; }
    /**
     * Does nothing here; the game's markDirty marks the world for saving and updates comparators.
     */
    public void method_5431() { }
    public class_2596<class_2602> method_38235() { return null; }
    public class_1937 method_10997() { return field_11863; }
    public boolean method_11002() { return field_11863 != null; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public boolean method_11015() { return removed; }

    /** Host: the type, the world it sits in, and its cached state (kept current by the world). */
    public class_2591<?> getType() { return type; }
    public void setWorld(class_1937 world) { this.field_11863 = world; }
    public void setCachedState(class_2680 state) { this.cachedState = state; }
    /** Host: writeNbt into a new compound. */
    public class_2487 createNbt() { class_2487 nbt = new class_2487(); method_11007(nbt); return nbt; }
}
