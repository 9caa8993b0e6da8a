// Stand-in for Minecraft's MutableText (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;
    private final boolean translatable;

    public class_5250(String text, boolean translatable) { this.text = new StringBuilder(text); this.translatable = translatable; }

    public boolean isTranslatable() { return translatable; }
    /**
     * Joins onto this text's own string; Minecraft instead adds a literal sibling.
     */
    public class_5250 append(String more) { text.append(more); return this; }
    @Override public String getString() { return text.toString(); }
    @Override public String toString() { return (translatable ? "translation{key='" : "literal{") + text + (translatable ? "'}" : "}"); }
    @Override public boolean equals(Object o) { return o instanceof class_5250 && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
