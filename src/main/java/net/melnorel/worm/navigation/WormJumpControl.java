/*
 * Calling method_6233 arms a short rise. Each later method_6234 call then sets the entity's
 * vertical velocity to 0.2 while riseTicks counts up, and ends the rise by clearing field_6365 and
 * the counter.
 */
package net.melnorel.worm.navigation;

import net.minecraft.class_1308;
import net.minecraft.class_1334;
import net.melnorel.help.Utils;

public class WormJumpControl extends class_1334 {

    private final class_1308 entity;
    private int riseTicks = 0;

    public WormJumpControl(class_1308 entity) {
        super(entity);
        this.entity = entity;
    }

    @Override
    public void method_6233() {
        field_6365 = true;
    }

    @Override
    public void method_6234() {
        if (this.field_6365) {
            // Because of the post-increment, calls that see 0 to 4 push upward and the call that
            // sees 5 ends the rise, which gives five rising ticks.
            if (riseTicks++ < 5) {
                Utils.setVelocityY(entity, 0.2);
            } else {
                this.field_6365 = false;
                riseTicks = 0;
            }

        }
    }
}
