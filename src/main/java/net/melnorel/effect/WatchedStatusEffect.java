/*
 * Defines a status effect whose update hook calls method_6016 on the entity with SculkWorm.WATCHED
 * whenever Utils.inInvalidMode reports true; method_5552 answers true for every duration and
 * amplifier, so the check isn't limited to certain ticks.
 */
package net.melnorel.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;

public class WatchedStatusEffect extends class_1291 {
    public WatchedStatusEffect() {
        super(class_4081.field_18272, 9231594);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if(Utils.inInvalidMode(entity)) {
            entity.method_6016(SculkWorm.WATCHED);
        }
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

}
