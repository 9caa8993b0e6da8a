// Stand-in for Minecraft's Vec2f (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_241 {
    public final float field_1343; // x
    public final float field_1342; // y

    public class_241(float x, float y) { field_1343 = x; field_1342 = y; }
}
