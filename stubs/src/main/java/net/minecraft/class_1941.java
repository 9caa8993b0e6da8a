// Stand-in for Minecraft's CollisionView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1941 extends class_1922 {
    /** No block collision box overlaps the box. */
    default boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 s = method_8320(p);
                    for (class_238 b : s.method_26204().method_9549(s, this, p, class_3726.method_16194()).getBoxes())
                        if (b.offset(x, y, z).intersects(box)) return false;
                }
        return true;
    }
    default boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) { return true; }
    default class_2784 method_8621() { return new class_2784(); }
}
