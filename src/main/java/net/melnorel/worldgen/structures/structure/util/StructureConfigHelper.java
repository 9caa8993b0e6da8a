/*
 * Holds a biome tag and a terrain-interaction value fixed at creation by of(), plus a map of spawn
 * entries keyed by class_1311 that chained spawns calls fill.
 */
package net.melnorel.worldgen.structures.structure.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5483;
import net.minecraft.class_5847;
import net.minecraft.class_6862;

public class StructureConfigHelper {
    private final class_6862<class_1959> biomeTag;
    private Map<class_1311, class_5483.class_1964> spawns = new HashMap<>();
    private final class_5847 terrainInteraction;

    private StructureConfigHelper(class_6862<class_1959> biome, class_5847 terrain){
        this.biomeTag = biome;
        this.terrainInteraction = terrain;
    }

    public StructureConfigHelper spawns(class_1311 group, class_5483.class_1964 entry){
        // One entry per group: a second call with the same group replaces the first.
        this.spawns.put(group, entry);
        return this;
    }


    public class_6862<class_1959> getBiomeTag() {
        return this.biomeTag;
    }

    public class_5847 getStructureTerrainAdaptation() {
        return this.terrainInteraction;
    }

    /**
     * Returns the live HashMap, so its iteration order is not defined and changes made through it
     * are kept.
     */
    public Map<class_1311, class_5483.class_1964> getSpawns() {
        return spawns;
    }


    public static StructureConfigHelper of(class_6862<class_1959> biome, class_5847 terrain){
        return new StructureConfigHelper(biome, terrain);
    }
}
