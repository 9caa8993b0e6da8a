/*
 * Classifies block states with stateless predicates and builds block settings. Predicates test
 * block identity against class_2246 constants, membership in class_3481 tags, or substrings of the
 * string form of method_9518(). Categories can overlap: isAggregate contains isSand, isStone
 * excludes aggregates in one clause, and isWool excludes a tag that isDecoration accepts. The four
 * factories at the end each start a class_4970.class_2251 chain, either fresh from method_9637 or
 * copied from a block.
 */
package net.melnorel.help;

import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3749;
import net.minecraft.class_4970;

public class Materials {

    public static boolean isWater(class_2680 state) {
        return state.method_26204() == class_2246.field_10382;
    }

    public static boolean isLava(class_2680 state) {
        return state.method_26204() == class_2246.field_10164;
    }

    /**
     * Tests the state's method_26227 result rather than the block, so its answer can differ from
     * isWater and isLava, which compare the block only.
     */
    public static boolean isLiquid(class_2680 state) {
        return !state.method_26227().method_15769();
    }

    public static boolean isSculk(class_2680 state) {
        // Any block whose text contains "sculk" matches, whatever its tags or class.
        return state.method_26204().method_9518().toString().contains("sculk");
    }

    public static boolean isMud(class_2680 state) {
        return state.method_27852(class_2246.field_37576) || state.method_27852(class_2246.field_37547) || state.method_27852(class_2246.field_37556);
    }

    public static boolean isOre(class_2680 state) {
        return state.method_26164(class_3481.field_29193) ||
                state.method_26164(class_3481.field_29195) ||
                state.method_26164(class_3481.field_28989) ||
                state.method_26164(class_3481.field_29194) ||
                state.method_26164(class_3481.field_23062) ||
                state.method_26164(class_3481.field_28988) ||
                state.method_26164(class_3481.field_28991) ||
                state.method_26164(class_3481.field_28990) ||
                state.method_27852(class_2246.field_33508) ||
                state.method_27852(class_2246.field_33510);
    }

    public static boolean isPlant(class_2680 state) {
        return state.method_26204() instanceof class_2261 ||
                state.method_26164(class_3481.field_20341) ||
                state.method_26164(class_3481.field_15462);
    }

    public static boolean isMetal(class_2680 state) {
        boolean ore = state.method_26204().method_9518().toString().contains("ore");
        // Any text containing "ore", even inside a longer word, rules a block out first; so text
        // with "iron" and "ore" gives false, while text with "iron" but no "ore" gives true.
        if(ore) return false;
        // The list also accepts "piston". Each test rebuilds the string from method_9518.
        return state.method_26204().method_9518().toString().contains("copper") ||
                state.method_26204().method_9518().toString().contains("diamond") ||
                state.method_26204().method_9518().toString().contains("lapis") ||
                state.method_26204().method_9518().toString().contains("gold") ||
                state.method_26204().method_9518().toString().contains("emerald") ||
                state.method_26204().method_9518().toString().contains("netherite") ||
                state.method_26204().method_9518().toString().contains("piston") ||
                state.method_26204().method_9518().toString().contains("iron");
    }

    public static boolean isTnt(class_2680 state) {
        return state.method_26204() == class_2246.field_10375;
    }

    public static boolean isDenseIce(class_2680 state) {
        return state.method_26204() == class_2246.field_10384 || state.method_26204() == class_2246.field_10225;
    }

    public static boolean isWool(class_2680 state) {
        // A state in both tags counts as decoration in isDecoration but not as wool here.
        return state.method_26164(class_3481.field_15481) && !state.method_26164(class_3481.field_15479);
    }

    public static boolean isCactus(class_2680 state) {
        return state.method_26204() == class_2246.field_10029;
    }

    public static boolean isAggregate(class_2680 state) {
        // field_15466 is the tag isSand tests, so every state isSand accepts is also aggregate.
        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466);
    }

    public static boolean isDecoration(class_2680 state) {
        return state.method_26164(class_3481.field_41282) ||
                state.method_26164(class_3481.field_15479) ||
                state.method_26164(class_3481.field_15470) ||
                state.method_26164(class_3481.field_26983) ||
                state.method_26164(class_3481.field_21954) ||
                state.method_26164(class_3481.field_20339) ||
                state.method_26164(class_3481.field_16443) ||
                state.method_26164(class_3481.field_15501) ||
                state.method_26164(class_3481.field_15493) ||
                state.method_26164(class_3481.field_24076) ||
                state.method_26204() instanceof class_2527 ||
                state.method_26204() instanceof class_3749;
    }

    public static boolean isWiring(class_2680 state) {
        return state.method_26204() == class_2246.field_10523 || state.method_26204() == class_2246.field_10091 || state.method_26204() == class_2246.field_10377 || state.method_26204() == class_2246.field_10450;
    }

    public static boolean isWeb(class_2680 state) {
        return state.method_26204() == class_2246.field_10343;
    }

    public static boolean isRails(class_2680 state) {
        return state.method_26164(class_3481.field_15463);
    }

    public static boolean isSand(class_2680 state) {
        return state.method_26164(class_3481.field_15466);
    }

    public static boolean isGlass(class_2680 state) {
        return state.method_26204().method_9518().toString().contains("glass");
    }

    public static boolean isAzalea(class_2680 state) {
        return state.method_26204() == class_2246.field_28678 || state.method_26204() == class_2246.field_28679;
    }

    public static boolean isLeaves(class_2680 state) {
        return state.method_26164(class_3481.field_15503);
    }

    public static boolean isNylium(class_2680 state) {
        return state.method_26164(class_3481.field_21953);
    }

    public static boolean isWood(class_2680 state) {
        // Because && binds tighter than ||, method_51367 is required only for the first group (the
        // "wood" text, the field_15475 tag, the "hyphae" text); states in the five later tags
        // count as wood regardless of it.
        return (state.method_51367()) && (state.method_26204().method_9518().toString().contains("wood") || state.method_26164(class_3481.field_15475) || state.method_26204().method_9518().toString().contains("hyphae")) ||
                state.method_26164(class_3481.field_17619) ||
                state.method_26164(class_3481.field_15494) ||
                state.method_26164(class_3481.field_15491) ||
                state.method_26164(class_3481.field_15471) ||
                state.method_26164(class_3481.field_15502) ||
                state.method_26164(class_3481.field_15468);
    }

    public static boolean isBricks(class_2680 state) {
        return state.method_26204().method_9518().toString().contains("brick");
    }

    public static boolean isStone(class_2680 state) {
        // The field_37399 clause counts only for non-aggregates, so a state in that tag and in
        // field_15466 fails this clause but can still pass through the first two tags or the
        // "end_stone" text.
        return state.method_26164(class_3481.field_25806) ||
                state.method_26164(class_3481.field_25807) ||
                (state.method_26164(class_3481.field_37399) && !isAggregate(state)) ||
                state.method_26204().method_9518().toString().contains("end_stone");
    }

    public static class_4970.class_2251 solid() {
        return class_4970.class_2251.method_9637().method_51369();
    }

    public static class_4970.class_2251 nonSolid() {
        // replaceable repeats this chain and adds method_51371.
        return class_4970.class_2251.method_9637().method_51370().method_9634();
    }

    public static class_4970.class_2251 copy(class_4970 block) {
        // Starts from an existing block's settings via method_9630, unlike the other factories,
        // which start from method_9637.
        return class_4970.class_2251.method_9630(block);
    }

    public static class_4970.class_2251 replaceable() {
        return class_4970.class_2251.method_9637().method_51370().method_9634().method_51371();
    }

}
