/*
 * Injects at the start of class_3556.method_15502. When field_15791 has no entry for the given
 * long key, the method returns null at once; otherwise the original body runs unchanged.
 */
package net.melnorel.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.class_2804;
import net.minecraft.class_3556;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3556.class)
public class ChunkToNibbleArrayMapAccessor {
    @Final
    @Shadow
    protected Long2ObjectOpenHashMap<class_2804> field_15791;

    @Inject(method = "method_15502", at = @At("HEAD"), cancellable = true)
    public void replaceWithCopyMixin(long pos, CallbackInfoReturnable<class_2804> info) {
        class_2804 chunkNibbleArray = this.field_15791.get(pos);
        // Setting a return value on a cancellable callback ends the original method, so a missing
        // key never reaches the rest of method_15502.
        if (chunkNibbleArray == null) {
            info.setReturnValue(null);
        }
    }
}
