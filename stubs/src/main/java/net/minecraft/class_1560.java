// Stand-in for Minecraft's EndermanEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1560 extends class_1588 implements class_5354 {
    private class_2680 carriedBlock;

    public class_1560(class_1299<? extends class_1560> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26910() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 40.0)
            .method_26868(class_5134.field_23719, 0.3)
            .method_26868(class_5134.field_23721, 7.0)
            .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        // Leaves out the game's block pick-up and placing goals and its player-staring and
        // endermite target goals.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6201.method_6277(7, new class_1394(this, 1.0));
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(2, new class_1399(this));
    }

    public class_2680 method_7027() { return carriedBlock; }
    public void setCarriedBlock(class_2680 state) { carriedBlock = state; }
    /** Angry while it has a target. */
    public boolean method_7028() { return method_5968() != null; }
}
