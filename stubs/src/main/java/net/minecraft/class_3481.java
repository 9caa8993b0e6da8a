// Stand-in for Minecraft's BlockTags (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/**
 * The table names none of these tags, so each id is named after its field (minecraft:field_N), except the
 * three the mod's datagen writes, which carry their tag path (mineable/hoe, mineable/pickaxe, climbable).
 */
public class class_3481 {
    public static final class_6862<class_2248> field_21954 = of("field_21954");
    public static final class_6862<class_2248> field_15501 = of("field_15501");
    public static final class_6862<class_2248> field_15466 = of("field_15466");
    public static final class_6862<class_2248> field_15463 = of("field_15463");
    public static final class_6862<class_2248> field_15503 = of("field_15503");
    public static final class_6862<class_2248> field_16443 = of("field_16443");
    public static final class_6862<class_2248> field_20339 = of("field_20339");
    public static final class_6862<class_2248> field_23062 = of("field_23062");
    public static final class_6862<class_2248> field_28988 = of("field_28988");
    public static final class_6862<class_2248> field_28989 = of("field_28989");
    public static final class_6862<class_2248> field_28990 = of("field_28990");
    public static final class_6862<class_2248> field_20341 = of("field_20341");
    public static final class_6862<class_2248> field_21953 = of("field_21953");
    public static final class_6862<class_2248> field_15481 = of("field_15481");
    public static final class_6862<class_2248> field_22414 = of("climbable");
    public static final class_6862<class_2248> field_28991 = of("field_28991");
    public static final class_6862<class_2248> field_29193 = of("field_29193");
    public static final class_6862<class_2248> field_29194 = of("field_29194");
    public static final class_6862<class_2248> field_29195 = of("field_29195");
    public static final class_6862<class_2248> field_26983 = of("field_26983");
    public static final class_6862<class_2248> field_29822 = of("field_29822");
    public static final class_6862<class_2248> field_15470 = of("field_15470");
    public static final class_6862<class_2248> field_41282 = of("field_41282");
    public static final class_6862<class_2248> field_37399 = of("field_37399");
    public static final class_6862<class_2248> field_15471 = of("field_15471");
    public static final class_6862<class_2248> field_25806 = of("field_25806");
    public static final class_6862<class_2248> field_25807 = of("field_25807");
    public static final class_6862<class_2248> field_28088 = of("field_28088");
    public static final class_6862<class_2248> field_33714 = of("mineable/hoe");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_15493 = of("field_15493");
    public static final class_6862<class_2248> field_15479 = of("field_15479");
    public static final class_6862<class_2248> field_15494 = of("field_15494");
    public static final class_6862<class_2248> field_15502 = of("field_15502");
    public static final class_6862<class_2248> field_15468 = of("field_15468");
    public static final class_6862<class_2248> field_17619 = of("field_17619");
    public static final class_6862<class_2248> field_24076 = of("field_24076");
    public static final class_6862<class_2248> field_15491 = of("field_15491");
    public static final class_6862<class_2248> field_15462 = of("field_15462");
    public static final class_6862<class_2248> field_15475 = of("field_15475");

    static {
        field_25806.add(class_2246.field_10340); // the stone block, which runs read as overworld base stone
        field_37399.add(class_2246.field_10340); // and as sculk-replaceable, as the game's tag holds it
        field_15475.add(class_2246.field_10431); // the log the worm's strip map starts with, which runs read as a log
    }

    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", id)); }
}
