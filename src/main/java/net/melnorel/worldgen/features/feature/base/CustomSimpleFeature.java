/*
 * Serves as the base for features that take no configuration and adds a vertical search plus
 * block-writing helpers. method_13151 either calls generate once at the context origin or walks
 * the subclass's height range in the origin's column, calling generate at each height until one
 * succeeds, optionally limited to one biome key. The setBlock overloads, setBlockIfClear,
 * forceBlock and both circle helpers route through checkForDependentBlocks. When a subclass turns
 * on checkForDependentBlocksOnSet, that check can veto writes on protected blocks and clears
 * neighbouring double-plant halves. Subclasses choose the scan through the iterateForWG,
 * bottomUpGen, useNormalGen and getBiomeKeyLock hooks.
 */
package net.melnorel.worldgen.features.feature.base;

import com.mojang.datafixers.util.Pair;

import java.util.Iterator;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.worldgen.structures.structure.util.NbtStructureAccessor;

import org.jetbrains.annotations.Nullable;

public abstract class CustomSimpleFeature extends class_3031<class_3111> implements NbtStructureAccessor {
	
	public CustomSimpleFeature() {
		super(class_3111.field_24893);
	}
	
	/**
	 * A null range, or one whose first value is not below its second, makes method_13151 fall back
	 * to a single generate at the origin.
	 */
	@Nullable
    protected abstract Pair<Integer, Integer> iterateForWG(class_2791 chunk);
	
	public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 pos = context.method_33655();
        // When useNormalGen is on, the height range is never read.
        if (useNormalGen())
            return generate(world, pos, context.method_33654(), context.method_33653());
        Pair<Integer, Integer> heightRange = iterateForWG(world.method_22350(pos));
        // failed also covers empty or inverted ranges such as (64, 64) or (70, 60).
        boolean failed = heightRange == null || heightRange.getFirst() >= heightRange.getSecond();
        // The mutable copy keeps the origin's x and z, and only its y is moved by method_33098.
        class_2338.class_2339 mutable = pos.method_25503();
        if (heightRange == null || failed)
            return generate(world, pos, context.method_33654(), context.method_33653());
        // scan the height range upwards or downwards until generation succeeds
        boolean bottomUp = bottomUpGen(context.method_33654());
        // For a range of (60, 64), bottom-up tries 60, 61, 62 and 63, while top-down tries 64, 63,
        // 62 and 61; each direction leaves out one end.
        for (int i = bottomUp ? heightRange.getFirst() : heightRange.getSecond(); bottomUp ? i < heightRange.getSecond() : i > heightRange.getFirst(); i += bottomUp ? 1 : -1) {
            mutable.method_33098(i);
            // With a lock set, heights whose biome key is not the same object as the lock are
            // skipped without calling generate; with the default null lock every height is tried.
            if ((getBiomeKeyLock() == null || world.method_23753(mutable).method_40230().get() == getBiomeKeyLock()) && generate(world, mutable, context.method_33654(), context.method_33653())) {
                return true;
            }
        }
        // Reached only when no height in the range produced a successful generate.
        return false;
    }

	public abstract boolean generate(class_5281 world, class_2338 pos, class_5819 random, class_2794 gen);
	
	public class_5321<class_1959> getBiomeKeyLock() {
		return null;
	}
	
	/**
	 * Default scan direction is top-down; subclasses may roll it per call.
	 */
	protected boolean bottomUpGen(class_5819 random) {
		return false;
	}
	
	protected boolean useNormalGen() {
		return false;
	}

	/**
	 * Each setBlock overload returns silently when checkForDependentBlocks rejects the position.
	 */
	protected void setBlock(class_5281 access, class_2338 pos, class_2680 state) {
		if (!checkForDependentBlocks(access, pos))
			return;
		access.method_8652(pos, state, 2);
	}

	protected void setBlock(class_5281 access, class_2338 pos, class_2248 block) {
		if (!checkForDependentBlocks(access, pos))
			return;
		access.method_8652(pos, block.method_9564(), 2);
	}

	/**
	 * Returns true only when both the dependency check and go accept the position; go defers to
	 * Utils.canPassThrough.
	 */
	protected boolean setBlockIfClear(class_5281 access, class_2338 pos, class_2248 block) {
		if (!checkForDependentBlocks(access, pos))
			return false;
		if (!go(access, pos))
			return false;
		access.method_8652(pos, block.method_9564(), 2);
		return true;
	}
	
	protected void setBlock(class_5281 access, int x, int y, int z, class_2248 block) {
		class_2338 pos = BP.of(x, y, z);
		if (!checkForDependentBlocks(access, pos))
			return;
		access.method_8652(pos, block.method_9564(), 2);
	}

	protected void setBlock(class_5281 access, int x, int y, int z, class_2680 state) {
		class_2338 pos = BP.of(x, y, z);
		if (!checkForDependentBlocks(access, pos))
			return;
		access.method_8652(pos, state, 2);
	}
	/**
	 * Differs from setBlock(access, pos, state) only in passing 16 instead of 2 as the last
	 * argument of method_8652.
	 */
	protected void forceBlock(class_5281 access, class_2338 pos, class_2680 state) {
		if (!checkForDependentBlocks(access, pos))
			return;
		access.method_8652(pos, state, 16);
	}
	
	protected boolean go(class_5281 access, class_2338 pos) {
		return Utils.canPassThrough(access, pos);
	}
	
	protected class_2680 getState(class_5281 access, class_2338 pos) {
		return access.method_8320(pos);
	}
	
	protected class_2248 getBlock(class_5281 access, class_2338 pos) {
		return access.method_8320(pos).method_26204();
	} 
	
	/**
	 * With the hook off (the default) every write is allowed. Otherwise, blocks tagged
	 * MODDED_FEATURES_CANNOT_REPLACE refuse the write. A double plant at pos has the blocks above
	 * and below it replaced through method_36998, whose predicate matches only class_2320 blocks.
	 */
	private boolean checkForDependentBlocks(class_5281 access, class_2338 pos) {
		if (!checkForDependentBlocksOnSet())
			return true;
		if (access.method_8320(pos).method_26164(SculkWorm.MODDED_FEATURES_CANNOT_REPLACE))
			return false;
		// clear the other half of a double plant before replacing it
		if (getBlock(access, pos) instanceof class_2320) {
			method_36998(access, pos.method_10084(), class_2246.field_10124.method_9564(), p -> p.method_26204() instanceof class_2320);
			method_36998(access, pos.method_10074(), class_2246.field_10124.method_9564(), p -> p.method_26204() instanceof class_2320);
		}
		return true;
	}
	
	/**
	 * Only one quadrant is computed and mirrored four ways, so points with dx or dz of 0 are
	 * written more than once. With rad 3: (3, 1) gives 3 and is kept, (2, 2) gives 3 and is kept,
	 * and (3, 2) gives 4 and is left out.
	 */
	protected void placeCircle(class_5281 world, class_2338 pos, int rad, class_2680 blockValue) {
		int sx = pos.method_10263();
		int sy = pos.method_10264();
		int sz = pos.method_10260();
		for (byte dx = 0; dx <= rad; dx++)
			for (byte dz = 0; dz <= rad; dz++) {
				// approximate distance: max + min / 2
				int dist = Math.max(dx, dz) + (Math.min(dx, dz) >> 1);
				if (dist <= rad) {
					setBlock(world, sx + dx, sy, sz + dz, blockValue);
					setBlock(world, sx + dx, sy, sz - dz, blockValue);
					setBlock(world, sx - dx, sy, sz + dz, blockValue);
					setBlock(world, sx - dx, sy, sz - dz, blockValue);
				}
			}
	}
	
	protected void placeMessyCircle(class_5281 world, class_2338 pos, int rad, class_2680 blockValue, float limitForMessy, int chance, boolean onlyIfSolid) {
		int sx = pos.method_10263();
		int sy = pos.method_10264();
		int sz = pos.method_10260();
		for (byte dx = 0; dx <= rad; dx++)
			for (byte dz = 0; dz <= rad; dz++) {
				int dist = Math.max(dx, dz) + (Math.min(dx, dz) >> 1);
				if (dist <= rad) {
					// Points with dist above rad * limitForMessy are always written, while those
					// at or inside it are written only when method_43048(chance) returns 0, rolled
					// separately for each mirrored point; with rad 4 and limit 0.5, distances 0 to
					// 2 are rolled and 3 to 4 are always set.
					boolean far = dist <= rad * limitForMessy;
					if (!far || world.method_8409().method_43048(chance) == 0)
						setBlockCheckIfSolidOption(world, sx + dx, sy, sz + dz, blockValue, onlyIfSolid);
					if (!far || world.method_8409().method_43048(chance) == 0)
						setBlockCheckIfSolidOption(world, sx + dx, sy, sz - dz, blockValue, onlyIfSolid);
					if (!far || world.method_8409().method_43048(chance) == 0)
						setBlockCheckIfSolidOption(world, sx - dx, sy, sz + dz, blockValue, onlyIfSolid);
					if (!far || world.method_8409().method_43048(chance) == 0)
						setBlockCheckIfSolidOption(world, sx - dx, sy, sz - dz, blockValue, onlyIfSolid);
				}
			}
	}
	
	/**
	 * With onlyIfSolid, the write happens only where Utils.canPassThrough reports the position as
	 * not passable.
	 */
	private void setBlockCheckIfSolidOption(class_5281 access, int x, int y, int z, class_2680 state, boolean onlyIfSolid) {
		class_2338 pos = BP.of(x, y, z);
		checkForDependentBlocks(access, pos);
		if (!onlyIfSolid)
			access.method_8652(pos, state, 2);
		else {
			boolean full = !Utils.canPassThrough(access, pos);
			if (full)
				access.method_8652(pos, state, 2);
		}
	}
	
	/**
	 * Hook that decides whether checkForDependentBlocks applies its checks; off by default.
	 */
	protected boolean checkForDependentBlocksOnSet() {
		return false;
	}

	/**
	 * Both overloads wrap class_2338 helpers: this one spreads x, y and z around pos, and the next
	 * one spans start to end.
	 */
	protected Iterator<class_2338> iterateBlockPos(class_2338 pos, int x, int y, int z) {
		return class_2338.method_25996(pos, x, y, z).iterator();
	}
	
	protected Iterator<class_2338> iterateBlockPos(class_2338 start, class_2338 end) {
		return class_2338.method_10097(start, end).iterator();
	}
}
