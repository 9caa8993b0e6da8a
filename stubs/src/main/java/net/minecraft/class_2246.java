// Stand-in for Minecraft's Blocks (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** One instance per constant, registered under minecraft:<name> (the field id where the mod gives no name). */
public class class_2246 {
    /**
     * Each block gets bare settings, without the per-block hardness and sounds that Minecraft's
     * table sets.
     */
    public static final class_2248 field_9987 = reg("field_9987", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10382 = reg("water", new FluidBlock(class_3612.field_15910));
    /**
     * Lava is a plain block here, not a fluid block holding the lava fluid as in Minecraft.
     */
    public static final class_2248 field_10164 = reg("lava", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()));
    public static final class_2248 field_10431 = reg("field_10431", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10037 = reg("field_10037", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10511 = reg("field_10511", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10306 = reg("field_10306", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10533 = reg("field_10533", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10103 = reg("field_10103", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10374 = reg("field_10374", new class_2465(class_4970.class_2251.method_9637()));
    /**
     * Air is a plain block here, while Minecraft uses an AirBlock with an empty outline shape and
     * air settings.
     */
    public static final class_2248 field_10124 = reg("air", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371()));
    public static final class_2248 field_10010 = reg("field_10010", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37547 = reg("field_37547", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10436 = reg("field_10436", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10366 = reg("field_10366", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10254 = reg("field_10254", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10622 = reg("field_10622", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10244 = reg("field_10244", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10519 = reg("field_10519", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10126 = reg("field_10126", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10155 = reg("field_10155", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10307 = reg("field_10307", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10303 = reg("field_10303", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_9999 = reg("field_9999", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10178 = reg("field_10178", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10250 = reg("field_10250", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10558 = reg("field_10558", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10204 = reg("field_10204", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10084 = reg("field_10084", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10340 = reg("field_10340", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10008 = reg("field_10008", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10343 = reg("field_10343", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10104 = reg("field_10104", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10375 = reg("field_10375", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10091 = reg("field_10091", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10523 = reg("field_10523", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10029 = reg("field_10029", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10056 = reg("stone_bricks", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10416 = reg("cracked_stone_bricks", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37556 = reg("field_37556", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37557 = reg("field_37557", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10387 = reg("field_10387", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10100 = reg("field_10100", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10450 = reg("field_10450", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10525 = reg("field_10525", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10327 = reg("field_10327", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10089 = reg("field_10089", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10266 = reg("field_10266", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10377 = reg("field_10377", new class_2248(class_4970.class_2251.method_9637()));
    /**
     * A plain block here, so it lacks the bouncing and fall handling of Minecraft's SlimeBlock.
     */
    public static final class_2248 field_10030 = reg("slime_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10499 = reg("field_10499", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10225 = reg("field_10225", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10191 = reg("field_10191", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10263 = reg("field_10263", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10395 = reg("field_10395", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10092 = reg("field_10092", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10384 = reg("field_10384", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22111 = reg("field_22111", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22112 = reg("field_22112", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22503 = reg("field_22503", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22504 = reg("field_22504", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22118 = reg("field_22118", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22119 = reg("field_22119", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22505 = reg("field_22505", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22506 = reg("field_22506", new class_2465(class_4970.class_2251.method_9637()));
    public static final class_2248 field_23867 = reg("field_23867", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10465 = reg("field_10465", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_16540 = reg("field_16540", new class_2248(class_4970.class_2251.method_9637()));
    /**
     * A plain block here, without the sliding and slowing of Minecraft's HoneyBlock.
     */
    public static final class_2248 field_21211 = reg("honey_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_22109 = reg("field_22109", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_23874 = reg("field_23874", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_23875 = reg("field_23875", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37568 = reg("sculk", new class_2248(class_4970.class_2251.method_9637()));
    // The vein grows on faces (MultifaceGrowthBlock); its spread logic is the game's and not modelled.
    public static final class_2248 field_37569 = reg("sculk_vein", new class_5778(class_4970.class_2251.method_9637()) { public class_7118 method_41432() { return null; } });
    /**
     * A plain block here, while Minecraft's sculk catalyst is a block with a block entity.
     */
    public static final class_2248 field_37570 = reg("sculk_catalyst", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37571 = reg("sculk_shrieker", new class_7268(class_4970.class_2251.method_9637()));
    public static final class_2248 field_37576 = reg("field_37576", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28896 = reg("field_28896", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28900 = reg("field_28900", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28678 = reg("field_28678", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_28679 = reg("field_28679", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_29222 = reg("field_29222", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_29223 = reg("field_29223", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_33508 = reg("field_33508", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_33510 = reg("field_33510", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_38420 = reg("reinforced_deepslate", new class_2248(class_4970.class_2251.method_9637()));

    private static class_2248 reg(String name, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block); }

    /** A fluid's block: no collision, replaceable, hands back the still fluid. */
    static class FluidBlock extends class_2248 {
        private final class_3611 fluid;
        /**
         * Adds no level property, while Minecraft's fluid block has one with sixteen values.
         */
        FluidBlock(class_3611 fluid) { super(class_4970.class_2251.method_9637().method_9634().method_51371()); this.fluid = fluid; }
        /**
         * Ignores the state, so every state gives the still fluid; Minecraft's fluid block gives a
         * flowing state for any level above zero.
         */
        @Override public class_3610 method_9545(class_2680 state) { return fluid.getDefaultState(); }
    }
}
