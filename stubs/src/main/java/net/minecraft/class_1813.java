// Stand-in for Minecraft's MusicDiscItem (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1813 extends class_1792 {
    private final int comparatorOutput, lengthInSeconds;
    private final class_3414 sound;

    /**
     * Unlike Minecraft, the disc is not added to the sound-to-disc map.
     */
    public class_1813(int comparatorOutput, class_3414 sound, class_1792.class_1793 settings, int lengthInSeconds) {
        super(settings);
        this.comparatorOutput = comparatorOutput;
        this.sound = sound;
        this.lengthInSeconds = lengthInSeconds;
    }

    // host-only
    public int getComparatorOutput() { return comparatorOutput; }
    public class_3414 getSound() { return sound; }
    public int getLengthInSeconds() { return lengthInSeconds; }
}
