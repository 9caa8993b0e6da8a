/*
 * Adds nothing beyond class_1792; its constructor only forwards settings.
 */
package net.melnorel.item.sculk;

import net.minecraft.class_1792;

public class WatcherTendril extends class_1792 {
    public WatcherTendril(class_1793 settings) {
        super(settings);
    }
}
