// Stand-in for Minecraft's TrackedData (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    public int getId() { return id; }
    public class_2941<T> getType() { return handler; }

    @Override
    public String toString() { return "<entity data: " + id + ">"; }
}
