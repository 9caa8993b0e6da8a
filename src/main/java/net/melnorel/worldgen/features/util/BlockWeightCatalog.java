/*
 * Builder holding a default block state plus an ordered list of (state, float) pairs; add appends
 * one pair and returns this so calls chain after of().
 */
package net.melnorel.worldgen.features.util;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2680;

public class BlockWeightCatalog {
    private List<Pair<class_2680, Float>> states = new ArrayList<>();
    private final class_2680 defaultState;


    private BlockWeightCatalog(class_2680 defaultState){
        this.defaultState = defaultState;
    }


    /**
     * rarity is stored as given, with no range check, and a repeated state is kept as a separate
     * pair.
     */
    public BlockWeightCatalog add(class_2680 state, float rarity){
        states.add(Pair.of(state, rarity));
        return this;
    }

    public class_2680 getDefault() {
        return defaultState;
    }

    public List<Pair<class_2680, Float>> getValues() {
        return states;
    }



    public static BlockWeightCatalog of(class_2680 normal){
        return new BlockWeightCatalog(normal);
    }
}
