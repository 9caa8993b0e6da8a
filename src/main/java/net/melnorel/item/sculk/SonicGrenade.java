package net.melnorel.item.sculk;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.melnorel.item.sculk.projectile.SonicGrenadeEntity;
import net.melnorel.registries.SculkWormEntities;

/**
 * Thrown like the game's throwable items: the grenade leaves the user's eyes along its look, and
 * one is taken from the stack.
 */
public class SonicGrenade extends class_1792 {

    public SonicGrenade(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only the server spawns the grenade; the client sees it through the entity itself.
        if (!world.field_9236) {
            SonicGrenadeEntity grenade = SonicGrenadeEntity.createGrenade(SculkWormEntities.SONIC_GRENADE_ENTITY, user, stack);
            // Moves the grenade to the user's eye position, so the throw starts at eye height
            // rather than at the feet.
            grenade.method_33574(user.method_33571());
            class_243 look = user.method_5828(1.0f);
            // Speed 1.5 along the look vector, with a divergence of 1.0.
            grenade.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.5f, 1.0f);
            world.method_8649(grenade);
        }
        // Creative users keep the item. The count drops on both sides, so the client shows the
        // smaller stack at once.
        if (!user.method_7337()) {
            stack.method_7934(1);
        }
        return class_1271.method_22428(stack);
    }
}
