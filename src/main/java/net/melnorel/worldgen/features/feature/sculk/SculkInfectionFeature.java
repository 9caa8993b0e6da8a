package net.melnorel.worldgen.features.feature.sculk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7128;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Materials;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.biome.WatcherPillar;
import net.melnorel.worldgen.features.feature.base.CustomSimpleFeature;

import org.jetbrains.annotations.Nullable;

/**
 * The pillars list belongs to one generate call, so calls for other chunks, on this or another
 * thread, never see or grow each other's pillars.
 */
public class SculkInfectionFeature extends CustomSimpleFeature {
    @Override protected @Nullable Pair<Integer, Integer> iterateForWG(class_2791 chunk) {
        return Pair.of(-60, 0);
    }

    @Override public boolean generate(class_5281 world, class_2338 origin, class_5819 random, class_2794 gen) {
        // Needs air directly above and stone at the origin; the rarity roll uses the world's
        // random, not the random passed in.
        if(!world.method_8320(origin.method_10084()).method_26215() || !Materials.isStone(getBlock(world,origin).method_9564()) || world.method_8409().method_43057() < WormConfig.watcher_rarity_out_of_100/100f) return false;
        // Every position from 1 to 11 blocks above the origin must pass go, otherwise nothing is
        // placed.
        for(int i = 1; i < 12; i++) {
            if(!go(world, origin.method_10086(i))) return false;
        }
        class_7128 sculkSpreadManager = class_7128.method_41485();
        List<WatcherPillar> pillars = new ArrayList<>();
        spread(world, random, origin,8,40, sculkSpreadManager, pillars);
        int spreadSteps = 300; //currently affects pillar height - need to fix

        // Each of the 300 spread steps also calls createPillar on every pillar this call gathered.
        for(int j = 0; j < spreadSteps; ++j) {
            sculkSpreadManager.method_41479(world, origin, random, true);
            pillars.forEach(p->p.createPillar(spreadSteps, true));
        }
        // The sludge is placed last, after the spreading, which may change blocks near the origin.
        setBlock(world, origin, SculkWormBlocks.SCULK_SLUDGE.method_9564().method_11657(SculkSludgeBlock.CAN_SUMMON, true).method_11657(SculkSludgeBlock.LOCKED,true));
        return true;

    }

    /**
     * Samples strength random positions within range of pos and seeds a spread cursor on top of
     * each stone block whose upper neighbour passes go; the pillars it starts go into pillars.
     */
    public void spread(class_5281 world, class_5819 random, class_2338 pos, int range, int strength, class_7128 spreader, List<WatcherPillar> pillars) {
        for(Iterator<class_2338> iterator = class_2338.method_34848(random, strength, pos, range).iterator(); iterator.hasNext();) {
            class_2338 next = iterator.next();
            if(go(world, next.method_10084()) && Materials.isStone(getBlock(world,next).method_9564())) {
                // The charge is 12 to 16, because nextInt(5) gives 0 to 4.
                spreader.method_41482(next.method_10084(), 12 + random.method_43048(5));
                if(random.method_43048(2) == 0) {
                    // About half of the seeded spots also get a pillar of height 8 to 12.
                    pillars.add(new WatcherPillar(world, next.method_10084(), 8+world.method_8409().method_43048(5)));
                }
            }
        }
    }
}
