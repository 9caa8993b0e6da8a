/*
 * TestHost.start() runs the mod's world-gen setup. The test then checks the FEATURES map, the
 * feature registry class_7923.field_41144, the keys and placement modifiers each CompleteFeature
 * holds, and the biome additions recorded in BiomeModifications. addition finds a feature's
 * addition by the identity of its placed-feature key, checks that it is unique and sits in step
 * field_13177, and returns it. biome builds a selection context whose tag test is membership in a
 * fixed set, so one selector can be tried against several tag mixes.
 */
package net.melnorel.worldgen.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.melnorel.TestHost;
import net.melnorel.worldgen.SculkWormWorldGen;
import net.melnorel.worldgen.features.feature.sculk.CrulkFeature;
import net.melnorel.worldgen.features.feature.sculk.SculkInfectionFeature;
import net.melnorel.worldgen.features.util.CompleteFeature;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5450;
import net.minecraft.class_6792;
import net.minecraft.class_6799;
import net.minecraft.class_6908;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SculkWormFeaturesTest {

    private static BiomeModifications.FeatureAddition addition(CompleteFeature feature) {
        // Keys are compared with ==, so the addition must hold the very key object the
        // CompleteFeature returns, not an equal copy.
        List<BiomeModifications.FeatureAddition> found = BiomeModifications.getFeatureAdditions().stream()
                .filter(a -> a.placedFeatureKey() == feature.getPlacedFeatureKey()).toList();
        // Exactly one addition per feature; the feature's ID becomes the failure message.
        assertEquals(1, found.size(), feature.getID());
        assertSame(class_2893.class_2895.field_13177, found.get(0).step());
        return found.get(0);
    }

    private static BiomeSelectionContext biome(Object... tags) {
        // Set.of throws on duplicate or null elements, so each call must pass distinct, non-null
        // tags.
        return tag -> Set.of(tags).contains(tag);
    }

    @Test
    void startRegistersBothFeaturesAndAddsThemToTaggedBiomes() {
        TestHost.start();
        CompleteFeature infection = SculkWormWorldGen.FEATURES.get("sculk_infection");
        CompleteFeature crulk = SculkWormWorldGen.FEATURES.get("crulk");
        // FEATURES must hold only these two entries.
        assertEquals(2, SculkWormWorldGen.FEATURES.size());
        assertSame(SculkWormFeatures.SCULK_INFECTION, infection);
        assertSame(SculkWormFeatures.CRULK, crulk);

        assertInstanceOf(SculkInfectionFeature.class, class_7923.field_41144.get(new class_2960("melnorel", "sculk_infection")));
        // The registry entry must be the same object the CompleteFeature hands out, not just an
        // instance of the same class.
        assertSame(infection.getPlainFeature(), class_7923.field_41144.get(new class_2960("melnorel", "sculk_infection")));
        assertInstanceOf(CrulkFeature.class, class_7923.field_41144.get(new class_2960("melnorel", "crulk")));
        assertSame(crulk.getPlainFeature(), class_7923.field_41144.get(new class_2960("melnorel", "crulk")));
        // Each key uses the melnorel namespace and adds _config or _placed to the feature's name.
        assertEquals("melnorel:sculk_infection_config", infection.getConfiguredFeatureKey().method_29177().toString());
        assertEquals("melnorel:sculk_infection_placed", infection.getPlacedFeatureKey().method_29177().toString());
        assertEquals("melnorel:crulk_config", crulk.getConfiguredFeatureKey().method_29177().toString());
        assertEquals("melnorel:crulk_placed", crulk.getPlacedFeatureKey().method_29177().toString());

        // Order counts here: infection's list is class_6792, then class_5450, then a class_6799
        // with chance 33.
        assertEquals(3, infection.getMods().size());
        assertInstanceOf(class_6792.class, infection.getMods().get(0));
        assertInstanceOf(class_5450.class, infection.getMods().get(1));
        assertEquals(33, ((class_6799) infection.getMods().get(2)).getChance());
        // crulk's list has no class_6792: just class_5450, then a class_6799 with chance 42.
        assertEquals(2, crulk.getMods().size());
        assertInstanceOf(class_5450.class, crulk.getMods().get(0));
        assertEquals(42, ((class_6799) crulk.getMods().get(1)).getChance());

        // infection: biomes with the first tag, not with the second; crulk: every biome with the first tag
        BiomeSelectionContext tagged = biome(class_6908.field_37393), both = biome(class_6908.field_37393, class_6908.field_38372),
                other = biome(class_6908.field_38372);
        BiomeModifications.FeatureAddition i = addition(infection), c = addition(crulk);
        // The second tag excludes a biome from infection even when the first tag is also present.
        assertEquals(List.of(true, false, false), List.of(i.selector().test(tagged), i.selector().test(both), i.selector().test(other)));
        // crulk ignores the second tag and selects on the first alone.
        assertEquals(List.of(true, true, false), List.of(c.selector().test(tagged), c.selector().test(both), c.selector().test(other)));
    }
}
