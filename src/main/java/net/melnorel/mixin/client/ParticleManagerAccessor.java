/*
 * Gives static write access to class_702's field_17820 list. @Mutable lets the final field be
 * assigned, and Mixin replaces the AssertionError body when it applies the accessor.
 */
package net.melnorel.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public interface ParticleManagerAccessor {
    @Mutable
    @Accessor("field_17820")
    public static void setParticleTextureSheets(List<class_3999> sheets) {
        throw new AssertionError();
    }
}
