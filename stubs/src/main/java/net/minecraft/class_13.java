// Stand-in for Minecraft's PathNodeNavigator (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_13 {
    private final class_8 nodeMaker;
    private final int range;

    public class_13(class_8 nodeMaker, int range) { this.nodeMaker = nodeMaker; this.range = range; }

    public class_8 getNodeMaker() { return nodeMaker; }
    public int getRange() { return range; }
    protected float method_44000(class_9 a, class_9 b) { return a.distance(b); }
    /** Host: the heuristic distance between two nodes (the overridable method above). */
    public float distance(class_9 a, class_9 b) { return method_44000(a, b); }

    /** No path finding: sets the node maker up for the mob, as a search would, and finds nothing. */
    public class_11 findPath(class_1950 world, class_1308 mob) {
        nodeMaker.method_12(world, mob);
        // Always null, where the game's navigator searches for a path.
        return null;
    }
}
