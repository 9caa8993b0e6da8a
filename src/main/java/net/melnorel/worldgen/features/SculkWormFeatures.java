/*
 * Holds the deep dark height band and the CompleteFeature handles; init builds two of them by
 * passing SculkWormWorldGen.createFeature a name, a new feature instance, class_3111.field_13603
 * and placement arguments. SCULK_INFECTION and CRULK stay null until init runs, so it must be
 * called before they are read.
 */
package net.melnorel.worldgen.features;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_5450;
import net.minecraft.class_6792;
import net.minecraft.class_6799;
import net.melnorel.worldgen.SculkWormWorldGen;
import net.melnorel.worldgen.features.feature.sculk.CrulkFeature;
import net.melnorel.worldgen.features.feature.sculk.SculkInfectionFeature;
import net.melnorel.worldgen.features.util.CompleteFeature;

public class SculkWormFeatures {
    public static final int DEEP_DARK_Y_BASE = -50;
    /**
     * Pairs DEEP_DARK_Y_BASE (-50) with -20; TwistedPalmFeature hands it out from iterateForWG in
     * world-gen mode.
     */
    public static final Pair<Integer, Integer> DEEP_DARK_RANGE = Pair.of(DEEP_DARK_Y_BASE, -20);
    public static final List<class_5321<class_2975<?, ?>>> ENSURE_BIOME_PLACEMENT_LIST =
            new ArrayList<>();


    //Feature Removal
    public static CompleteFeature DEEP_DARK_LIQUID_REPLACEMENT;

    //Vegetation Features
    public static CompleteFeature TEST;
    public static CompleteFeature SCULK_INFECTION;
    public static CompleteFeature CRULK;

    public static void init() {

        //Sculk
        SCULK_INFECTION = SculkWormWorldGen.createFeature("sculk_infection",
                new SculkInfectionFeature(), class_3111.field_13603,
                class_6792.method_39614(),
                class_5450.method_39639(),
                class_6799.method_39659(33)
        );

        // Same arguments as SCULK_INFECTION except class_6792.method_39614() is left out and
        // class_6799.method_39659 gets 42 instead of 33.
        CRULK = SculkWormWorldGen.createFeature("crulk",
                new CrulkFeature(), class_3111.field_13603,
                class_5450.method_39639(),
                class_6799.method_39659(42)
        );

    }
}
