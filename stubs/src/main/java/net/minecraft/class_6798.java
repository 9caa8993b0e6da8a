// Stand-in for Minecraft's PlacementModifierType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_6798<P extends class_6797> {
    Codec<P> codec();

    // host-only: a type known by its id (its codec is not stood in for)
    static <P extends class_6797> class_6798<P> named(String id) {
        return new class_6798<P>() {
            public Codec<P> codec() { return null; }
            public String toString() { return id; }
        };
    }
}
