/*
 * Scatters a patch of blocks around a spot whose block matches one of the ground catalog states,
 * and the placement mode decides whether the patch sits above, below or inside that match.
 * generate tests the origin against each ground state, and on the first match blotch walks a box
 * around it. blotch re-tests every position in the box and rolls chance before tryPlace picks a
 * weighted block. The height range and the bottom-up roll feed the base class's vertical scan,
 * which calls generate at each height.
 */
package net.melnorel.worldgen.features.feature.base;

import com.mojang.datafixers.util.Pair;

import java.util.function.Predicate;

import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.melnorel.worldgen.features.util.BlockCatalog;
import net.melnorel.worldgen.features.util.BlockWeightCatalog;

import org.jetbrains.annotations.Nullable;

public class CustomPatchFeature extends CustomSimpleFeature {

	private final Pair<Integer, Integer> heightRange;
	private final BlockCatalog groundBlocks;
	private final BlockWeightCatalog blocks;
	private final float chance;
	private final int xzRange;
	private final int yRange;
	private final PatchType type;
	private final Predicate<Pair<class_5281, class_2338>> optionalCondition;
	/**
	 * Not final: it is null until replaceIfNecessary sets it, and while null only the method_26215
	 * test can make an ON_TOP or BELOW spot valid.
	 */
	private Predicate<class_2248> replacementCondition;
	
	
	public CustomPatchFeature(PatchType type, int xzRange, int yRange, Pair<Integer, Integer> heightRange, BlockCatalog groundBlocks, BlockWeightCatalog weights, float sparsity) {
		this(type, xzRange, yRange, heightRange, groundBlocks, weights, sparsity, null);
	}
	
	public CustomPatchFeature(PatchType type, int xzRange, int yRange, Pair<Integer, Integer> heightRange, BlockCatalog groundBlocks, BlockWeightCatalog weights, float sparsity, Predicate<Pair<class_5281, class_2338>> condition) {
		this.heightRange = heightRange;
		this.groundBlocks = groundBlocks;
		blocks = weights;
		// A spot is kept only when a roll exceeds chance, so larger values give sparser patches.
		chance = sparsity;
		this.xzRange = xzRange;
		this.yRange = yRange;
		this.type = type;
		optionalCondition = condition;
	}
	
	
	@Override
	public boolean generate(class_5281 world, class_2338 origin, class_5819 random, class_2794 gen) {
		// Only the origin is validated here, so a true result means a blotch was attempted, not
		// that any block was set.
		for (class_2680 state : groundBlocks.getBlocks())
			if (validSpotForPatch(world, origin, state)) {
				blotch(world, origin);
				return true;
			}
		return false;
	}

	private void blotch(class_5281 world, class_2338 pos) {
		// The box reaches xzRange each way horizontally and yRange vertically around pos, and each
		// position is validated again on its own.
		for (class_2338 next : class_2338.method_25996(pos, xzRange, yRange, xzRange)) 
			for (class_2680 state : groundBlocks.getBlocks())
				if (validSpotForPatch(world, next, state))
					// a negative chance places at every valid spot
					if (chance < 0 || world.method_8409().method_43057() > chance)
						tryPlace(world, next);
	}
	
	private void tryPlace(class_5281 world, class_2338 pos) {
		// A failed condition skips the position entirely, the default block included.
		if (optionalCondition != null && !optionalCondition.test(Pair.of(world, pos)))
			return;
		
		// Entries are tried in catalog order, each with its own independent roll against its
		// weight, so the first entry that rolls under its weight and passes method_26184 wins and
		// later entries are reached less often.
		for (Pair<class_2680, Float> info : blocks.getValues()) {
			class_2680 state = info.getFirst();
			float rand = info.getSecond();
			if (world.method_8409().method_43057() < rand && state.method_26184(world, pos)) {
				// A double plant goes through class_2320.method_10021 only when method_22347
				// accepts the block above; otherwise it is forced like any other state.
				if (state.method_26204() instanceof class_2320 && world.method_22347(pos.method_10084())) {
					class_2320.method_10021(world, state, pos, 2);
					return;
				}
				forceBlock(world, pos, state);
				return;
			}
		}
		
		// nothing rolled, fall back to the default block
		if (blocks.getDefault().method_26204() instanceof class_2320) {
			if (world.method_22347(pos.method_10084())) 
				class_2320.method_10021(world, blocks.getDefault(), pos, 2);
		} else {
			forceBlock(world, pos, blocks.getDefault());
		}
	}
	
	private boolean validSpotForPatch(class_5281 world, class_2338 pos, class_2680 state) {
		// BELOW needs the ground state directly above pos and ON_TOP needs it directly below, and
		// both also need pos itself to pass method_26215 or the replacement predicate; INSIDE
		// accepts pos when it holds the ground state itself.
		switch(type) {
			case BELOW -> {
				if (world.method_8320(pos.method_10084()) == state) {
					if (world.method_8320(pos).method_26215() || testReplacementCondition(world, pos)) {
						return true;
					}
				}
			}
			case INSIDE -> {
				if (world.method_8320(pos) == state) {
					return true;
				}
			}
			case ON_TOP -> {
				if (world.method_8320(pos.method_10074()) == state) {
					if (world.method_8320(pos).method_26215() || testReplacementCondition(world, pos)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public enum PatchType {
		ON_TOP, BELOW, INSIDE
	}
	
	@Override
    @Nullable
    protected Pair<Integer, Integer> iterateForWG(class_2791 chunk) {
        // The same range is returned for every chunk; a range whose first value is not below its
        // second makes the base class skip the scan.
        return heightRange;
    }

	@Override
    protected boolean bottomUpGen(class_5819 random) {
        // Half of the runs scan from low to high, the rest from high to low.
        return random.method_43057() < 0.5;
    }
	
	/**
	 * Returns this so it can be chained after construction.
	 */
	public CustomPatchFeature replaceIfNecessary(Predicate<class_2248> predicate) {
		replacementCondition = predicate;
		return this;
	}
	
	private boolean testReplacementCondition(class_5281 world, class_2338 pos) {
		if (replacementCondition == null) {
			return false;
		}
		return replacementCondition.test(world.method_8320(pos).method_26204());
	}
}
