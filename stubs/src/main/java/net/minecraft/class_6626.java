// Stand-in for Minecraft's StructurePiecesCollector (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    // host-only
    public void addPiece(class_3443 piece) { pieces.add(piece); }
    public List<class_3443> getPieces() { return pieces; }
}
