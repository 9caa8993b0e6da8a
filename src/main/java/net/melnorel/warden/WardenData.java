/*
 * Keeps the extra constriction and body-pitch state that a class_7260 exposes through WardenRef.
 * The state helpers cast the entity to WardenRef, so they throw ClassCastException for one that
 * does not implement it. animateWardenForConstriction moves the pitch by 4 per call toward 55 when
 * constricted, or back toward 0 when not. isWardenBendingInProgress reports whether that movement
 * is still under way, and syncWarden sends the state to tracking players as WARDEN_REF_PACKET.
 * createNewNav builds a custom navigation object for the entity.
 */
package net.melnorel.warden;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_13;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_7260;
import net.minecraft.class_9;
import net.melnorel.help.Utils;

public class WardenData {
    public static final class_2960 WARDEN_REF_PACKET = new class_2960("melnorel", "warden_ref");

    /* Sync Packets */
    public static class_2540 getWardenRefPayload(class_7260 entity) {
        // Fields are written as entity id, constricted flag, pitch, then previous pitch; whatever
        // reads WARDEN_REF_PACKET must read the same types in the same order.
        WardenRef data = (WardenRef) entity;
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(entity.method_5628());
        buf.writeBoolean(data.isConstricted());
        buf.writeFloat(data.getBodyPitch());
        buf.writeFloat(data.getPrevBodyPitch());
        return buf;
    }

    public static void syncWarden(class_7260 warden) {
        // Does nothing outside a server world, and builds a new buffer for each tracking player
        // rather than sharing one buffer across sends.
        if (warden.method_37908() instanceof class_3218 serverWorld) {
            for (class_3222 player : PlayerLookup.tracking(warden)) {
                ServerPlayNetworking.send(player, WARDEN_REF_PACKET, getWardenRefPayload(warden));
            }
        }
    }

    /* Animate the Warden leaning in */
    public static void animateWardenForConstriction(class_7260 entity, boolean constrict) {
        WardenRef ref = (WardenRef) entity;
        float bodyAngle = ref.getBodyPitch();
        if (constrict) {
            // Example: from 0 the pitch goes 4, 8 and so on up to 52, then 56 on the fourteenth
            // call, since 52 is still below 55. It then stops one step past the limit.
            if (bodyAngle < Mangle.body_pitch_low) {
                ref.setBodyPitch(bodyAngle  + 4.0F);
                /* Play a creaking sound every 2 to 4 ticks */
                int rand = 2 + entity.method_6051().method_43048(3);
                if (entity.field_6012 % rand == 0) {
                    Utils.playSound(entity, entity.method_37908(), entity.method_24515(), class_3417.field_21890, class_3419.field_15251, 1.3F, 0.3F);
                }
            }
        } else {
            // Coming back from 56, fourteen steps of 4 land exactly on 0; a start that is not a
            // multiple of 4, such as 55, ends at -1 instead.
            if (bodyAngle > Mangle.default_pitch) {
                ref.setBodyPitch(bodyAngle  - 4.0F);
                /* Play a creaking sound every 2 to 4 ticks */
                int rand = 2 + entity.method_6051().method_43048(3);
                if (entity.field_6012 % rand == 0) {
                    Utils.playSound(entity, entity.method_37908(), entity.method_24515(), class_3417.field_21890, class_3419.field_15251, 1.3F, 0.3F);
                }
            }
        }
    }

    public static boolean isWardenBendingInProgress(class_7260 entity){
        WardenRef ref = (WardenRef) entity;
        // True exactly when the next animateWardenForConstriction call, given the entity's own
        // constricted flag, would still change the pitch.
        return (ref.isConstricted() && ref.getBodyPitch() < Mangle.body_pitch_low) || (!ref.isConstricted() && ref.getBodyPitch() > Mangle.default_pitch);
    }

    public static float getBodyAngleForConstriction(Object o, float delta) {
        // Utils.getWarden(o) is resolved twice, once for the previous pitch and once for the
        // current one, and each result must be a WardenRef.
        return class_3532.method_16439(delta, ((WardenRef) Utils.getWarden(o)).getPrevBodyPitch(), ((WardenRef) Utils.getWarden(o)).getBodyPitch());
    }

    private class Mangle {
        /**
         * The pitch thresholds both animation and the in-progress check compare against.
         */
        public static final float default_pitch = 0.0F;
        public static final float body_pitch_low = 55F;
    }

    public static class_1408 createNewNav(class_7260 entity, class_1937 world) {
        return new class_1409(entity, world) {
            @Override
            protected class_13 method_6336(int range) {
                // method_6336 replaces field_6678 with a fresh class_14, sets both flags to true,
                // and only then hands it to the class_13 it returns.
                this.field_6678 = new class_14();
                this.field_6678.method_15(true);
                this.field_6678.method_20(true);
                return new class_13(this.field_6678, range) {
                    @Override
                    protected float method_44000(class_9 node, class_9 target) {
                        // The overridden method_44000 answers with node.method_44022(target)
                        // instead of the inherited result.
                        return node.method_44022(target);
                    }
                };
            }
        };
    }
}
