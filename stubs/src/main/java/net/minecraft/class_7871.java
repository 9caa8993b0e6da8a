// Stand-in for Minecraft's RegistryEntryLookup (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_7871<T> {
    class_6880.class_6883<T> method_46747(class_5321<T> key);
}
