/*
 * Exposes class_329's method_1737, which returns a class_1657, as invokeCameraPlayer(); callers
 * cast a class_329 instance to this interface to reach it.
 */
package net.melnorel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface InGameHudInvoker {
    @Invoker("method_1737")
    class_1657 invokeCameraPlayer();
}
