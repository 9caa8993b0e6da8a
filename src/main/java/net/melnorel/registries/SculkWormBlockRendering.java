/*
 * Registers client-side rendering settings for blocks. init fills BLOCK_RENDER_SETTINGS with
 * triplets of block, render layer and TintOption, then walks the whole list. For each entry it
 * maps the block to its render layer and, for FOLIAGE or GRASS entries, registers a fixed item
 * tint and a block color provider.
 */
package net.melnorel.registries;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_1926;
import net.minecraft.class_1933;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_322;
import net.melnorel.help.tools.MutableTriplet;

@Environment(EnvType.CLIENT)
public class SculkWormBlockRendering {

    /**
     * Public and mutable. Entries added before init runs are registered too. Each call to init
     * appends SCULK_SLIME again and repeats registration for every entry, so a second call
     * duplicates registrations.
     */
    public static List<MutableTriplet<class_2248, class_1921, TintOption>> BLOCK_RENDER_SETTINGS = new ArrayList<>();

    public static void init() {
        BLOCK_RENDER_SETTINGS.add(
                MutableTriplet.of(
                        SculkWormBlocks.SCULK_SLIME,
                        class_1921.method_23581(),
                        TintOption.NONE
                )
        );

        for (MutableTriplet<class_2248, class_1921, TintOption> triplet : BLOCK_RENDER_SETTINGS) {

            // Settings -> Render Layer
            if (triplet.getB() != null) {
                // An entry with a null layer skips this step but still reaches the tint checks.
                BlockRenderLayerMap.INSTANCE.putBlock(triplet.getA(), triplet.getB());
            }

            // Settings -> Color Providers
            if (triplet.getC() == TintOption.FOLIAGE) {
                // The item form obtained by method_8389 gets the fixed tint 6787904, whatever the
                // stack or index.
                ColorProviderRegistry.ITEM.register((stack, index) ->
                                6787904,
                        triplet.getA().method_8389());
                ColorProviderRegistry.BLOCK.register(new class_322() {
                    public int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
                        // When world or pos is null, the foliage provider falls back to
                        // class_1926.method_8341() instead of the position-based
                        // class_1163.method_4966.
                        if (pos == null || world == null) {
                            return class_1926.method_8341();
                        }

                        return class_1163.method_4966(world, pos);
                    }
                }, triplet.getA());
            } else if (triplet.getC() == TintOption.GRASS) {
                ColorProviderRegistry.ITEM.register((stack, index) ->
                                6787904,
                        triplet.getA().method_8389());
                ColorProviderRegistry.BLOCK.register(new class_322() {
                    public int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
                        if (pos == null || world == null) {
                            // When world or pos is null, the grass provider falls back to
                            // class_1933.method_8377 with 0.5 and 1 instead of
                            // class_1163.method_4962.
                            return class_1933.method_8377(0.5, 1);
                        }

                        return class_1163.method_4962(world, pos);
                    }
                }, triplet.getA());
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public enum TintOption {
        NONE,
        FOLIAGE,
        GRASS
    }
}
