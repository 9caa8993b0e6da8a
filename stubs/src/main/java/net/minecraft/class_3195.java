// Stand-in for Minecraft's Structure (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public abstract class class_3195 {
    protected final class_7302 config;

    public class_3195(class_7302 config) { this.config = config; }

    public abstract Optional<class_7150> method_38676(class_7149 context);

    /** The structure's settings (their content is the game's). */
    public static class class_7302 {
    }

    /** What a structure start is computed from (its content is the game's). */
    public static class class_7149 {
    }

    public static class class_7150 {
        private final class_2338 position;
        private final Consumer<class_6626> generator;

        public class_7150(class_2338 position, Consumer<class_6626> generator) { this.position = position; this.generator = generator; }

        // host-only
        public class_2338 position() { return position; }
        public class_6626 generate() { class_6626 c = new class_6626(); generator.accept(c); return c; }
    }
}
