// Stand-in for Minecraft's Enchantment (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1887 {
    private final String id;

    public class_1887(String id) { this.id = id; }

    public String getId() { return id; }

    @Override
    public String toString() { return id; }
}
