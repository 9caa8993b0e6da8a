// Stand-in for Minecraft's StructureTemplate (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
    private final List<class_3501> blocks = new ArrayList<>();
    private int sizeX, sizeY, sizeZ;

    /** Sets each block at pos + its relative position (rotation and mirroring are the game's). */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        if (blocks.isEmpty()) return false;
        for (class_3501 info : blocks) world.method_8652(pos.method_10069(info.comp_1341().method_10263(), info.comp_1341().method_10264(), info.comp_1341().method_10260()), info.comp_1342(), flags);
        return true;
    }

    public class_3341 method_16187(class_3492 placementData, class_2338 pos) {
        // Ignores the placement's rotation and mirror, which the game applies to the box.
        return new class_3341(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + Math.max(sizeX, 1) - 1, pos.method_10264() + Math.max(sizeY, 1) - 1, pos.method_10260() + Math.max(sizeZ, 1) - 1);
    }

    // host-only: adds a block at a position relative to the template's corner (non-negative)
    public class_3499 addBlock(class_2338 relative, class_2680 state) {
        blocks.add(new class_3501(relative, state, null));
        sizeX = Math.max(sizeX, relative.method_10263() + 1);
        sizeY = Math.max(sizeY, relative.method_10264() + 1);
        sizeZ = Math.max(sizeZ, relative.method_10260() + 1);
        return this;
    }

    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
