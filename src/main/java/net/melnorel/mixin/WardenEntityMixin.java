/*
 * Adds four unique fields to class_7260 and implements Sculked and WardenRef over them. Injections
 * refuse Sculked targets, replace the attribute builder, and refuse one damage source while the
 * entity's two blocks are passable. They also swap in WardenData.createNewNav and shrink
 * dimensions while constricted. tickMixin runs before each original tick: on the server it derives
 * the constricted flag from nearby blocks, keeps the pose in step with that flag, and emits
 * particles and sound under a solid ceiling. It calls WardenData.syncWarden whenever the pitch
 * pair or the flag changes.
 */
package net.melnorel.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7260;
import net.minecraft.class_7396;
import net.melnorel.help.Utils;
import net.melnorel.warden.WardenData;
import net.melnorel.warden.WardenRef;
import net.melnorel.worm.sculk.Sculked;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7260.class)
public class WardenEntityMixin implements Sculked, WardenRef {
    /**
     * Cached isCrunched result, refreshed only on server ticks where field_6012 is a multiple of
     * 20, so constriction can lag by up to 20 ticks.
     */
    @Unique
    private boolean crunched = false;
    /**
     * When it differs from bodyPitch, tickMixin copies bodyPitch into it and syncs.
     */
    @Unique
    private float prevBodyPitch = 0.0F;
    @Unique
    private float bodyPitch = 0.0F;
    @Unique
    private boolean constricted = false;

    /**
     * Runs at RETURN, so the original result is computed first and then overridden to false for
     * any Sculked entity; others keep the original answer.
     */
    @Inject(method = "method_42206", at = @At(value = "RETURN"), cancellable = true)
    public void isValidTargetMixin(class_1297 entity, CallbackInfoReturnable<Boolean> info)
    {
        if (entity != null && entity instanceof Sculked) {
            info.setReturnValue(false);
        }
    }

    /**
     * The builder from the original is discarded; the result is defaultWardenAttributes plus
     * field_23717 at 30.0.
     */
    @Inject(method = "method_42221", at = @At(value = "RETURN"), cancellable = true)
    private static class_5132.class_5133 addAttributesMixin(CallbackInfoReturnable<class_5132.class_5133> info)
    {
        class_5132.class_5133 better = defaultWardenAttributes().method_26868(class_5134.field_23717, 30.0);
        info.setReturnValue(better);
        return better;
    }

    private static class_5132.class_5133 defaultWardenAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 500.0)
                .method_26868(class_5134.field_23719, 0.30000001192092896)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23722, 1.5)
                .method_26868(class_5134.field_23721, 30.0);
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    public void tickMixin(CallbackInfo info)
    {
        class_7260 warden = Utils.getWarden(this);

        // The copy makes the two values equal again, so one pitch change causes one sync; a second
        // sync can follow below if the flag also changed.
        if (prevBodyPitch != bodyPitch) {
            setPrevBodyPitch(getBodyPitch());
            WardenData.syncWarden(warden);
        }

        // Captured before any branch so the final comparison catches changes from both the pose
        // branch and the server branch.
        boolean wasConstricted = constricted;
        class_1937 world = Utils.getWarden(this).method_37908();

        // In field_38099 or field_38100 the flag is only cleared, and none of the server-side
        // logic runs.
        if (warden.method_18376() == class_4050.field_38099 || warden.method_18376() == class_4050.field_38100)
        {
            if (isConstricted()) setConstricted(false);
        }
        else
        {
            // Keeps pose in step with the flag: constricted moves field_18076 to field_18081, and
            // unconstricted moves it back; other poses are left alone.
            if (isConstricted() && warden.method_18376() == class_4050.field_18076) warden.method_18380(class_4050.field_18081);
            else if (!isConstricted() && warden.method_18376() == class_4050.field_18081) warden.method_18380(class_4050.field_18076);
            if (!world.field_9236)
            {
                // Every 20 ticks, while standing still, the block one up and one step toward
                // method_5755 is broken with drops if its state is in tag field_15494. Status byte
                // 4, a sound and method_43264 with 40 follow.
                if (Utils.isVelocityZero(warden) && warden.field_6012 % 20 == 0 && world.method_8320(warden.method_24515().method_10084().method_10093(warden.method_5755())).method_26164(class_3481.field_15494))
                {
                    world.method_22352(warden.method_24515().method_10084().method_10093(warden.method_5755()), true);
                    world.method_8421(warden, (byte)4);
                    warden.method_5783(class_3417.field_38064, 10.0F, 0.8F);
                    class_7396.method_43264(warden, 40);
                }

                if (warden.field_6012 % 20 == 0) crunched = isCrunched(warden);

                WardenData.animateWardenForConstriction(warden, isConstricted());

                // The flag follows crunched. crunched only changes every 20 ticks, so between
                // refreshes this undoes only changes made through setConstricted elsewhere.
                if (crunched && !isConstricted()) setConstricted(true);
                else if (!crunched && isConstricted()) setConstricted(false);

                class_2338 ceilPos = warden.method_24515().method_10086(2);

                // Effects need all three: constricted, the block two above is not passable, and
                // nonzero x or z velocity.
                if (isConstricted() && !go(warden, ceilPos) && (warden.method_18798().field_1352 != 0.0 || warden.method_18798().field_1350 != 0.0))
                {
                    for (int i = 0; i < 4; i++)
                    {
                        // Particles sit at the block centre shifted by a random float times 1.3
                        // with random sign. The y value is 0.05 below the ceiling block's y, and
                        // the cast holds because this branch is server-only.
                        double dx = warden.method_31477() + 0.5 + world.field_9229.method_43057() * 1.3 * (world.field_9229.method_43056() ? -1 : 1);
                        double dz = warden.method_31479() + 0.5 + world.field_9229.method_43057() * 1.3 * (world.field_9229.method_43056() ? -1 : 1);
                        double dy = ceilPos.method_10264() - 0.05;
                        ((class_3218)world).method_14199(new class_2388(class_2398.field_11217, world.method_8320(ceilPos)), dx, dy, dz, 0, -4.5, 0.0, 0.0, 0.0);
                    }
                    // time is redrawn every tick as 5 plus method_43048(5); the sound plays on
                    // ticks where field_6012 is a multiple of that tick's draw.
                    int time = 5 + world.method_8409().method_43048(5);
                    if (warden.field_6012 % time == 0)
                    {
                        Utils.playSound(null, world, ceilPos, world.method_8320(ceilPos).method_26231().method_10595(), class_3419.field_15245, 0.8F, 0.2F + world.field_9229.method_43057() / 3.0F);
                    }
                }
            }
        }
        if (wasConstricted != constricted)
        {
            WardenData.syncWarden(warden);
        }
    }

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    public void damageMixin(class_1282 source, float amount, CallbackInfoReturnable<Boolean> info)
    {
        // Matched by identity against method_48822 from the world's method_48963, and refused only
        // when the feet block and the block above both pass go.
        if (source == Utils.getWarden(this).method_37908().method_48963().method_48822() && go(Utils.getWarden(this), Utils.getWarden(this).method_24515()) && go(Utils.getWarden(this), Utils.getWarden(this).method_24515().method_10084()))
        {
            info.setReturnValue(false);
        }
    }

    @Inject(method = "method_5965", at = @At(value = "RETURN"), cancellable = true)
    protected void createNavigationMixin(class_1937 world, CallbackInfoReturnable<class_1408> info)
    {
        class_7260 warden = Utils.getWarden(this);
        // The navigation built by the original is ignored and replaced for every world.
        info.setReturnValue(WardenData.createNewNav(warden, world));
    }

    /**
     * Returns false only if the block two above is passable and two conditions hold. First: the
     * block in front at that height is passable, or raw XZ velocity is zero, or the block one
     * above in front is blocked. Second: three above is passable, or either front block is
     * blocked, or the front block at feet is passable. E.g. a solid block two above always means
     * crunched.
     */
    private static boolean isCrunched(class_7260 entity)
    {
        class_2338 pos = entity.method_24515();
        class_2338 offset = pos.method_10086(2);
        class_2338 ceil = pos.method_10086(3);
        class_2338 front = pos.method_10084().method_10093(entity.method_5755());
        class_2338 front2 = pos.method_10086(2).method_10093(entity.method_5755());
        if (go(entity, offset)
                && (go(entity, offset.method_10093(entity.method_5755())) || Utils.isRawXZVelocityZero(entity) || !go(entity, offset.method_10074().method_10093(entity.method_5755())))
                && (go(entity, ceil) || !go(entity, front) || !go(entity, front2) || go(entity, pos.method_10093(entity.method_5755())))) return false;
        return true;
    }

    private static boolean go(class_7260 entity, class_2338 pos)
    {
        return Utils.canPassThrough(entity.method_37908().method_8320(pos).method_26204());
    }

    @Inject(method = "method_18377", at = @At(value = "RETURN"), cancellable = true)
    public class_4048 getDimensionsMixin(class_4050 pose, CallbackInfoReturnable<class_4048> info)
    {
        // While constricted the pose argument is ignored and every pose gets 0.9 by 1.9.
        if (isConstricted())
        {
            class_4048 newDimensions = class_4048.method_18384(0.9F, 1.9F);
            info.setReturnValue(newDimensions);
            return newDimensions;
        }
        else
        {
            info.setReturnValue(info.getReturnValue());
            return info.getReturnValue();
        }
    }

    @Override
    public void activateSculk() {

    }

    @Override
    public void deactivateSculk() {

    }

    /**
     * Active exactly while method_5968 returns a non-null value.
     */
    @Override
    public boolean sculkActive() {
        return Utils.getWarden(this).method_5968() != null;
    }

    @Override
    public class_2338 blockPosReference() {
        return Utils.getWarden(this).method_24515();
    }

    @Override
    public boolean removalReference() {
        return Utils.getWarden(this).method_31481();
    }

    @Override
    public boolean isConstricted() {
        return constricted;
    }

    @Override
    public void setConstricted(boolean value) {
        constricted = value;
    }

    @Override
    public float getBodyPitch() {
        return bodyPitch;
    }

    @Override
    public void setBodyPitch(float value) {
        bodyPitch = value;
    }

    @Override
    public float getPrevBodyPitch() {
        return prevBodyPitch;
    }

    @Override
    public void setPrevBodyPitch(float value) {
        prevBodyPitch = value;
    }
}
