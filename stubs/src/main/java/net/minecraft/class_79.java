// Stand-in for Minecraft's LootPoolEntry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_79 {
    public abstract static class class_80<T extends class_80<T>> {
        // host-only
        public abstract class_79 build();
    }
}
