// Stand-in for Minecraft's LootTable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();
        public class_52.class_53 method_336(class_55.class_56 pool) { pools.add(pool.build()); return this; }
        // host-only
        public List<class_55> getPools() { return pools; }
    }
}
