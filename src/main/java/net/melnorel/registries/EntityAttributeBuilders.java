/*
 * Supplies attribute builders for the mod's mobs. Each method starts from a builder returned by a
 * static base method on a game class and overrides chosen attributes with method_26868. Every call
 * builds a fresh chain, so no state is shared between methods or calls. The worm, segment, watcher
 * and seeker builders share the class_1308.method_26828 base, while the others start from bases on
 * class_1613, class_1642, class_1548, class_1628, class_1560 and class_1420.
 */
package net.melnorel.registries;

import net.minecraft.class_1308;
import net.minecraft.class_1420;
import net.minecraft.class_1548;
import net.minecraft.class_1560;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class EntityAttributeBuilders {

    public static class_5132.class_5133 createWormAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 200.0D) // MAX HEALTH
            .method_26868(class_5134.field_23719, 0.22D) // SPEED
            .method_26868(class_5134.field_23721, 18D) // ATK DMG
            .method_26868(class_5134.field_23717, 50.0D) // FOLLOW RANGE
            .method_26868(class_5134.field_23718, 10D); // KB RESISTANCE
    }

    /**
     * Compared with the worm, the segment deals no attack damage, has a follow range of only 1,
     * and has a higher speed of 0.8.
     */
    public static class_5132.class_5133 createWormSegmentAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 50.0D) // MAX HEALTH
            .method_26868(class_5134.field_23719, 0.8D) // SPEED
            .method_26868(class_5134.field_23721, 0D) // ATK DMG
            .method_26868(class_5134.field_23717, 1.0D) // FOLLOW RANGE
            .method_26868(class_5134.field_23718, 10D); // KB RESISTANCE
    }

    /**
     * A speed of 0.0 gives zero for any movement that scales with this attribute.
     */
    public static class_5132.class_5133 createWatcherAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 150.0D) // MAX HEALTH
            .method_26868(class_5134.field_23719, 0.0D) // SPEED
            .method_26868(class_5134.field_23721, 11D) // ATK DMG
            .method_26868(class_5134.field_23717, 1.0D) // FOLLOW RANGE
            .method_26868(class_5134.field_23718, 10D); // KB RESISTANCE
    }

    /**
     * SPEED is passed as the float 0.4F and widened to double, so the stored value is
     * 0.4000000059604645 rather than exactly 0.4. The same applies to 0.28F and 0.3F below.
     */
    public static class_5132.class_5133 createSeekerAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23717, 100.0D) // FOLLOW RANGE
            .method_26868(class_5134.field_23719, 0.4F) // SPEED
            .method_26868(class_5134.field_23721, 6.0D) // ATK DMG
            .method_26868(class_5134.field_23716, 30D); // MAX HEALTH
    }



    /**
     * Sets attack damage to 4, max health to 30 and follow range to 20 on the class_1613 base.
     */
    public static class_5132.class_5133 createInfectedSkeletonAttributes() {
        return class_1613.method_26905()
                .method_26868(class_5134.field_23721, 4D)
                .method_26868(class_5134.field_23716, 30D)
                .method_26868(class_5134.field_23717, 20D);
    }

    /**
     * The chain ends with method_26867 on field_23727, which takes no value argument, unlike the
     * method_26868 calls.
     */
    public static class_5132.class_5133 createInfectedZombieAttributes() {
        return class_1642.method_26940()
                .method_26868(class_5134.field_23717, 50.0D) // FOLLOW RANGE
                .method_26868(class_5134.field_23719, 0.28F) // SPEED
                .method_26868(class_5134.field_23721, 6.0D) // ATK DMG
                .method_26868(class_5134.field_23716, 30D)
                .method_26867(class_5134.field_23727);
    }



    /**
     * Only speed and max health are set. All other attributes stay as the class_1548 base gives
     * them.
     */
    public static class_5132.class_5133 createInfectedCreeperAttributes() {
        return class_1548.method_26908()
                .method_26868(class_5134.field_23719, 0.3D) // SPEED
                .method_26868(class_5134.field_23716, 30D);
    }

    /**
     * Sets max health to 20 and attack damage to 3 on the class_1628 base.
     */
    public static class_5132.class_5133 createInfectorSpiderAttributes() {
        return class_1628.method_26923()
                .method_26868(class_5134.field_23716, 20D)
                .method_26868(class_5134.field_23721, 3D);
    }

    /**
     * Uses the same class_1628 base as the spider builder, but with max health 5, attack damage
     * 1.5 and speed 0.3F.
     */
    public static class_5132.class_5133 createInfectedSpawnAttributes() {
        return class_1628.method_26923()
                .method_26868(class_5134.field_23721, 1.5D)
                .method_26868(class_5134.field_23716, 5D)
                .method_26868(class_5134.field_23719, 0.3F);
    }

    /**
     * Only max health is changed, to 50.
     */
    public static class_5132.class_5133 createUnstableEndermanAttributes() {
        return class_1560.method_26910()
                .method_26868(class_5134.field_23716, 50.0D);
    }

    /**
     * Sets attack damage to 2 and follow range to 15 without changing max health on the class_1420
     * base.
     */
    public static class_5132.class_5133 createInfectedBatAttributes() {
        return class_1420.method_26878()
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23717, 15D);
    }
}
