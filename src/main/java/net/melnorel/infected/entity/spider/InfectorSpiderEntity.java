/*
 * Full-size infected spider: isInfector gives it SpawnGoal, full render scale and a glow peak of
 * 1. Its sculk flag is on exactly while shooting, and its getMaxAge of -1 means it never expires.
 * Drops are gated on the field_19391 rule.
 */
package net.melnorel.infected.entity.spider;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1628;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;

public class InfectorSpiderEntity extends InfectedSpiderEntity {

    public InfectorSpiderEntity(class_1299<? extends class_1628> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean activeSculkCondition() {
        return shooting;
    }

    @Override
    public boolean isInfector() {
        return true;
    }

    @Override
    public int getMaxAge() {
        return -1;
    }


    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!world.method_8450().method_8355(class_1928.field_19391))
            return;

        // One in 12 drops 1–2 field_38746; otherwise a coin flip drops 1–2 field_8276, which is
        // 11/24 overall.
        if (field_5974.method_43048(12) == 0) {
            this.method_5699(new class_1799(class_1802.field_38746, 1 + field_5974.method_43048(2)), 0.1f);
        } else if (field_5974.method_43056()) {
            this.method_5699(new class_1799(class_1802.field_8276, 1 + field_5974.method_43048(2)), 0.1f);
        }
    }
}
