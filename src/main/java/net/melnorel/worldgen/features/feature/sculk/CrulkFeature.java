/*
 * Places one crulk block next to a pathable origin, with y bounds of -60 to 0 returned by
 * iterateForWG. generate gives up on a configured rarity roll, when Utils finds no exposed
 * direction, on four in five field_11036 results, or when a crulk already sits within two blocks.
 * Otherwise it sets the block at origin offset by dir, with DIRECTION set to dir and LOCKED true.
 */
package net.melnorel.worldgen.features.feature.sculk;

import com.mojang.datafixers.util.Pair;

import java.util.Iterator;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.melnorel.block.sculk.crulk.CrulkBlock;
import net.melnorel.block.sculk.crulk.CrulkBlockEntity;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.worldgen.features.feature.base.CustomSimpleFeature;

import org.jetbrains.annotations.Nullable;

public class CrulkFeature extends CustomSimpleFeature {
    @Override @Nullable protected Pair<Integer, Integer> iterateForWG(class_2791 chunk) {   //given a chunk, should return a pair of integers giving a lower and upper bound on y values to generate in
        return Pair.of(-60, 0);
    }

    @Override public boolean generate(class_5281 world, class_2338 origin, class_5819 random, class_2794 gen) {
        // A random float below crulk_rarity_out_of_100/100 rejects the spot, so a value of 25
        // skips about a quarter of attempts.
        if(!CrulkBlockEntity.isPathable(world, origin) || random.method_43057() < WormConfig.crulk_rarity_out_of_100/100f)
            return false;
        class_2350 dir = Utils.getRandomExposedDirection(world, origin);
        if(dir == null || (random.method_43057() < 0.8 && dir == class_2350.field_11036)) return false;

        // The inclusive box from -2 to +2 holds 125 positions, and any crulk in it aborts, which
        // keeps placed crulks apart.
        for(Iterator<class_2338> iterator = class_2338.method_10097(origin.method_10069(-2, -2, -2),origin.method_10069(2, 2, 2)).iterator(); iterator.hasNext();) {
            class_2338 next = iterator.next();
            if(world.method_8320(next).method_27852(SculkWormBlocks.CRULK))
                return false;
        }

        world.method_8652(origin.method_10093(dir), SculkWormBlocks.CRULK.method_9564().method_11657(CrulkBlock.DIRECTION, dir).method_11657(CrulkBlock.LOCKED, true), 1);
        return true;
    }
}
