/*
 * Ties a string id, a registry key, a CustomBiome and a set of placement parameters into one unit.
 * getGeneratedBiome hands both lookups on to CustomBiome.createBiome. canBePicked, getTypes and
 * isCave each scan the parameters given here, not the ones held inside the CustomBiome, and the
 * two sets are never compared.
 */
package net.melnorel.worldgen.biomes.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2922;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7871;
import net.melnorel.worldgen.biomes.biome.base.CustomBiome;

public class CompleteBiome {
    // Fields

    private final String id;
    private final class_5321<class_1959> key;
    private final BiomePlacementParameters[] customParams;
    private final CustomBiome biome;

    // Constructor

    public CompleteBiome(String name, class_5321<class_1959> key, CustomBiome biome, BiomePlacementParameters... params) {
        this.id = name;
        this.key = key;
        this.biome = biome;
        // The varargs array is kept by reference. Passing no parameters makes canBePicked and
        // isCave return false and getTypes return an empty list.
        this.customParams = params;
    }

    // Getters

    public BiomePlacementParameters[] getCustomParams() {
        return customParams;
    }

    public boolean canBePicked(BiomePickConditions conditions) {
        boolean test = false;

        for (BiomePlacementParameters par : customParams) {
            // Stops at the first parameter whose predicate accepts. For example, with a generic
            // entry followed by regular(c -> c.isHotLocale()) and a temperature of 4, the first
            // entry yields false and the second yields true.
            test = par.presetConditions() == null ? false : par.presetConditions().test(conditions);

            if (test) break;
        }

        return test;
    }

    public class_5321<class_1959> getKey() {
        return key;
    }

    public class_1959 getGeneratedBiome(class_7871<class_6796> placedLookup, class_7871<class_2922<?>> carverLookup) {
        return biome.createBiome(placedLookup, carverLookup);
    }

    public String getID() {
        return id;
    }

    public List<Type> getTypes() {
        List<Type> list = new ArrayList<>();
        // Gives one entry per parameter, in order, with duplicates kept.
        for (var par : customParams) list.add(par.getType());

        return list;
    }

    public boolean isCave() {
        for (BiomePlacementParameters par : customParams) {
            // True as soon as any parameter has a depth range, which happens only for entries made
            // by customCave or nether.
            if (par.depth() != null) return true;
        }

        return false;
    }

    // Embedded

    public enum Type {
        REGULAR, // single
        SHORE, // single
        SLOPE, // single
        NEAR_MOUNTAIN, // single
        PEAK,

        // all following uses generic creator for earlier specified parameters
        CUSTOM,
        NETHER
    }
}
