/*
 * Gives a block one DIRECTION property that starts at class_2350.field_11036. method_9515
 * registers the property, method_9605 sets it from ctx.method_8038(), and method_9598 passes any
 * rotation to changeRotation, which remaps the stored direction.
 */
package net.melnorel.block.base;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

public class DirectionalBlock extends class_2248 {
	
	/**
	 * Static, so changeRotation and any subclass read and write the same property, registered
	 * under the key "dir", on whatever state they are given.
	 */
	public static final class_2754<class_2350> DIRECTION = class_2754.method_11850("dir", class_2350.class);

	public DirectionalBlock(class_4970.class_2251 settings) {
		super(settings);

        // The default state needs a DIRECTION value, since method_9605 starts from method_9564();
        // it stays field_11036 until ctx replaces it.
        this.method_9590((this.method_9564().method_11657(DIRECTION, class_2350.field_11036)));
	}
	
	@Override
	public class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return changeRotation(state, rotation);
	}
	
	/**
	 * field_11464 applies method_10170 twice and field_11463 applies it once, while field_11465
	 * applies method_10160. Any other rotation reaches default and keeps blockState as it is.
	 */
	public static class_2680 changeRotation(class_2680 blockState, class_2470 rotation) {
		switch (rotation) {
		case field_11464:
			return blockState.method_11657(DIRECTION, blockState.method_11654(DIRECTION).method_10170().method_10170());
		case field_11465:
			return blockState.method_11657(DIRECTION, blockState.method_11654(DIRECTION).method_10160());
		case field_11463:
			return blockState.method_11657(DIRECTION, blockState.method_11654(DIRECTION).method_10170());
		default:
			return blockState;
		}
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(DIRECTION);
	}
	
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		return this.method_9564().method_11657(DIRECTION, ctx.method_8038());
	}
}
