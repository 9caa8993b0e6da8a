// Stand-in for Minecraft's EntityNavigation (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    protected class_8 field_6678;
    protected final class_13 navigator;
    protected class_11 currentPath;
    protected double speed;
    private class_243 target;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
        // Fixed range of 256, where the game passes the mob's follow range times 16.
        this.navigator = method_6336(256);
    }

    protected abstract class_13 method_6336(int range);
    public class_13 getNavigator() { return navigator; }
    public class_8 getNodeMaker() { return field_6678; }

    /** No path finding: the search finds no path (null). */
    public class_11 method_6352(double x, double y, double z, int distance) {
        return navigator == null ? null : navigator.findPath(null, entity);
    }
    public class_11 method_6348(class_2338 pos, int distance) {
        return method_6352(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, distance);
    }
    public boolean method_6334(class_11 path, double speed) {
        this.currentPath = path;
        this.target = null;
        if (path == null) return false;
        this.speed = speed;
        return true;
    }
    /** Keeps the point to move to; each tick the move control is told to go there. */
    public boolean startMovingTo(double x, double y, double z, double speed) {
        // Returns true with no path search; the game's version returns false when no path is
        // found.
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }
    public class_243 getTarget() { return target; }
    public double getSpeed() { return speed; }
    public class_11 method_6345() { return currentPath; }
    /**
     * A finished path is not counted as idle here, unlike the game.
     */
    public boolean isIdle() { return currentPath == null && target == null; }
    public void method_6340() { currentPath = null; target = null; }

    public void tick() {
        if (target != null) entity.getMoveControl().moveTo(target.field_1352, target.field_1351, target.field_1350, speed);
        else if (currentPath != null && !currentPath.method_46()) {
            class_9 n = currentPath.method_40(currentPath.method_39());
            entity.getMoveControl().moveTo(n.x + 0.5, n.y, n.z + 0.5, speed);
        }
    }
}
