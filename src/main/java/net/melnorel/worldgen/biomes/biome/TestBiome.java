/*
 * Supplies fixed settings to CustomBiome for one test biome, with its placement parameters passed
 * straight to the superclass. It turns precipitation on, sets temperature 0 and downfall 0.1, and
 * gives fixed colour values. It spawns infected skeletons and bats and adds SCULK_ASH particles.
 * Music, ambience and the additional sound are returned as null.
 */
package net.melnorel.worldgen.biomes.biome;

import net.minecraft.class_1311;
import net.minecraft.class_3414;
import net.minecraft.class_4761;
import net.minecraft.class_4967;
import net.minecraft.class_4968;
import net.minecraft.class_5195;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_6880;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.worldgen.biomes.biome.base.CustomBiome;
import net.melnorel.worldgen.biomes.util.BiomePlacementParameters;

import org.jetbrains.annotations.Nullable;

public class TestBiome extends CustomBiome {
    public TestBiome(BiomePlacementParameters... genParams){
        super(genParams);
    }
    @Override
    protected boolean precipitation() {
        return true;
    }

    @Override
    protected float temperature() {
        return 0;
    }

    @Override
    protected float downfall() {
        return 0.1f;
    }

    @Override
    protected int waterColor() {
        return 0x202E;
    }

    @Override
    protected int waterFogColor() {
        return 0x1615;
    }

    @Override
    protected int fogColor() {
        return 0x4A4C;
    }

    @Override
    protected int skyColor() {
        return 0x900;
    }

    @Override
    protected int foliageColor() {
        return 0x1821;
    }

    @Override
    protected int grassColor() {
        return 0xE12;
    }

    @Override
    protected class_4968 moodSound() {
        return class_4968.field_23146;
    }

    @Nullable
    @Override
    protected class_5195 music() {
        return null;
    }

    /**
     * Adds skeletons with 20, 1, 4 and bats with 8, 2, 5, both under class_1311.field_6302;
     * method_31009 then gives each type a pair of doubles.
     */
    @Override
    protected class_5483.class_5496 spawnSettings(class_5483.class_5496 builder) {
        return builder
                .method_31011(class_1311.field_6302, new class_5483.class_1964(SculkWormEntities.INFECTED_SKELETON, 20, 1, 4))
                .method_31011(class_1311.field_6302, new class_5483.class_1964(SculkWormEntities.INFECTED_BAT, 8, 2, 5))
                .method_31009(SculkWormEntities.INFECTED_SKELETON, 2.0, 0.05)
                .method_31009(SculkWormEntities.INFECTED_BAT, 1.0, 0.05);
    }

    /**
     * Returns the context unchanged, so this override adds no generation entries of its own.
     */
    @Override
    protected class_5485.class_5495 generationSettings(class_5485.class_5495 context) {
        return context;
    }

    @Nullable
    @Override
    protected class_6880<class_3414> ambience() {
        return null;
    }

    @Nullable
    @Override
    protected class_4967 additionalSound() {
        return null;
    }


    @Nullable
    @Override
    protected class_4761 particleSettings() {
        // Uses the SCULK_ASH particle type with the value 0.001f.
        return new class_4761(SculkWormParticleTypes.SCULK_ASH, 0.001f);
    }
}
