// Stand-in for Minecraft's SpawnSettings (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5483 {
    private final Map<class_1311, List<class_1964>> spawners;
    private final Map<class_1299<?>, double[]> spawnCosts;

    private class_5483(Map<class_1311, List<class_1964>> spawners, Map<class_1299<?>, double[]> spawnCosts) {
        this.spawners = spawners; this.spawnCosts = spawnCosts;
    }

    // host-only
    public List<class_1964> getSpawnEntries(class_1311 group) { return spawners.getOrDefault(group, List.of()); }
    /** {mass, gravity limit}, or null. */
    public double[] getSpawnCost(class_1299<?> type) { return spawnCosts.get(type); }

    public static class class_1964 {
        public final class_1299<?> type;
        public final int weight, minGroupSize, maxGroupSize;

        public class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
            this.type = type; this.weight = weight; this.minGroupSize = minGroupSize; this.maxGroupSize = maxGroupSize;
        }
    }

    public static class class_5496 {
        private final Map<class_1311, List<class_1964>> spawners = new HashMap<>();
        private final Map<class_1299<?>, double[]> spawnCosts = new HashMap<>();

        /**
         * Hands over the builder's own maps, so later builder calls still change the built
         * settings; Minecraft copies them into immutable maps.
         */
        public class_5483 method_31007() { return new class_5483(spawners, spawnCosts); }
        public class_5483.class_5496 method_31009(class_1299<?> type, double mass, double gravityLimit) {
            spawnCosts.put(type, new double[]{mass, gravityLimit}); return this;
        }
        public class_5483.class_5496 method_31011(class_1311 group, class_5483.class_1964 entry) {
            spawners.computeIfAbsent(group, g -> new ArrayList<>()).add(entry); return this;
        }
    }
}
