/*
 * Describes one layer of a single block state over a vertical span where either end can be a
 * sentinel instead of a real height: downFromSurface stores the surface marker as max,
 * upFromBottom stores the bottom marker as min, and isSurface and isBottom test for those markers.
 */
package net.melnorel.worldgen.biomes.util.terrain_tools;

import net.minecraft.class_2680;

public class BlockLayer {
    private final int min;
    private final int max;
    private final class_2680 state;

    /**
     * Sentinel heights, so a surface layer's getMax returns -999; test isSurface or isBottom
     * before treating getMax or getMin as a real coordinate.
     */
    private static final int bottom = -888;
    private static final int surface = -999;

    private BlockLayer(int min, int max, class_2680 state) {
        this.min = min;
        this.max = max;
        this.state = state;
    }

    public final int getMin() {
        return this.min;
    }

    public final int getMax() {
        return this.max;
    }

    public boolean isSurface() {
        return max == surface;
    }

    public boolean isBottom() {
        return min == bottom;
    }

    public final class_2680 getLayerState() {
        return this.state;
    }

    public static BlockLayer fixed(int min, int max, class_2680 state) {
        return new BlockLayer(min,max,state);
    }

    public static BlockLayer downFromSurface(int dist, class_2680 state) {
        return new BlockLayer(dist, surface,state);
    }

    public static BlockLayer upFromBottom(int dist, class_2680 state) {
        return new BlockLayer(bottom,dist,state);
    }
}
