// Stand-in for Minecraft's BlockSoundGroup (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_22143 = of("basalt");           // BASALT
    public static final class_2498 field_22149 = of("bone_block");       // BONE
    public static final class_2498 field_37643 = of("sculk_catalyst");   // SCULK_CATALYST
    public static final class_2498 field_21214 = of("honey_block");      // HONEY
    /** Host: the group block settings start with. */
    public static final class_2498 STONE = of("stone");

    public final float volume, pitch;
    private final class_3414 breakSound, stepSound, placeSound, hitSound, fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }
    private static class_2498 of(String block) {
        String p = "block." + block + ".";
        return new class_2498(1.0F, 1.0F, class_3414.vanilla(p + "break"), class_3414.vanilla(p + "step"), class_3414.vanilla(p + "place"), class_3414.vanilla(p + "hit"), class_3414.vanilla(p + "fall"));
    }

    public class_3414 method_10595() { return breakSound; }
    public class_3414 getStepSound() { return stepSound; }
    public class_3414 getPlaceSound() { return placeSound; }
    public class_3414 getHitSound() { return hitSound; }
    public class_3414 getFallSound() { return fallSound; }
}
