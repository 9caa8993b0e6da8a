// Stand-in for Fabric API's PlayerLookup (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** The players of the world. */
    public static Collection<class_3222> world(class_3218 world) { return new ArrayList<>(world.method_18456()); }

    /** The players of the entity's world that track it: every player there except the entity itself (no view distance here). */
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> out = new ArrayList<>();
        if (entity.method_37908() instanceof class_3218 world) {
            for (class_3222 p : world.method_18456()) if (p != entity) out.add(p);
        }
        return out;
    }
}
