// Stand-in for Minecraft's Direction (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Stream;

public enum class_2350 {
    field_11033(0, -1, 0),  // DOWN
    field_11036(0, 1, 0),   // UP
    field_11043(0, 0, -1),  // NORTH
    field_11035(0, 0, 1),   // SOUTH
    field_11039(-1, 0, 0),  // WEST
    field_11034(1, 0, 0);   // EAST

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int getOffsetX() { return dx; }
    public int getOffsetY() { return dy; }
    public int getOffsetZ() { return dz; }

    public static Stream<class_2350> method_42013() { return Arrays.stream(values()); }
    public static class_2350 method_10162(class_5819 random) { return values()[random.method_43048(6)]; }

    public class_2350 method_10153() {
        switch (this) {
            case field_11033: return field_11036;
            case field_11036: return field_11033;
            case field_11043: return field_11035;
            case field_11035: return field_11043;
            case field_11039: return field_11034;
            default: return field_11039;
        }
    }
    /** Clockwise seen from above: north, east, south, west. */
    public class_2350 method_10170() {
        switch (this) {
            case field_11043: return field_11034;
            case field_11034: return field_11035;
            case field_11035: return field_11039;
            case field_11039: return field_11043;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }
    public class_2350 method_10160() {
        switch (this) {
            case field_11043: return field_11039;
            case field_11039: return field_11035;
            case field_11035: return field_11034;
            case field_11034: return field_11043;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }
    public class_2350.class_2351 method_10166() {
        return dx != 0 ? class_2351.X : dy != 0 ? class_2351.field_11052 : class_2351.Z;
    }

    public enum class_2351 {
        X,
        field_11052, // Y
        Z
    }
}
