// Stand-in for Minecraft's TurtleEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1481 extends class_1314 {
    /** Baby turtles that are not in water. */
    public static final java.util.function.Predicate<class_1309> field_6921 = e -> e.method_6109() && !e.method_5799();

    public class_1481(class_1299<? extends class_1481> type, class_1937 world) { super(type, world); }
}
