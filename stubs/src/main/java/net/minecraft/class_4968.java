// Stand-in for Minecraft's BiomeMoodSound (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4968 {
    public static final class_4968 field_23146 = new class_4968(class_3414.vanilla("ambient.cave"), 6000, 8, 2.0); // CAVE

    public final class_3414 sound;
    public final int cultivationTicks, spawnRange;
    public final double extraDistance;

    public class_4968(class_3414 sound, int cultivationTicks, int spawnRange, double extraDistance) {
        this.sound = sound; this.cultivationTicks = cultivationTicks; this.spawnRange = spawnRange; this.extraDistance = extraDistance;
    }
}
