// Stand-in for Minecraft's IntProvider (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_6017 {
    public abstract int method_35008(class_5819 random);

    /** Host helper: always the given value. */
    public static class_6017 constant(int value) {
        return new class_6017() { public int method_35008(class_5819 random) { return value; } };
    }
    /** Host helper: uniform in [min, max]. */
    public static class_6017 uniform(int min, int max) {
        return new class_6017() { public int method_35008(class_5819 random) { return min + random.method_43048(max - min + 1); } };
    }
}
