// Stand-in for Minecraft's VoxelShape (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;

/** A shape as a list of boxes (empty list: the empty shape). */
public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public List<class_238> getBoxes() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    @Override public String toString() { return "VoxelShape" + boxes; }
}
