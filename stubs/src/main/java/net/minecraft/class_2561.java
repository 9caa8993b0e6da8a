// Stand-in for Minecraft's Text (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(text, false); }
    /** Host helper: a translatable text; its string is the key. */
    static class_5250 translatable(String key) { return new class_5250(key, true); }
}
