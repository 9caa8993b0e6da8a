// Stand-in for Minecraft's ItemStack (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count, damage;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }

    /**
     * The random and player are ignored here: unlike Minecraft's ItemStack, there is no Unbreaking
     * roll and no Unbreakable tag check, so damageable items take the full amount.
     */
    public boolean method_7970(int amount, class_5819 random, class_3222 player) {
        if (item == null || item.getMaxDamage() <= 0) return false;
        damage += amount;
        return damage >= item.getMaxDamage();
    }
    public boolean method_31574(class_1792 item) { return this.item == item; }
    public class_2487 method_7911(String key) {
        if (nbt == null) nbt = new class_2487();
        if (!nbt.method_10573(key, 10)) nbt.method_10566(key, new class_2487());
        return nbt.method_10562(key);
    }
    public void method_7959(String key, class_2520 element) {
        if (nbt == null) nbt = new class_2487();
        nbt.method_10566(key, element);
    }
    public static boolean method_7984(class_1799 left, class_1799 right) { return left.method_31574(right.method_7909()); }
    public class_1792 method_7909() { return item; }
    public void method_7934(int amount) { count -= amount; }
    public class_2487 method_7969() { return nbt; }

    // host-only
    public int getCount() { return this == field_8037 ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public int getDamage() { return damage; }
    public boolean isEmpty() { return this == field_8037 || item == null || count <= 0; }
    public void setNbt(class_2487 nbt) { this.nbt = nbt; }
}
