/*
 * Answers every class_1741 query with a fixed value; both per-type methods ignore their class_8051
 * argument, so each slot gets the same numbers.
 */
package net.melnorel.item.sculk.armor;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.melnorel.SculkWorm;
import net.melnorel.registries.SculkWormItems;

/**
 * What the sensor helmet is made of: about as strong as an iron helmet, mended with sculk mucus.
 */
public class SculkArmorMaterial implements class_1741 {

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return 165;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return 2;
    }

    @Override
    public int method_7699() {
        return 15;
    }

    @Override
    public class_3414 method_7698() {
        return SculkWorm.WATCHER_CLICK;
    }

    @Override
    public class_1856 method_7695() {
        // Built anew on each call from the single item SculkWormItems.SCULK_MUCUS.
        return class_1856.method_8091(SculkWormItems.SCULK_MUCUS);
    }

    @Override
    public String method_7694() {
        // Returned as a plain string with no namespace.
        return "sculk";
    }

    @Override
    public float method_7700() {
        return 0.0f;
    }

    @Override
    public float method_24355() {
        return 0.0f;
    }
}
