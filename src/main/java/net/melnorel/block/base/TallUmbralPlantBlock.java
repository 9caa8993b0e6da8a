/*
 * A two-block plant that, like the short variant, emits glow particles when method_9496 runs and
 * accepts only floors in SculkWorm.MODDED_FEATURES_CANNOT_REPLACE. Only some halves produce
 * particles: getPixels returns an empty PixelCreator for one half value, and applyBioluminescence
 * stops at an empty pixel map. method_9514 removes the block whenever method_9558 no longer holds
 * for its position.
 */
package net.melnorel.block.base;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.melnorel.SculkWorm;
import net.melnorel.block.base.biolume.Bioluminescence;
import net.melnorel.block.base.biolume.pixel_creators.PixelCreator;

import org.joml.Vector3f;

public class TallUmbralPlantBlock extends class_2320 implements Bioluminescence {
    private final PixelCreator pixels;

    public TallUmbralPlantBlock(class_4970.class_2251 settings) {
        // Both constructors pass the settings through method_9640() before the superclass receives
        // them.
        super(settings.method_9640());
        this.pixels = PixelCreator.get(-1);
    }

    public TallUmbralPlantBlock(int bioLumeID, class_4970.class_2251 settings) {
        super(settings.method_9640());
        this.pixels = PixelCreator.get(bioLumeID);
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        this.applyBioluminescence(world, state, pos);
    }

    @Override
    public PixelCreator getPixels(class_2680 state) {
        // When the state's class_2320.field_10929 value is class_2756.field_12609, this returns
        // PixelCreator.empty(), so that half emits nothing; every other value uses the configured
        // pixels.
        if (state.method_11654(class_2320.field_10929) != class_2756.field_12609)
            return pixels;
        return PixelCreator.empty();
    }

    @Override
    public int getBiolumeFrequency() {
        return 70;
    }

    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_26164(SculkWorm.MODDED_FEATURES_CANNOT_REPLACE);
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!this.method_9558(state, world, pos)) {
            // The block is removed through method_22352 with false as its second argument.
            world.method_22352(pos, false);
        }
    }

    @Override
    public Vector3f getBiolumeGlowColor(class_1937 world, class_2680 state, class_2338 pos) {
        // Same colour rule as ShortUmbralPlantBlock: red starts at 0.05 and green and blue at
        // 0.20. Each channel is raised by its own draw times 0.05, lowered by one shared dampening
        // draw times 0.05, and clamped at zero.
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
