// Stand-in for Minecraft's TrackedDataHandlerRegistry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<Integer>() { };
    public static final class_2941<Float> field_13320 = new class_2941<Float>() { };
    public static final class_2941<Boolean> field_13323 = new class_2941<Boolean>() { };
    public static final class_2941<class_2338> field_13324 = new class_2941<class_2338>() { };
}
