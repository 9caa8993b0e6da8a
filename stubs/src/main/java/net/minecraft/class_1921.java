// Stand-in for Minecraft's RenderLayer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    /** Host: the layer's kind and texture (null when it has none). */
    public final String name;
    public final class_2960 texture;

    private class_1921(String name, class_2960 texture) { this.name = name; this.texture = texture; }

    /** Host: one instance per kind and texture. */
    public static class_1921 of(String name, class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "|" + texture, k -> new class_1921(name, texture));
    }

    public static class_1921 method_23572(class_2960 texture) { return of("entity_solid", texture); }
    public static class_1921 method_23581() { return of("cutout", null); }
    public static class_1921 method_23689(class_2960 texture) { return of("entity_translucent_cull", texture); }
    public static class_1921 method_23580(class_2960 texture) { return of("entity_translucent", texture); }

    public String toString() { return name + (texture == null ? "" : "(" + texture + ")"); }
}
