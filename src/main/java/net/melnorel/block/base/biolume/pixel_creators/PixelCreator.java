/*
 * Base type for pixel layouts. Subclasses fill the shared pixels map by id, and
 * getVectorsAndAngles turns an id into a position, angles and a face flag. A static table maps
 * biolume ids 0, 1 and 2 to prebuilt creators. get falls back to an empty creator whose lookups
 * always return null, so get itself never returns null.
 */
package net.melnorel.block.base.biolume.pixel_creators;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_243;
import net.melnorel.help.tools.MutableTriplet;

public abstract class PixelCreator {

    /**
     * PIXEL is the step per unit along the crossed diagonals and the grid step for the random top
     * pixel. PIXEL_Y is the vertical step per unit.
     */
    public static final float PIXEL = 0.0565f;
    public static final float PIXEL_Y = 0.0665f;

    /// <ID, <<X, Y>, <PITCH, YAW>, <PLANE, FRONTSIDE>>>
    protected final Map<Integer, MutableTriplet<Pair<Integer, Integer>, Pair<Float, Float>, Pair<PlaneDirection, Boolean>>> pixels = new HashMap<>();

    /// <Position, Angles, FrontSide>
    public abstract MutableTriplet<class_243, class_243, Boolean> getVectorsAndAngles(int id);

    /**
     * Returns the map itself, so callers see later entries and can change them.
     */
    public Map<Integer, MutableTriplet<Pair<Integer, Integer>, Pair<Float, Float>, Pair<PlaneDirection, Boolean>>> getPixels() {
        return pixels;
    }

    /**
     * Built once when the class loads and shared, so every get for the same id returns the same
     * instance. Entry 0 has 5 add calls, giving ids 0–19. Entry 1 has 14 calls, giving 56 ids, and
     * its repeated (-2, -5) is stored twice under separate ids. Entry 2 holds a single id, 0.
     */
    private static final Map<Integer, PixelCreator> CREATORS = new ImmutableMap.Builder<Integer, PixelCreator>()
            .put(0, new CrossBlockPixelCreator()
                    .add( 4,  2, 0, 45)
                    .add( 1,  0, 0, 45)
                    .add( 7,  0, 0, 45)
                    .add(-3,  3, 0, 45)
                    .add(-7,  1, 0, 45)
            )
            .put(1, new CrossBlockPixelCreator()
                    .add( 4,  3, 0, 45)
                    .add( 3,  3, 0, 45)
                    .add( 5,  2, 0, 45)
                    .add( 0,  1, 0, 45)
                    .add( 0,  2, 0, 45)
                    .add(-1,  2, 0, 45)
                    .add(-3, -4, 0, 45)
                    .add(-2, -5, 0, 45)
                    .add(-2, -5, 0, 45)
                    .add(-4,  4, 0, 45)
                    .add(-5,  5, 0, 45)
                    .add(-5,  6, 0, 45)
                    .add(-6,  6, 0, 45)
                    .add(-6,  7, 0, 45)
            )
            .put(2, new RandomTopBlockPixelCreator())
            .build();

    /**
     * Each unknown biolumeId gets a new empty creator on every call rather than a shared one.
     */
    public static PixelCreator get(int biolumeId) {
        var pixelCreator = CREATORS.get(biolumeId);
        return pixelCreator == null ? empty() : pixelCreator;
    }

    public static PixelCreator empty() {
        return new PixelCreator() {
            @Override
            public MutableTriplet<class_243, class_243, Boolean> getVectorsAndAngles(int id) {
                return null;
            }
        };
    }

    /**
     * Chooses which diagonal a cross pixel lies on and, together with the face flag, how its
     * offset is signed.
     */
    public enum PlaneDirection {
        PLANE1,
        PLANE2
    }
}
