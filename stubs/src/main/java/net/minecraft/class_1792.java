// Stand-in for Minecraft's Item (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    protected final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    public class_1792 method_8389() { return this; }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { }
    /**
     * Always returns the stack, and use, getMaxUseTime and getUseAction below never treat food:
     * Minecraft's Item eats food items there, with a use time and the EAT action.
     */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }
    public class_1269 method_7884(class_1838 context) { return class_1269.PASS; }
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.pass(user.method_5998(hand)); }
    public class_1799 method_7854() { return new class_1799(this); }
    public int method_7881(class_1799 stack) { return 0; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.NONE; }

    // host-only: what the settings said
    public int getMaxCount() { return settings.maxCount; }
    public int getMaxDamage() { return settings.maxDamage; }
    public class_1814 getRarity() { return settings.rarity; }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_1814 rarity = class_1814.field_8906;
        public class_1792.class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1792.class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
        public class_1792.class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; this.maxCount = 1; return this; }
    }
}
