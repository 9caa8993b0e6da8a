// Stand-in for Minecraft's RegistryWrapper (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Map;

public interface class_7225<T> extends class_7871<T> {

    /** One registry's entries (host: {@link #entries()}, key -> value in registration order). */
    interface class_7226<T> extends class_7225<T> {
        Map<class_5321<T>, T> entries();
    }

    /** Every registry's wrapper, by registry key. */
    interface class_7874 {
        <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef);
    }
}
