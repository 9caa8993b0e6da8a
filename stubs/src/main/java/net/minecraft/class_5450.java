// Stand-in for Minecraft's SquarePlacementModifier (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.stream.Stream;

public class class_5450 extends class_6797 {
    private static final class_5450 INSTANCE = new class_5450();
    private static final class_6798<class_5450> TYPE = class_6798.named("minecraft:in_square");

    public static class_5450 method_39639() { return INSTANCE; }

    /** Moves the position to a random column of its 16x16 square. */
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return Stream.of(new class_2338(pos.method_10263() + random.method_43048(16), pos.method_10264(), pos.method_10260() + random.method_43048(16)));
    }
    public class_6798<?> method_39615() { return TYPE; }
}
