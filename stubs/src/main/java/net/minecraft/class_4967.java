// Stand-in for Minecraft's BiomeAdditionsSound (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4967 {
    public final class_3414 sound;
    public final double chance;

    public class_4967(class_3414 sound, double chance) { this.sound = sound; this.chance = chance; }
}
