package net.melnorel.mixin;

import net.minecraft.class_2237;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5558;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Opens class_2237's protected ticker type check, so blocks that are not its subclasses can hand
 * out their block-entity tickers.
 */
@Mixin(class_2237.class)
public interface BlockWithEntityInvoker {
	@Invoker("method_31618")
	static <E extends class_2586, A extends class_2586> class_5558<A> checkType(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
		// Mixin replaces this body when the class loads; reaching it means the mixin did not
		// apply.
		throw new AssertionError();
	}
}
