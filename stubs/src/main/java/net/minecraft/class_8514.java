// Stand-in for Minecraft's Vibrations (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.Optional;

public interface class_8514 {
    class_8514.class_8515 method_51298();
    class_8514.class_5719 method_51299();

    interface class_5719 {
        int method_49797();
        void method_32969(class_3218 world, class_2338 pos, class_5712 event, class_1297 sourceEntity, class_1297 entity, float distance);
        boolean method_32970(class_3218 world, class_2338 pos, class_5712 event, class_5712.class_7397 emitter);
        class_5716 method_51300();
        /**
         * Returns null in this stub, so the listener skips the tag test; the game's default is the
         * vibrations event tag.
         */
        default class_6862<class_5712> method_42210() { return null; }
        default void method_42672() { }
        default boolean method_51363() { return false; }
    }

    /** What a listener heard and has yet to deliver: the event, where it came from, its distance and the ticks left. */
    class class_8515 {
        /**
         * Writes and reads only event, distance, position and delay, so loaded data has no source
         * entity; the game's codec also keeps the source and projectile owner ids and the
         * selector.
         */
        public static final com.mojang.serialization.Codec<class_8514.class_8515> field_44640 = com.mojang.serialization.Codec.of(
                data -> {
                    class_2487 nbt = new class_2487();
                    if (data.event != null) {
                        nbt.method_10582("event", data.event.method_32938());
                        nbt.method_10548("distance", data.distance);
                        nbt.putDouble("x", data.pos.field_1352); nbt.putDouble("y", data.pos.field_1351); nbt.putDouble("z", data.pos.field_1350);
                        nbt.method_10569("delay", data.delay);
                    }
                    return nbt;
                },
                element -> {
                    class_8515 data = new class_8515();
                    class_2487 nbt = (class_2487) element;
                    if (nbt.method_10545("event")) {
                        data.event = class_7923.GAME_EVENT.get(new class_2960("minecraft", nbt.method_10558("event")));
                        data.distance = nbt.method_10583("distance");
                        data.pos = new class_243(nbt.getDouble("x"), nbt.getDouble("y"), nbt.getDouble("z"));
                        data.delay = nbt.method_10550("delay");
                    }
                    return data;
                });
        public class_5712 event;
        public float distance;
        public class_243 pos;
        public class_1297 sourceEntity, projectileOwner;
        public int delay;

        public class_8515() { }
    }

    /** Hears events for a Vibrations holder: keeps one accepted event in the holder's data until its ticker delivers it. */
    class class_8516 implements class_5714 {
        protected final class_8514 receiver;

        public class_8516(class_8514 receiver) { this.receiver = receiver; }

        @Override public class_5716 method_32946() { return receiver.method_51299().method_51300(); }
        @Override public int method_32948() { return receiver.method_51299().method_49797(); }
        /**
         * Unlike the game, this makes no occlusion check, sends no vibration particle, holds the
         * event at once instead of choosing among the tick's candidates, and always leaves the
         * projectile owner null.
         */
        @Override public boolean method_32947(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 emitterPos) {
            class_8515 data = receiver.method_51298();
            class_5719 callback = receiver.method_51299();
            if (data.event != null) return false;
            class_6862<class_5712> tag = callback.method_42210();
            if (tag != null && !event.method_40156(tag)) return false;
            Optional<class_243> listenerPos = callback.method_51300().method_32956(world);
            if (listenerPos.isEmpty()) return false;
            if (!callback.method_32970(world, class_2338.ofFloored(emitterPos.field_1352, emitterPos.field_1351, emitterPos.field_1350), event, emitter)) return false;
            data.event = event;
            data.distance = (float) emitterPos.method_1022(listenerPos.get());
            data.pos = emitterPos;
            data.sourceEntity = emitter.comp_713();
            data.projectileOwner = null;
            data.delay = (int) Math.floor(data.distance);
            callback.method_42672();
            return true;
        }
    }

    interface class_8517 {
        /** Counts the held vibration down and hands it to the callback when it arrives (server worlds only). */
        static void method_51406(class_1937 world, class_8514.class_8515 data, class_8514.class_5719 callback) {
            if (!(world instanceof class_3218 serverWorld) || data.event == null) return;
            if (data.delay > 0) { data.delay--; return; }
            class_5712 event = data.event;
            data.event = null;
            callback.method_32969(serverWorld, class_2338.ofFloored(data.pos.field_1352, data.pos.field_1351, data.pos.field_1350), event, data.sourceEntity, data.projectileOwner, data.distance);
        }
    }
}
