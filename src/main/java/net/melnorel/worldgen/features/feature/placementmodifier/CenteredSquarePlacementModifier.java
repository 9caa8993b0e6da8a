/*
 * Stateless placement modifier that turns each input position into exactly one position near the
 * middle of the 16-wide square starting there, keeping y. A single shared instance is used, and
 * the unit codec always decodes back to that same instance.
 */
package net.melnorel.worldgen.features.feature.placementmodifier;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6797;
import net.minecraft.class_6798;
import net.melnorel.worldgen.features.SculkWormFeatures;

public class CenteredSquarePlacementModifier extends class_6797 {
	private static final CenteredSquarePlacementModifier INSTANCE = new CenteredSquarePlacementModifier();
	public static final MapCodec<CenteredSquarePlacementModifier> MODIFIER_CODEC = MapCodec.unit(() -> INSTANCE);

	public static CenteredSquarePlacementModifier of() {
		return INSTANCE;
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		int cx = pos.method_10263() + 8;
		int cz = pos.method_10260() + 8;
		// nextInt(6) gives 0 to 5, and a random sign is applied. With x=32 the centre is 40, so
		// the result falls in 35 to 45.
		cx+=random.method_43048(6)* (random.method_43056()? -1:1);
		cz+=random.method_43048(6)* (random.method_43056()? -1:1);
		return Stream.of(new class_2338(cx, pos.method_10264(), cz));
	}

	public class_6798<?> method_39615() {
		return SculkWormFeatures.CENTERED_SQUARE;
	}
}
