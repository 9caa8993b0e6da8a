// Stand-in for Minecraft's DefaultAttributeContainer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public boolean has(class_1320 attribute) { return baseValues.containsKey(attribute); }
    /**
     * An attribute that is not in the map gives its default value in this stub, unlike Minecraft,
     * which throws IllegalArgumentException.
     */
    public double getBaseValue(class_1320 attribute) {
        Double v = baseValues.get(attribute);
        return v != null ? v : attribute.getDefaultValue();
    }
    public Map<class_1320, Double> getBaseValues() { return baseValues; }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133() { }

        public class_5132.class_5133 method_26867(class_1320 p0) { values.put(p0, p0.getDefaultValue()); return this; }
        public class_5132.class_5133 method_26868(class_1320 p0, double p1) { values.put(p0, p1); return this; }

        public class_5132 build() { return new class_5132(values); }
    }
}
