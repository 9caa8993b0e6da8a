// Stand-in for Minecraft's BiomePlacementModifier (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.stream.Stream;

public class class_6792 extends class_6797 {
    private static final class_6792 INSTANCE = new class_6792();
    private static final class_6798<class_6792> TYPE = class_6798.named("minecraft:biome");

    public static class_6792 method_39614() { return INSTANCE; }

    /** The biome check is the game's: every position passes here. */
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) { return Stream.of(pos); }
    public class_6798<?> method_39615() { return TYPE; }
}
