/*
 * Shared contract for glowing blocks: implementers provide a colour, an offset, a pixel layout and
 * an emission period. The default applyBioluminescence turns the layout into one particle per
 * pixel key at the block's integer coordinates.
 */
package net.melnorel.block.base.biolume;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.melnorel.block.base.biolume.pixel_creators.PixelCreator;
import net.melnorel.registries.SculkWormParticleTypes;

import org.joml.Vector3f;

public interface Bioluminescence {
    Vector3f getBiolumeGlowColor(class_1937 world, class_2680 state, class_2338 pos);
    class_243 getBlockOffsetForBiolume(class_1937 world, class_2680 state, class_2338 pos);


    PixelCreator getPixels(class_2680 state);
    int getBiolumeFrequency();




    default void applyBioluminescence(class_1937 world, class_2680 state, class_2338 pos) {
        if (getPixels(state).getPixels().isEmpty()) return;
        // With a frequency of 70, time 140 continues and time 141 returns. A frequency of 0 would
        // make the long remainder throw ArithmeticException.
        if (world.method_8510() % getBiolumeFrequency() != 0L) return;
        // A further method_43048(2) draw must also be 0 for emission to go ahead.
        if (world.method_8409().method_43048(2) != 0) return;
        for (int i : getPixels(state).getPixels().keySet()) {
            // the pixel key is handed to the particle through the last velocity argument
            world.method_17452(SculkWormParticleTypes.BIOLUME, true, pos.method_10263(), pos.method_10264(), pos.method_10260(), 0.0, 0.0, i);
        }
    }
}
