package net.melnorel.help.tools;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Casts truncate toward zero rather than flooring, so -0.5 becomes block 0, not -1; negative
 * coordinates land one block off from the containing block.
 */
public final class BP {


    public static class_2338 of(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    public static class_2338 of(float x, float y, float z) {
        return new class_2338((int)x, (int)y, (int)z);
    }

    public static class_2338 of(double x, double y, double z) {
        return new class_2338((int)x, (int)y, (int)z);
    }

    public static class_2338 of(class_243 vec) {
        return new class_2338((int)vec.field_1352, (int)vec.field_1351, (int)vec.field_1350);
    }

}
