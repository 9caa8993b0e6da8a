// Stand-in for Minecraft's ModelPartData (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    /** Host: the part's boxes, transform and children by name. */
    public final class_5606 builder;
    public final class_5603 transform;
    public final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610(class_5606 builder, class_5603 transform) { this.builder = builder; this.transform = transform; }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    /** Host: builds the model part tree, each part starting at (and defaulting to) its transform. */
    public class_630 createPart() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.createPart()));
        class_630 part = new class_630(builder.cuboids, parts);
        part.method_41918(transform);
        part.method_41923();
        return part;
    }
}
