// Stand-in for Minecraft's EntityAttribute (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double getDefaultValue() { return fallback; }
    public String getTranslationKey() { return translationKey; }

    @Override
    public String toString() { return translationKey; }
}
