// Stand-in for Minecraft's SonicBoomTask (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7396 {
    private static final java.util.Map<class_1309, Integer> COOLDOWNS = new java.util.WeakHashMap<>();

    /** Records a sonic-boom cooldown of the given ticks for the warden. */
    public static void method_43264(class_1309 warden, int cooldown) { COOLDOWNS.put(warden, cooldown); }
    public static int getCooldown(class_1309 warden) { return COOLDOWNS.getOrDefault(warden, 0); }
}
