// Stand-in for Minecraft's Biome (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1959 {
    private final boolean precipitation;
    private final float temperature, downfall;
    private final class_4763 effects;
    private final class_5483 spawnSettings;
    private final class_5485 generationSettings;

    private class_1959(class_1960 b) {
        precipitation = b.precipitation; temperature = b.temperature; downfall = b.downfall;
        effects = b.effects; spawnSettings = b.spawnSettings; generationSettings = b.generationSettings;
    }

    // host-only
    public boolean hasPrecipitation() { return precipitation; }
    public float getTemperature() { return temperature; }
    public float getDownfall() { return downfall; }
    public class_4763 getEffects() { return effects; }
    public class_5483 getSpawnSettings() { return spawnSettings; }
    public class_5485 getGenerationSettings() { return generationSettings; }

    public static class class_1960 {
        private boolean precipitation;
        private float temperature, downfall;
        private class_4763 effects;
        private class_5483 spawnSettings;
        private class_5485 generationSettings;

        /**
         * Builds even when a setting was never given, leaving it false, zero or null; Minecraft's
         * builder throws an IllegalStateException when a setting is missing.
         */
        public class_1959 method_30972() { return new class_1959(this); }
        public class_1959.class_1960 method_8747(float v) { temperature = v; return this; }
        public class_1959.class_1960 method_30973(class_5485 v) { generationSettings = v; return this; }
        public class_1959.class_1960 method_24379(class_4763 v) { effects = v; return this; }
        public class_1959.class_1960 method_30974(class_5483 v) { spawnSettings = v; return this; }
        public class_1959.class_1960 method_48164(boolean v) { precipitation = v; return this; }
        public class_1959.class_1960 method_8727(float v) { downfall = v; return this; }
    }
}
