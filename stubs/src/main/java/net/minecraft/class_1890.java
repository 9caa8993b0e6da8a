// Stand-in for Minecraft's EnchantmentHelper (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

// Levels live in the stack's NBT under "Enchantments" (enchantment id -> level).
public final class class_1890 {
    private class_1890() { }

    public static int method_8225(class_1887 p0, class_1799 p1) {
        if (p1 == null || p1.isEmpty()) return 0;
        class_2487 nbt = p1.method_7969();
        if (nbt == null || !nbt.method_10545("Enchantments")) return 0;
        // Unlike the game, which stores lists of id and lvl entries.
        return nbt.method_10562("Enchantments").method_10550(p0.getId());
    }

    // Host-only: puts an enchantment level on a stack.
    public static void set(class_1887 enchantment, int level, class_1799 stack) {
        stack.method_7911("Enchantments").method_10569(enchantment.getId(), level);
    }
}
