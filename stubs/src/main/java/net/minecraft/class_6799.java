// Stand-in for Minecraft's RarityFilterPlacementModifier (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.stream.Stream;

public class class_6799 extends class_6797 {
    private static final class_6798<class_6799> TYPE = class_6798.named("minecraft:rarity_filter");
    private final int chance;

    private class_6799(int chance) { this.chance = chance; }

    public static class_6799 method_39659(int chance) { return new class_6799(chance); }

    /** Keeps the position with odds 1 in chance. */
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return random.method_43057() < 1.0f / chance ? Stream.of(pos) : Stream.empty();
    }
    public class_6798<?> method_39615() { return TYPE; }
    public int getChance() { return chance; }
    @Override public String toJson() { return "{\"type\":\"" + TYPE + "\",\"chance\":" + chance + "}"; }
}
