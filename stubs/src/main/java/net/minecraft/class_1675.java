// Stand-in for Minecraft's ProjectileUtil (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public final class class_1675 {
    private class_1675() { }

    // The hand holding the item: the main hand when it does, else the off hand.
    public static class_1268 method_18812(class_1309 p0, class_1792 p1) {
        return p0.method_6047().method_31574(p1) ? class_1268.field_5808 : class_1268.OFF_HAND;
    }
}
