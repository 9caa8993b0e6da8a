// Stand-in for Minecraft's ConfiguredFeature (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2975<FC extends class_3037, F extends class_3031<FC>> {
    private final F feature;
    private final FC config;

    public class_2975(F feature, FC config) { this.feature = feature; this.config = config; }

    // host-only
    public F feature() { return feature; }
    public FC config() { return config; }
    /**
     * Skips Minecraft's check that origin accepts block writes first.
     */
    public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        return feature.method_13151(new class_5821<>(world, generator, random, origin, config));
    }
}
