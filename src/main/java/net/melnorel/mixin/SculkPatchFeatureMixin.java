/*
 * Replaces the whole of method_13151 in class_7140: it injects at the head and sets its own return
 * value on every path, which cancels the original body. It first tests the origin with
 * canGenerate. It then runs a class_7128 spread for comp_557 plus comp_556 rounds and may place
 * field_37570 at the origin. Finally it scatters field_37571 states and SCULK_TRAP blocks nearby.
 * The helpers go and clear share one rule, Utils.canPassThrough on the block at a position, and
 * use it to find open columns.
 */
package net.melnorel.mixin;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7124;
import net.minecraft.class_7128;
import net.minecraft.class_7140;
import net.minecraft.class_7141;
import net.minecraft.class_7268;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7140.class)
public class SculkPatchFeatureMixin {
    @Inject(method = "method_13151", at = @At(value = "HEAD"), cancellable = true)
    public boolean generateMixin(class_5821<class_7141> context, CallbackInfoReturnable<Boolean> info)
    {
        class_5281 structureWorldAccess = context.method_33652();
        class_2338 blockPos = context.method_33655();
        // A rejected origin cancels generation with false before any config value or random number
        // is read, so nothing is placed.
        if (!canGenerate(structureWorldAccess, blockPos)) {
            info.setReturnValue(false);
            return false;
        }
        class_7141 sculkPatchFeatureConfig = context.method_33656();
        class_5819 random = context.method_33654();
        class_7128 sculkSpreadManager = class_7128.method_41485();
        // The first comp_557 rounds spread with conversion on and the remaining comp_556 with it
        // off; e.g. comp_557 = 2 and comp_556 = 3 gives rounds 0–1 with true and rounds 2–4 with
        // false.
        int rounds = sculkPatchFeatureConfig.comp_557() + sculkPatchFeatureConfig.comp_556();
        for (int j = 0; j < rounds; ++j) {
            for (int k = 0; k < sculkPatchFeatureConfig.comp_553(); ++k) {
                // Every round adds comp_553 charges of size comp_554 at the origin before the
                // spread steps run.
                sculkSpreadManager.method_41482(blockPos, sculkPatchFeatureConfig.comp_554());
            }
            boolean shouldConvertToBlock = j < sculkPatchFeatureConfig.comp_557();
            for (int l = 0; l < sculkPatchFeatureConfig.comp_555(); ++l) {
                sculkSpreadManager.method_41479(structureWorldAccess, blockPos, random, shouldConvertToBlock);
            }
            // method_41494 is called once per round, after that round's comp_555 spread steps and
            // before the next round adds charges.
            sculkSpreadManager.method_41494();
        }
        class_2338 below = blockPos.method_10074();
        // Both tests must pass: the float is at most comp_558, and the state directly below passes
        // method_26234.
        if (random.method_43057() <= sculkPatchFeatureConfig.comp_558() && structureWorldAccess.method_8320(below).method_26234(structureWorldAccess, below))
        {
            structureWorldAccess.method_8652(blockPos, class_2246.field_37570.method_9564(), 3);
        }
        // Sculk blocks with room above get either a shrieker on top or a disarmed trap
        int trapsSpawned = 0;
        // A candidate is used only if its own block is not passable, is exactly field_37568, and
        // all four blocks above it are passable.
        for (class_2338 spot : class_2338.method_34848(random, 10, blockPos, 8)) {
            if (go(structureWorldAccess, spot) || structureWorldAccess.method_8320(spot).method_26204() != class_2246.field_37568 ||
                    !clear(structureWorldAccess, spot)) continue;
            // About 40% of accepted spots get field_37571 one above, with field_38422 set to true;
            // the rest become SCULK_TRAP with DISARMED false.
            if (random.method_43057() < 0.4) {
                structureWorldAccess.method_8652(spot.method_10084(), class_2246.field_37571.method_9564().method_11657(class_7268.field_38422, true), 3);
            } else {
                structureWorldAccess.method_8652(spot, SculkWormBlocks.SCULK_TRAP.method_9564().method_11657(SculkTrapBlock.DISARMED, false), 3);
                // The counter is compared before it is incremented, so traps 1–4 see 0–3 and
                // continue, and the fifth sees 4 and breaks: at most five traps.
                if (trapsSpawned++ > 3) break;
            }
        }
        int count = sculkPatchFeatureConfig.comp_685().method_35008(random);
        for (int l = 0; l < count; ++l) {
            // Each horizontal offset is method_43048(8) with a random sign, and the y level stays
            // that of the origin.
            class_2338 spot = blockPos.method_10069(random.method_43048(8) * (random.method_43056() ? -1 : 1), 0, random.method_43048(8) * (random.method_43056() ? -1 : 1));
            // A spot failing either test is skipped, not retried, so fewer than count placements
            // can result.
            if (!structureWorldAccess.method_8320(spot).method_26215() || !structureWorldAccess.method_8320(spot.method_10074()).method_26206(structureWorldAccess, spot.method_10074(), class_2350.field_11036)) continue;
            structureWorldAccess.method_8652(spot, class_2246.field_37571.method_9564().method_11657(class_7268.field_38422, true), 3);
        }
        info.setReturnValue(true);
        return true;
    }

    /**
     * True only when the positions one to four above pos all pass go; pos itself is not tested.
     */
    private boolean clear(class_5425 world, class_2338 pos)
    {
        for (int i = 1; i < 5; i++) {
            if (!go(world, pos.method_10086(i))) return false;
        }
        return true;
    }

    /**
     * Passability depends only on the block type, not on its state properties.
     */
    private boolean go(class_5425 world, class_2338 pos)
    {
        return Utils.canPassThrough(world.method_8320(pos).method_26204());
    }
    /**
     * Any class_7124 block passes at once. An empty state (method_26215), or field_10382 whose
     * fluid passes method_15771, needs a neighbour from method_42013 passing method_26234.
     * Everything else fails.
     */
    private boolean canGenerate(class_1936 world, class_2338 pos) {
        class_2680 blockState = world.method_8320(pos);
        if (blockState.method_26204() instanceof class_7124) {
            return true;
        }
        if (blockState.method_26215() || blockState.method_27852(class_2246.field_10382) && blockState.method_26227().method_15771()) {
            return class_2350.method_42013().map(pos::method_10093).anyMatch(posx -> world.method_8320(posx).method_26234(world, posx));
        }
        return false;
    }
}
