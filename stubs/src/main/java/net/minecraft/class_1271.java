// Stand-in for Minecraft's TypedActionResult (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) { this.result = result; this.value = value; }

    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>(class_1269.field_21466, value); }
    public static <T> class_1271<T> pass(T value) { return new class_1271<>(class_1269.PASS, value); }

    public class_1269 getResult() { return result; }
    public T getValue() { return value; }
}
