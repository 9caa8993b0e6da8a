// Stand-in for Minecraft's World (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.*;
import java.util.function.Predicate;

/**
 * A world held in maps: block states (air where nothing was set), block entities with their tickers,
 * scheduled block ticks, entities by id. Particles, sounds and entity statuses are recorded.
 */
public class class_1937 implements class_1936 {
    public final boolean field_9236;
    public final class_5819 field_9229;
    protected final class_5321<class_1937> registryKey;
    protected long time;
    protected class_1267 difficulty = class_1267.NORMAL;
    protected final class_1928 gameRules = new class_1928();
    protected final class_8109 damageSources = new class_8109();
    protected final class_3568 lightingProvider = new class_3568();
    protected final class_2784 worldBorder = new class_2784();
    protected final Long2ObjectOpenHashMap<class_2680> states = new Long2ObjectOpenHashMap<>();
    protected final Long2ObjectLinkedOpenHashMap<class_2586> blockEntities = new Long2ObjectLinkedOpenHashMap<>();
    protected final Long2ObjectLinkedOpenHashMap<class_5558<class_2586>> tickers = new Long2ObjectLinkedOpenHashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    /** Host: the biome every position answers with (set by the host). */
    public class_6880<class_1959> biome;
    /** Host: what was emitted, in order: particle effects, sounds, entity statuses as {entity, status}. */
    public final List<class_2394> particles = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<Object[]> entityStatuses = new ArrayList<>();
    private int updateDepth;

    public static final class_5321<class_1937> OVERWORLD = key("overworld");

    protected class_1937(boolean isClient, long seed) { this(OVERWORLD, isClient, seed); }
    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, long seed) {
        this.registryKey = registryKey; this.field_9236 = isClient; this.field_9229 = new class_5819(seed);
    }
    public static class_5321<class_1937> key(String name) {
        return class_5321.method_29179(class_5321.ofRegistry(new class_2960("minecraft", "dimension")), new class_2960("minecraft", name));
    }

    // ---- time, rules, misc
    public boolean method_23886() { long t = time % 24000; return t >= 13000 && t < 23000; }
    public long method_8510() { return time; }
    /** Host: sets the world time. */
    public void setTime(long time) { this.time = time; }
    public class_1928 method_8450() { return gameRules; }
    public class_1267 method_8407() { return difficulty; }
    /** Host: sets the difficulty. */
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    public class_5819 method_8409() { return field_9229; }
    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return registryKey; }
    public class_8109 method_48963() { return damageSources; }
    /**
     * Every chunk position counts as loaded here, whatever was set in it.
     */
    public boolean method_39425(long chunkPos) { return true; }
    public net.minecraft.server.MinecraftServer method_8503() { return null; }
    public class_3568 method_22336() { return lightingProvider; }
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }
    public class_2784 method_8621() { return worldBorder; }
    /**
     * Each call here and below builds a new object rather than returning the world's stored chunk
     * manager or chunk as Minecraft does.
     */
    public class_2802 method_8398() { return new class_2802(this); }
    public class_2791 method_22350(class_2338 pos) { return new class_2818(this, new class_1923(pos)); }

    // ---- effects (recorded)
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { sounds.add(sound); }
    /**
     * Sounds and statuses are only recorded, with position, volume and pitch dropped; nothing is
     * played or sent to clients as a Minecraft world would.
     */
    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
    public void method_8421(class_1297 entity, byte status) { entityStatuses.add(new Object[]{entity, status}); }
    /**
     * Every particle variant ends here and keeps only its parameters; the force flag, coordinates
     * and velocities are not stored and nothing is displayed or sent.
     */
    public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { particles.add(parameters); }
    public void method_8466(class_2394 parameters, boolean force, double x, double y, double z, double vx, double vy, double vz) { method_8406(parameters, x, y, z, vx, vy, vz); }
    public void method_8494(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { method_8406(parameters, x, y, z, vx, vy, vz); }
    public void method_17452(class_2394 parameters, boolean force, double x, double y, double z, double vx, double vy, double vz) { method_8406(parameters, x, y, z, vx, vy, vz); }

    // ---- blocks
    public class_2680 method_8320(class_2338 pos) {
        class_2680 s = states.get(pos.method_10063());
        return s != null ? s : class_2246.field_10124.method_9564();
    }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    /**
     * The drop flag is ignored: no items drop and no break effect plays, where Minecraft's
     * breakBlock drops the block's items when asked and plays the break effect.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
    /**
     * Stores the state. On the server the old state's block hears onStateReplaced. When the block changes,
     * the old block entity is dropped and a new one made if the new block provides one; otherwise the block
     * entity keeps the new state and its ticker is asked again. Unless flag 16 is set, the six neighbours
     * get getStateForNeighborUpdate.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.toImmutable();
        long key = pos.method_10063();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(key); else states.put(key, state);
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        class_2586 be = blockEntities.get(key);
        // The new state's onBlockAdded is never called here, unlike Minecraft, which calls it on
        // the server when a state is set.
        if (!old.method_27852(state.method_26204())) {
            if (be != null) { be.method_11012(); blockEntities.remove(key); tickers.remove(key); }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) method_8438(created);
            }
        } else if (be != null) {
            be.setCachedState(state);
            updateTicker(be);
        }
        // Only shape updates reach neighbours: the neighbour updates that Minecraft sends for flag
        // 1 are never made, and the recursion stops sixteen levels deep.
        if ((flags & 16) == 0 && updateDepth < 16) {
            updateDepth++;
            try {
                for (class_2350 d : class_2350.values()) {
                    class_2338 n = pos.method_10093(d);
                    class_2680 ns = method_8320(n);
                    if (ns.method_26215()) continue;
                    class_2680 updated = ns.method_26204().method_9559(ns, d.method_10153(), state, this, n, pos);
                    if (updated != ns) method_8652(n, updated, flags & ~1);
                }
            } finally { updateDepth--; }
        }
        return true;
    }
    /** Host (the game's addBlockEntity): puts a block entity in, in this world, and fetches its ticker. */
    public void method_8438(class_2586 be) {
        be.setWorld(this);
        blockEntities.put(be.method_11016().method_10063(), be);
        updateTicker(be);
    }
    @SuppressWarnings("unchecked")
    protected void updateTicker(class_2586 be) {
        long key = be.method_11016().method_10063();
        class_5558<class_2586> ticker = be.method_11010().method_26204() instanceof class_2343 provider
                ? provider.method_31645(this, be.method_11010(), (class_2591<class_2586>) be.getType()) : null;
        if (ticker != null) tickers.put(key, ticker); else tickers.remove(key);
    }
    /** Host: positions of the block entities in a chunk column. */
    public Set<class_2338> blockEntityPositionsIn(class_1923 chunk) {
        Set<class_2338> set = new LinkedHashSet<>();
        for (class_2586 be : blockEntities.values())
            if (be.method_11016().method_10263() >> 4 == chunk.field_9181 && be.method_11016().method_10260() >> 4 == chunk.field_9180) set.add(be.method_11016());
        return set;
    }
    /** Host: every block entity, in order of creation. */
    public Collection<class_2586> getBlockEntities() { return Collections.unmodifiableCollection(blockEntities.values()); }
    /**
     * Scheduled block and fluid ticks are dropped, where Minecraft queues them; tickScheduled
     * below also does nothing in this class.
     */
    public void method_39279(class_2338 pos, class_2248 block, int delay) { }
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) { }
    /**
     * Any entity whose box meets the whole block cell blocks placement; Minecraft tests only
     * against the collision shape and skips entities that take no part in intersection checks,
     * such as dropped items.
     */
    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        if (state.method_26204().method_9549(state, this, pos, context).getBoxes().isEmpty()) return true;
        return method_8333(null, new class_238(pos), e -> true).isEmpty();
    }

    // ---- entities
    public boolean method_8649(class_1297 entity) { entities.put(entity.method_5628(), entity); return true; }
    public class_1297 method_8469(int id) { class_1297 e = entities.get(id); return e == null || e.method_31481() ? null : e; }
    /** Host: every entity not removed. */
    public List<class_1297> getEntities() {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 e : entities.values()) if (!e.method_31481()) list.add(e);
        return list;
    }
    /** Host: removes an entity from the world. */
    public void removeEntity(class_1297 entity) { entities.remove(entity.method_5628()); }
    public List<? extends class_1657> method_18456() {
        List<class_1657> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e instanceof class_1657 p) list.add(p);
        return list;
    }
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 e : getEntities())
            if (e != except && e.method_5829().intersects(box) && (predicate == null || predicate.test(e))) list.add(e);
        return list;
    }
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : method_8333(null, box, e -> !e.method_7325())) if (type.isInstance(e)) list.add(type.cast(e));
        return list;
    }
    public <T extends class_1309> T method_21726(Class<? extends T> type, class_4051 targetPredicate, class_1309 entity, double x, double y, double z, class_238 box) {
        T best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1297 e : method_18467(type, box)) {
            T t = type.cast(e);
            if (targetPredicate != null && !targetPredicate.test(entity, t)) continue;
            double d = e.method_5649(x, y, z);
            if (d < bestDistance) { bestDistance = d; best = t; }
        }
        return best;
    }
    /** The nearest player within maxDistance (any distance when negative) that the predicate accepts. */
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDistance) { bestDistance = d; best = p; }
        }
        return best;
    }
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        return method_8604(x, y, z, maxDistance, e -> !e.method_7325() && !(ignoreCreative && ((class_1657) e).method_7337()));
    }
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_8604(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, e -> !e.method_7325());
    }

    // ---- game events
    /** Hands the event (at the block's centre) to every listener in range: entities' handlers and block-entity holders. Server only. */
    public void method_33596(class_1297 entity, class_5712 event, class_2338 pos) {
        if (!(this instanceof class_3218 world)) return;
        class_243 emitterPos = class_243.method_24953(pos);
        class_5712.class_7397 emitter = new class_5712.class_7397(entity, null);
        List<class_5714> listeners = new ArrayList<>();
        for (class_1297 e : getEntities()) e.method_42147((handler, w) -> listeners.add(((class_5715<?>) handler).method_43152()));
        for (class_2586 be : new ArrayList<>(blockEntities.values()))
            if (be instanceof class_5714.class_8513<?> holder) listeners.add(holder.method_51358());
        for (class_5714 listener : listeners) {
            if (listener == null) continue;
            Optional<class_243> at = listener.method_32946().method_32956(this);
            if (at.isPresent() && at.get().method_1022(emitterPos) <= listener.method_32948()) listener.method_32947(world, event, emitter, emitterPos);
        }
    }

    // ---- host tick
    /** Host: one tick: time, scheduled ticks (server), block-entity tickers, entity ticks. */
    public void hostTick() {
        time++;
        tickScheduled();
        for (long key : tickers.keySet().toLongArray()) {
            class_5558<class_2586> ticker = tickers.get(key);
            class_2586 be = blockEntities.get(key);
            if (ticker != null && be != null && !be.method_11015()) ticker.tick(this, be.method_11016(), be.method_11010(), be);
        }
        for (class_1297 e : getEntities()) {
            if (e.method_31481()) continue;
            e.hostTick();
            if (!e.method_31481()) collideWithBlocks(e);
        }
        entities.values().removeIf(class_1297::method_31481);
    }
    /** Host: as the game does after an entity moves: onSteppedOn for the block under an entity on ground, onEntityCollision for each block its box is in. */
    public void collideWithBlocks(class_1297 e) {
        if (e.method_24828()) {
            class_2338 below = class_2338.ofFloored(e.method_23317(), e.method_23318() - 0.2, e.method_23321());
            class_2680 s = method_8320(below);
            s.method_26204().method_9591(this, below, s, e);
        }
        class_238 box = e.method_5829().method_1014(-1.0E-7);
        for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 s = method_8320(p);
                    if (!s.method_26215()) s.method_26178(this, p, e);
                    if (e.method_31481()) return;
                }
    }
    /** Host: a display tick at pos (client-side effects), as the game gives blocks near the player. */
    public void hostDisplayTick(class_2338 pos) {
        class_2680 state = method_8320(pos);
        state.method_26204().method_9496(state, this, pos, field_9229);
    }
    /** Host: runs the block ticks that are due (server worlds). */
    protected void tickScheduled() { }
}
