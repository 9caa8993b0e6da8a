// Stand-in for Minecraft's EntityModelLayers (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_5602 {
    /** Host: the model data for each layer (vanilla ones here; the mod's through EntityModelLayerRegistry). */
    public static final Map<class_5601, Supplier<class_5607>> LAYERS = new HashMap<>();
    private static final String[] BIPED = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};

    public static final class_5601 field_27560 = vanilla("enderman", BIPED);
    public static final class_5601 field_27658 = vanilla("spider", "head", "body0", "body1");
    /** Host: vanilla layers the stand-in renderers use. */
    public static final class_5601 BAT = vanilla("bat", "head", "body");
    public static final class_5601 CREEPER = vanilla("creeper", "head", "body");
    public static final class_5601 SKELETON = vanilla("skeleton", BIPED);
    public static final class_5601 ZOMBIE = vanilla("zombie", BIPED);
    public static final class_5601 WARDEN = vanilla("warden", "bone/body/head", "bone/body/left_arm", "bone/body/right_arm", "bone/left_leg", "bone/right_leg");

    private static final Map<class_5601, class_5607> BUILT = new HashMap<>();

    /** Host: a fresh part tree from the model data registered for the layer (the data is built once, as on a resource load). */
    public static class_630 createPart(class_5601 layer) {
        Supplier<class_5607> data = LAYERS.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return BUILT.computeIfAbsent(layer, l -> data.get()).createModel();
    }

    /** A layer whose parts (paths like "bone/body") each hold one 2x2x2 box. */
    private static class_5601 vanilla(String name, String... paths) {
        class_5601 layer = new class_5601(class_2960.method_43902("minecraft", name), "main");
        LAYERS.put(layer, () -> {
            class_5609 data = new class_5609();
            for (String path : paths) {
                class_5610 part = data.method_32111();
                for (String n : path.split("/")) {
                    class_5610 child = part.children.get(n);
                    // Every part gets one 2x2x2 box and a zero transform, not Minecraft's shapes
                    // and poses.
                    part = child != null ? child : part.method_32117(n, class_5606.method_32108().method_32098(-1, -1, -1, 2, 2, 2, class_5605.field_27715), class_5603.method_32091(0, 0, 0, 0, 0, 0));
                }
            }
            return class_5607.method_32110(data, 64, 64);
        });
        return layer;
    }
}
