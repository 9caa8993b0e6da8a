// Stand-in for Minecraft's AbstractBlock (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

public abstract class class_4970 {
    /** Host: the settings this block was built with. */
    public final class_4970.class_2251 settings;

    protected class_4970(class_4970.class_2251 settings) { this.settings = settings; }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack, boolean dropExperience) { }
    /** Break progress per tick: 1/hardness/30; nothing for unbreakable (negative hardness), all for zero. */
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float h = settings.hardness;
        return h < 0 ? 0 : h == 0 ? 1 : 1f / h / 30f;
    }
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) { return !settings.collidable; }
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.FULL_CUBE; }
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_2248.EMPTY;
    }
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { }
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { }
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; }
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    public class_3610 method_9545(class_2680 state) { return class_3612.EMPTY.getDefaultState(); }
    public boolean method_9506(class_2680 state) { return false; }
    public boolean method_9526(class_2680 state) { return false; }
    public abstract class_1792 method_8389();

    public static class class_2251 {
        public float hardness, resistance;
        public class_2498 soundGroup = class_2498.STONE;
        public class_2766 instrument;
        public class_3620 mapColor;
        public class_3619 pistonBehavior;
        public ToIntFunction<class_2680> luminance = s -> 0;
        public boolean collidable = true, opaque = true, randomTicks, requiresTool, replaceable;
        public Boolean solid;

        public static class_4970.class_2251 method_9637() { return new class_2251(); }
        public static class_4970.class_2251 method_9630(class_4970 block) {
            class_2251 o = block.settings, s = new class_2251();
            s.hardness = o.hardness; s.resistance = o.resistance; s.soundGroup = o.soundGroup; s.instrument = o.instrument;
            s.mapColor = o.mapColor; s.pistonBehavior = o.pistonBehavior; s.luminance = o.luminance; s.collidable = o.collidable;
            s.opaque = o.opaque; s.randomTicks = o.randomTicks; s.requiresTool = o.requiresTool; s.replaceable = o.replaceable; s.solid = o.solid;
            return s;
        }
        public class_4970.class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = Math.max(0, resistance); return this; }
        public class_4970.class_2251 method_9626(class_2498 group) { soundGroup = group; return this; }
        public class_4970.class_2251 method_51368(class_2766 i) { instrument = i; return this; }
        public class_4970.class_2251 method_31710(class_3620 c) { mapColor = c; return this; }
        public class_4970.class_2251 method_50012(class_3619 b) { pistonBehavior = b; return this; }
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> f) { luminance = f; return this; }
        public class_4970.class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_4970.class_2251 method_22488() { opaque = false; return this; }
        public class_4970.class_2251 method_9640() { randomTicks = true; return this; }
        public class_4970.class_2251 method_51369() { solid = true; return this; }
        public class_4970.class_2251 method_51370() { solid = false; return this; }
        public class_4970.class_2251 method_29292() { requiresTool = true; return this; }
        public class_4970.class_2251 method_51371() { replaceable = true; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        private final class_2248 block;
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); this.block = block; }

        private class_2680 self() { return (class_2680) this; }
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(method_26204()); }
        public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) { method_26204().method_9548(self(), world, pos, entity); }
        public boolean method_26184(class_4538 world, class_2338 pos) { return method_26204().method_9558(self(), world, pos); }
        public boolean method_27852(class_2248 block) { return method_26204() == block; }
        public class_2248 method_26204() { return block; }
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) { return method_26234(world, pos); }
        public boolean method_51367() { return method_26204().settings.solid != null ? method_26204().settings.solid : method_26204().settings.collidable && !method_26215(); }
        public boolean method_26215() { return method_26204() == class_2246.field_10124; }
        public boolean method_26216(class_1922 world, class_2338 pos) { return method_26204().settings.opaque && method_26234(world, pos); }
        public class_243 method_26226(class_1922 world, class_2338 pos) { return new class_243(0, 0, 0); }
        public boolean method_45474() { return method_26204().settings.replaceable; }
        /** True when the collision shape is exactly the unit cube. */
        public boolean method_26234(class_1922 world, class_2338 pos) {
            List<class_238> boxes = method_26204().method_9549(self(), world, pos, class_3726.method_16194()).getBoxes();
            return boxes.size() == 1 && boxes.get(0).equals(new class_238(0, 0, 0, 1, 1, 1));
        }
        public Stream<class_6862<class_2248>> method_40144() {
            return class_6862.tagsOf(method_26204()).map(t -> (class_6862<class_2248>) t);
        }
        public class_3610 method_26227() { return method_26204().method_9545(self()); }
        public class_2498 method_26231() { return method_26204().settings.soundGroup; }
        /** Host: the light this state gives off (settings' luminance function). */
        public int getLuminance() { return method_26204().settings.luminance.applyAsInt(self()); }
        /** Host: whether the block takes random ticks (settings' ticksRandomly). */
        public boolean hasRandomTicks() { return method_26204().settings.randomTicks; }
    }
}
