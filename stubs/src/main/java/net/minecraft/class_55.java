// Stand-in for Minecraft's LootPool (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final List<class_79> entries;

    private class_55(List<class_79> entries) { this.entries = entries; }

    public static class_55.class_56 method_347() { return new class_56(); }

    // host-only
    public List<class_79> getEntries() { return entries; }

    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();
        public class_55.class_56 method_351(class_79.class_80<?> entry) { entries.add(entry.build()); return this; }
        // host-only
        public class_55 build() { return new class_55(new ArrayList<>(entries)); }
    }
}
