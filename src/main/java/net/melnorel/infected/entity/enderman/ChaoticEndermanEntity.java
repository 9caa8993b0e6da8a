/*
 * Extends class_1560 with a player-targeting goal and a choice among three sounds. While
 * world.field_9236 is true it also emits effects every tick and randomly rolls its head.
 * getClientHeadRollAddition exposes that roll, which only that branch ever changes. On method_6078
 * it may drop one of two items when the field_19391 rule allows.
 */
package net.melnorel.infected.entity.enderman;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1400;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.joml.Vector3f;

public class ChaoticEndermanEntity extends class_1560 {

    public final class_1937 world;
    /**
     * Degrees of extra head roll: 0 means upright, otherwise a value in -49..-30 or 30..49.
     */
    private float headRollAddition = 0;

    public ChaoticEndermanEntity(class_1299<? extends class_1560> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 8;
        this.world = world;
    }

    protected void method_5959() {
        // Added to field_6185 at priority 3 before super.method_5959 runs.
        this.field_6185.method_6277(3, new class_1400(this, class_1657.class, false, false));
        super.method_5959();
    }

    protected class_3414 method_5994() {
        // When method_7028 is false, method_43048(2) splits evenly between the other two sounds.
        return method_7028() ? class_3417.field_14713 : (field_5974.method_43048(2) == 0 ? class_3417.field_14797 : class_3417.field_14696);
    }

    public void method_6007() {
        if (world.field_9236) {
            for (int i = 0; i < 2; i++) {
                // Two effects per tick, each built from a Vector3f of (0, 0.5, 1) and a random
                // float, with random horizontal spread of up to ±1 and a downward component of up
                // to 1.
                method_37908().method_8406(new class_2390(new Vector3f(0, 0.5F, 1), field_5974.method_43057()), method_23322(1.5), method_23319() - 0.25, method_23325(1.5), (field_5974.method_43058() - 0.5) * 2, -field_5974.method_43058(), (field_5974.method_43058() - 0.5) * 2);
            }

            // Randomly tilt the head to one side, or straighten it back
            if (field_6012 % 20 == 0 && field_5974.method_43048(2) == 0) {
                // Only a tilted head is straightened and only a straight one is tilted. For
                // example, from 0 with method_43056 false and method_43048(20) returning 7, the
                // roll becomes 37.
                headRollAddition = headRollAddition != 0 ? 0 : field_5974.method_43056() ? -30 - field_5974.method_43048(20) : 30 + field_5974.method_43048(20);
            }
        }

        super.method_6007();
    }

    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!method_37908().method_8450().method_8355(class_1928.field_19391))
            return;

        // Ten percent chance of the first item; otherwise a one-in-four roll for the second, so
        // 0.9 × 0.25 = 22.5% overall.
        if (this.field_5974.method_43048(10) == 0) {
            this.method_5699(new class_1799(class_1802.field_37523, 1), 0.1f);
        } else if (this.field_5974.method_43048(4) == 0) {
            this.method_5699(new class_1799(class_1802.field_8634, 1), 0.1f);
        }
    }


    protected boolean method_23734() {
        return true;
    }

    public float getClientHeadRollAddition() {
        return headRollAddition;
    }
}
