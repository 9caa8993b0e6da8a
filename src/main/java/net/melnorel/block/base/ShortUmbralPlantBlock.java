/*
 * A small plant block that turns into growState when method_9652 is called, and emits glow
 * particles through the Bioluminescence default method each time method_9496 runs. If growState's
 * block is a class_2320, it places that block's default state with the static
 * class_2320.method_10021 helper; any other state simply replaces this block. The glow colour and
 * emission period are fixed here, while the pixel layout comes from a PixelCreator chosen at
 * construction.
 */
package net.melnorel.block.base;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2526;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.melnorel.SculkWorm;
import net.melnorel.block.base.biolume.Bioluminescence;
import net.melnorel.block.base.biolume.pixel_creators.PixelCreator;

import org.joml.Vector3f;

public class ShortUmbralPlantBlock extends class_2526 implements Bioluminescence {
    /**
     * May be null, in which case method_9652 does nothing.
     */
    private final class_2680 growState;
    private final PixelCreator pixels;
    public ShortUmbralPlantBlock(class_4970.class_2251 settings, class_2680 growState) {
        super(settings);
        this.growState = growState;
        // Takes PixelCreator.get(-1); the other constructor passes the caller's ID instead.
        this.pixels = PixelCreator.get(-1);
    }
    public ShortUmbralPlantBlock(int biolumeID, class_4970.class_2251 settings, class_2680 growState) {
        super(settings);
        this.growState = growState;
        this.pixels = PixelCreator.get(biolumeID);
    }

    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        if (growState != null) {
            if (growState.method_26204() instanceof class_2320) {
                class_2320 tallPlantBlock = (class_2320) growState.method_26204();
                // Both the check and the placement use the block's default state, not growState
                // itself, so any properties set on growState are ignored on this branch.
                // pos.method_10084() must also pass world.method_22347.
                if (tallPlantBlock.method_9564().method_26184(world, pos) && world.method_22347(pos.method_10084())) {
                    class_2320.method_10021(world, tallPlantBlock.method_9564(), pos, 2);
                }
            } else if (growState.method_26184(world, pos)) {
                world.method_8501(pos, growState);
            }
        }
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        this.applyBioluminescence(world, state, pos);
    }

    @Override
    public PixelCreator getPixels(class_2680 state) {
        return pixels;
    }

    @Override
    public int getBiolumeFrequency() {
        // applyBioluminescence only goes ahead on world times divisible by 70, e.g. 140 but not
        // 141.
        return 70;
    }

    /**
     * Accepts a floor only if its state is in SculkWorm.MODDED_FEATURES_CANNOT_REPLACE.
     */
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_26164(SculkWorm.MODDED_FEATURES_CANNOT_REPLACE);
    }

    @Override
    public Vector3f getBiolumeGlowColor(class_1937 world, class_2680 state, class_2338 pos) {
        // Four separate draws, each scaled by 0.05. With draws 0.6, 0.2, 1.0 and 0.4, the
        // dampening is 0.03 and the colour is (0.03, 0.22, 0.19). Math.max stops any channel from
        // dropping below zero.
        float dampening = world.method_8409().method_43057() * 0.05f;
        float red = 0.05f + world.method_8409().method_43057() * 0.05f;
        float green = 0.20f + world.method_8409().method_43057() * 0.05f;
        float blue = 0.20f + world.method_8409().method_43057() * 0.05f;
        return new Vector3f(Math.max(red - dampening, 0), Math.max(green - dampening, 0), Math.max(blue - dampening, 0));
    }

    @Override
    public class_243 getBlockOffsetForBiolume(class_1937 world, class_2680 state, class_2338 pos) {
        return state.method_26226(world, pos);
    }
}
