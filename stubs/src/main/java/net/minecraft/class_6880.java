// Stand-in for Minecraft's RegistryEntry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T value();
    Optional<class_5321<T>> method_40230();

    /** Host helper: an entry holding a value with no key. */
    static <T> class_6880<T> of(T value) {
        return new class_6880<T>() {
            public T value() { return value; }
            public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
        };
    }

    /** An entry with a key (registered, or looked up during datagen). */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private T value;

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        public class_5321<T> registryKey() { return key; }
        public T value() { return value; }
        public void setValue(T value) { this.value = value; }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
