/*
 * Adds nothing of its own; its constructor only forwards settings to class_5953.
 */
package net.melnorel.item.sculk;

import net.minecraft.class_1792;
import net.minecraft.class_5953;

public class SculkMucus extends class_5953 {
    public SculkMucus(class_1792.class_1793 settings) {
        super(settings);
    }
}
