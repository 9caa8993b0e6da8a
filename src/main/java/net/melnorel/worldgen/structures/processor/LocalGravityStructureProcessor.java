/*
 * Structure processor that moves each non-air block down so it rests above the first non-passable
 * block beneath its placed position. The search covers fewer than max blocks. max comes from the
 * codec's "max" field and defaults to 0.
 */
package net.melnorel.worldgen.structures.processor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.melnorel.help.Utils;

import org.jetbrains.annotations.Nullable;

public class LocalGravityStructureProcessor extends class_3491 {
	public static final MapCodec<LocalGravityStructureProcessor> CODEC= RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.INT.fieldOf("max").orElse(0).forGetter(processor -> processor.max)
	).apply(instance, LocalGravityStructureProcessor::new));

	private final int max;

	public LocalGravityStructureProcessor(int maxDist){
		this.max=maxDist;
	}

	@Override
	@Nullable
	public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot, class_3499.class_3501 originalBlockInfo, class_3499.class_3501 currentBlockInfo, class_3492 data) {
		// Air blocks are returned unchanged and never drop.
		if(currentBlockInfo.comp_1342().method_26215()) return currentBlockInfo;
		class_2338 blockPos=currentBlockInfo.comp_1341();
		// find how far the block can drop before hitting something solid
		int down=0;
		// Checks offsets 1 to max-1. If no blocker is found, down stays 0 and the block keeps its
		// placed height, so a max of 0 or 1 moves nothing. Example: with max 8 and a blocker at
		// offset 3, down becomes 2.
		for(int i=1; i<this.max; i++){
			if(!Utils.canPassThrough(world.method_8320(blockPos.method_10087(i)).method_26204())){
				down=i-1;
				break;
			}
		}
		int j=originalBlockInfo.comp_1341().method_10264();
		// The new y is the placed y minus down plus the block's original template y. Example:
		// placed y 64, down 2 and template y 3 give 65.
		return new class_3499.class_3501(new class_2338(blockPos.method_10263(),blockPos.method_10087(down).method_10264()+j,blockPos.method_10260()),currentBlockInfo.comp_1342(),currentBlockInfo.comp_1343());
	}

	@Override
	protected class_3828<?> method_16772() {
		return SculkWormStructureProcessors.LOCAL_GRAVITY;
	}
}
