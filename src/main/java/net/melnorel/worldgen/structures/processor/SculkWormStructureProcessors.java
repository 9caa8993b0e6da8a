/*
 * Static holder for the structure processor type LOCAL_GRAVITY, which
 * LocalGravityStructureProcessor reports as its type.
 */
package net.melnorel.worldgen.structures.processor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3828;
import net.minecraft.class_7923;

/**
 * Registers structure processor types under the melnorel namespace at class load.
 */
public class SculkWormStructureProcessors {
	public static final class_3828<LocalGravityStructureProcessor> LOCAL_GRAVITY=register("local_gravity",
			LocalGravityStructureProcessor.CODEC);
	private static <P extends class_3491> class_3828<P> register(String name, MapCodec<P> codec) {
		// The cast lambda serves as the processor type and returns the given codec whenever that
		// type is asked for it.
		return class_2378.method_10230(class_7923.field_41161, class_2960.method_60655("melnorel", name), (class_3828<P>) () -> codec);
	}
}
