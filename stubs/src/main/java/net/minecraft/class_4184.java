// Stand-in for Minecraft's Camera (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4184 {
    /** Host: the camera position. */
    public class_243 pos = new class_243(0, 0, 0);

    public class_243 method_19326() { return pos; }
}
