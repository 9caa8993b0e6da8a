// Stand-in for Minecraft's SoundEvent (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;

    protected class_3414(class_2960 id) { this.id = id; }

    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
    /** Host helper: a vanilla sound event by path. */
    static class_3414 vanilla(String path) { return new class_3414(new class_2960("minecraft", path)); }

    public class_2960 getId() { return id; }
    @Override public String toString() { return "SoundEvent[" + id + "]"; }
}
