// Stand-in for Minecraft's GenerationSettings (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5485 {
    public static class class_7868 {
        public class_5485 method_46671() { return new class_5485(); }
    }

    public static class class_5495 extends class_7868 {
        private final class_7871<class_6796> placedFeatureLookup;
        private final class_7871<class_2922<?>> configuredCarverLookup;

        /**
         * Lookups are stored, never read; Minecraft resolves feature keys through them.
         */
        public class_5495(class_7871<class_6796> placedFeatureLookup, class_7871<class_2922<?>> configuredCarverLookup) {
            this.placedFeatureLookup = placedFeatureLookup;
            this.configuredCarverLookup = configuredCarverLookup;
        }
    }
}
