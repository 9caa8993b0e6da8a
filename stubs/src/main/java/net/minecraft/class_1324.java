// Stand-in for Minecraft's EntityAttributeInstance (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void method_6192(double p0) { baseValue = p0; }

    public class_1320 getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    /**
     * Base only; the game adds modifiers.
     */
    public double getValue() { return baseValue; }
}
