/*
 * Static factories turning int, float, double or class_243 coordinates into class_2338 positions;
 * non-integer overloads floor each axis before the int cast, because a bare cast truncates toward
 * zero.
 */
package net.melnorel.help.tools;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Coordinates are floored, so -0.5 becomes block -1, the block that contains it.
 */
public final class BP {


    public static class_2338 of(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    public static class_2338 of(float x, float y, float z) {
        return new class_2338((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
    }

    public static class_2338 of(double x, double y, double z) {
        return new class_2338((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
    }

    public static class_2338 of(class_243 vec) {
        // field_1352, field_1351 and field_1350 go in as the first, second and third constructor
        // arguments.
        return new class_2338((int)Math.floor(vec.field_1352), (int)Math.floor(vec.field_1351), (int)Math.floor(vec.field_1350));
    }

}
