// Stand-in for Minecraft's Feature (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;

public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> codec;

    public class_3031(Codec<FC> codec) { this.codec = codec; }

    protected void method_36998(class_5281 world, class_2338 pos, class_2680 state, Predicate<class_2680> predicate) {
        if (predicate.test(world.method_8320(pos))) world.method_8652(pos, state, 2);
    }

    /** Runs on the world given in the context. */
    public abstract boolean method_13151(class_5821<FC> context);

    // host-only
    public Codec<FC> getCodec() { return codec; }
}
