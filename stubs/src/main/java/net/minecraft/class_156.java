// Stand-in for Minecraft's Util (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_156 {
    /** Host: every message reported, in order. */
    public static final java.util.List<String> ERRORS = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** Reports an error message (logged; the game may also pause a debugger here). */
    public static void method_33559(String message) {
        ERRORS.add(message);
        com.mojang.logging.LogUtils.getLogger().error(message);
    }
}
