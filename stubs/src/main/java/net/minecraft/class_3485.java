// Stand-in for Minecraft's StructureTemplateManager (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final Map<class_2960, class_3499> templates = new HashMap<>();

    /**
     * Only templates put here; the game also loads them from resources.
     */
    public Optional<class_3499> method_15094(class_2960 id) { return Optional.ofNullable(templates.get(id)); }

    // host-only
    public void putTemplate(class_2960 id, class_3499 template) { templates.put(id, template); }
}
