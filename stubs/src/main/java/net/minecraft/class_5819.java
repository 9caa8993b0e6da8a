// Stand-in for Minecraft's Random (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** A seeded random wrapping java.util.Random. */
public class class_5819 {
    private final java.util.Random random;
    /** Seeds for the unseeded ones: one fixed sequence, begun again with each server, so that runs repeat (the game takes them from the clock). */
    private static final java.util.Random SEEDS = new java.util.Random(0L);
    /** Host: begins that sequence again. */
    public static void hostReseed() { SEEDS.setSeed(0L); }

    public class_5819(long seed) { random = new java.util.Random(seed); }
    public class_5819() { this(SEEDS.nextLong()); }

    public static class_5819 method_43047() { return new class_5819(); }
    public static class_5819 method_43049(long seed) { return new class_5819(seed); }

    public void setSeed(long seed) { random.setSeed(seed); }
    public int nextInt() { return random.nextInt(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public long method_43055() { return random.nextLong(); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
}
