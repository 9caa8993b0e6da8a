// Stand-in for Minecraft's GameRules (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1928 {
    public static final class_1928.class_4313 field_19391 = new class_4313("doMobLoot", true);
    private final java.util.Map<class_4313, Boolean> values = new java.util.HashMap<>();

    public boolean method_8355(class_1928.class_4313 key) { return values.getOrDefault(key, key.defaultValue); }
    /** Host: sets a boolean rule. */
    public void set(class_1928.class_4313 key, boolean value) { values.put(key, value); }

    public static class class_4313 {
        public final String name;
        public final boolean defaultValue;
        public class_4313(String name, boolean defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    }
}
