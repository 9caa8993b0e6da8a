/*
 * Turns a subclass's climate values, colors, sounds, spawn and generation settings into one built
 * class_1959 through its abstract hooks. createBiome calls every hook, fills three builders with
 * the results, attaches the effects and builds the result. The placement parameters given to the
 * constructor are kept untouched and handed back by biomeGenerationParameters. The step helper
 * lets subclasses pick a generation step by a plain number.
 */
package net.melnorel.worldgen.biomes.biome.base;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2922;
import net.minecraft.class_3414;
import net.minecraft.class_4761;
import net.minecraft.class_4763;
import net.minecraft.class_4967;
import net.minecraft.class_4968;
import net.minecraft.class_5195;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.melnorel.worldgen.biomes.util.BiomePlacementParameters;

import org.jetbrains.annotations.Nullable;

public abstract class CustomBiome {
    // Fields

    private final BiomePlacementParameters[] genParameters;

    // Constructors

    public CustomBiome(BiomePlacementParameters... parameters) {
        // The varargs array is stored by reference, so later changes to a passed-in array show
        // through. With no arguments it is an empty array.
        genParameters = parameters;
    }

    /**
     * Creates a biome that will be registered to Minecraft.
     *
     * @return The created biome.
     */
    public class_1959 createBiome(class_7871<class_6796> placedLookup, class_7871<class_2922<?>> carverLookup) {
        // generationSettings gets this builder and must return a builder, since method_46671 is
        // called on its result with no null check.
        class_5485.class_5495 builder = new class_5485.class_5495(placedLookup, carverLookup);
        class_5483.class_5496 spawnBuilder = new class_5483.class_5496();
        // If spawnSettings returns null, requireNonNullElse falls back to the untouched
        // spawnBuilder it was given, so a subclass may skip spawns by returning null.
        class_1959.class_1960 biomeBuilder = new class_1959.class_1960()
                .method_48164(precipitation())
                .method_8747(temperature())
                .method_8727(downfall())
                .method_30974(Objects.requireNonNullElse(spawnSettings(spawnBuilder), spawnBuilder).method_31007())
                .method_30973(generationSettings(builder).method_46671());
        // The colors and the mood sound are set every time. music() is marked nullable but is
        // passed straight to the builder without a check.
        class_4763.class_4764 effectBuilder = new class_4763.class_4764()
                .method_24395(waterColor())
                .method_24397(waterFogColor())
                .method_24392(fogColor())
                .method_30820(skyColor())
                .method_30821(foliageColor())
                .method_30822(grassColor())
                .method_24943(moodSound())
                .method_27346(music());

        // Each optional hook is called twice, once for the check and once for the value, so an
        // implementation should return the same object on both calls. Nothing is set when it
        // returns null.
        if(additionalSound() != null) effectBuilder.method_24944(additionalSound());
        if(ambience() != null) effectBuilder.method_24942(ambience());
        if(particleSettings() != null) effectBuilder.method_24393(particleSettings());
        // The effects must be attached before method_30972 builds the result, or the biome is
        // built without them.
        biomeBuilder.method_24379(effectBuilder.method_24391());

        return biomeBuilder.method_30972();
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * biome's parameters.
     */
    public final BiomePlacementParameters[] biomeGenerationParameters() {
        return genParameters;
    }

    // Abstract methods


    protected abstract boolean precipitation();

    protected abstract float temperature();

    protected abstract float downfall();

    
    protected abstract int waterColor();

    protected abstract int waterFogColor();

    protected abstract int fogColor();

    protected abstract int skyColor();

    protected abstract int foliageColor();

    protected abstract int grassColor();

    protected abstract class_4968 moodSound();

    @Nullable
    protected abstract class_5195 music();

    @Nullable
    protected abstract class_5483.class_5496 spawnSettings(class_5483.class_5496 builder);

    protected abstract class_5485.class_5495 generationSettings(class_5485.class_5495 builder);

    @Nullable
    protected abstract class_6880<class_3414> ambience();

    @Nullable
    protected abstract class_4967 additionalSound();

    @Nullable
    protected abstract class_4761 particleSettings();
    // Utility methods

    /**
     * A quick way for you to get the generation step you want.
     * @param index The generation step you want, a stage in the generation process of a chunk.
     * @return The actual GenerationStep value at the index given.
     */
    protected class_2893.class_2895 step(int index) {
        // Indexes 0 to 9 map to fixed steps in order, and any other value falls to the default.
        // For example, step(3) gives field_13172, while step(10) and step(-1) both give
        // field_13179.
        return switch (index) {
            case 0 -> class_2893.class_2895.field_13174;
            case 1 -> class_2893.class_2895.field_25186;
            case 2 -> class_2893.class_2895.field_13171;
            case 3 -> class_2893.class_2895.field_13172;
            case 4 -> class_2893.class_2895.field_13173;
            case 5 -> class_2893.class_2895.field_25187;
            case 6 -> class_2893.class_2895.field_13176;
            case 7 -> class_2893.class_2895.field_13177;
            case 8 -> class_2893.class_2895.field_35182;
            case 9 -> class_2893.class_2895.field_13178;
            default -> class_2893.class_2895.field_13179;
        };
    }
}
