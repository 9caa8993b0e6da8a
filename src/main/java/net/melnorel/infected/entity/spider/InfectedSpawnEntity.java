/*
 * A half-size, short-lived infected spider launched by infectors. It has no SpawnGoal, its sculk
 * flag follows whether it has a target, and the base tick removes it with poof once field_6012
 * exceeds 400.
 */
package net.melnorel.infected.entity.spider;

import net.minecraft.class_1299;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_241;

public class InfectedSpawnEntity extends InfectedSpiderEntity {

    public InfectedSpawnEntity(class_1299<? extends class_1628> entityType, class_1937 world) {
        super(entityType, world);

        // Two independent coin flips give four tints, for example (1, 0.85) or (0.75, 1).
        float green = this.field_5974.method_43056() ? 1f : 0.75f;
        float blue = this.field_5974.method_43056() ? 1f : 0.85f;
        this.colorVariation = new class_241(green, blue);

        this.field_6194 = 0;
    }

    @Override
    public boolean activeSculkCondition() {
        return this.method_5968() != null;
    }

    @Override
    public boolean isInfector() {
        return false;
    }

    @Override
    public int getMaxAge() {
        return 400;
    }
}
