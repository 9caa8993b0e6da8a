/*
 * Bundles what one feature needs: an id, two registry keys, a feature object with its config, and
 * a copied list of class_6797 modifiers. Feature and config are held as Object and recovered
 * through unchecked generic getters, so a caller's type arguments must match those used at
 * construction. ensureBiomePlacement records the configured key in a static list on
 * SculkWormFeatures that every instance shares.
 */
package net.melnorel.worldgen.features.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.melnorel.worldgen.features.SculkWormFeatures;

public class CompleteFeature {
    private final class_5321<class_2975<?, ?>>  configKey;
    private final class_5321<class_6796>  placedFeatureKey;
    /**
     * Typed only as Object; the constructors' bounds tie the feature to its config's type at
     * construction time.
     */
    private final Object feature;
    private final Object config;
    private final List<class_6797> mods;
    private final String id;


    /**
     * Modifiers are copied in order into a new list, so later changes to the caller's array are
     * not seen; passing none gives an empty list.
     */
    public <F extends class_3031<C>, C extends class_3037> CompleteFeature(String id, class_5321<class_2975<?, ?>> configKey, class_5321<class_6796> placedFeatureKey, F feature, C config, class_6797... modifiers){
        this.mods = new ArrayList<>();
        this.configKey = configKey;
        this.placedFeatureKey = placedFeatureKey;
        this.feature = feature;
        this.config = config;

        for(class_6797 mod: modifiers){
            this.mods.add(mod);
        }

        this.id = id;
    }


    /**
     * A null list throws NullPointerException in the copy loop.
     */
    public <F extends class_3031<C>, C extends class_3037> CompleteFeature(String id, class_5321<class_2975<?, ?>> configKey, class_5321<class_6796> placedFeatureKey, F feature, C config, List<class_6797> list){
        this.mods = new ArrayList<>();
        this.configKey = configKey;
        this.placedFeatureKey = placedFeatureKey;
        this.feature = feature;
        this.config = config;

        for(class_6797 mod: list){
            this.mods.add(mod);
        }

        this.id = id;
    }


    public class_5321<class_2975<?, ?>>  getConfiguredFeatureKey(){
        return this.configKey;
    }

    public class_5321<class_6796>  getPlacedFeatureKey(){
        return this.placedFeatureKey;
    }

    @SuppressWarnings("unchecked")
    public <F extends class_3031<C>, C extends class_3037> F getPlainFeature(){
        // Unchecked: a wrong F compiles and fails with ClassCastException where the caller uses
        // the result.
        return (F) this.feature;
    }

    @SuppressWarnings("unchecked")
    public <F extends class_3031<C>, C extends class_3037> C getFeatureConfig(){
        return (C) this.config;
    }

    public List<class_6797> getMods() {
        return mods;
    }


    public String getID() {
        return id;
    }

    public CompleteFeature ensureBiomePlacement(){
        SculkWormFeatures.ENSURE_BIOME_PLACEMENT_LIST.add(this.configKey);
        return this;
    }
}
