// Stand-in for Minecraft's ServerWorld (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** The server side of a world: scheduled block ticks, forced chunks, particles sent to players (recorded). */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);
    private final class_3485 structureTemplateManager = new class_3485();
    /** Host: forced chunks (ChunkPos longs). */
    public final LongSet forcedChunks = new LongOpenHashSet();
    private final List<ScheduledTick> scheduled = new ArrayList<>();

    private record ScheduledTick(class_2338 pos, class_2248 block, long due) { }

    /** Host: an overworld with a fixed seed. */
    public class_3218(MinecraftServer server) { this(server, 0L); }
    public class_3218(MinecraftServer server, long seed) { this(server, OVERWORLD, seed); }
    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) { super(key, false, seed); this.server = server; }

    public boolean method_17988(int chunkX, int chunkZ, boolean forced) {
        long key = new class_1923(chunkX, chunkZ).method_8324();
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }
    /** Records the effect once per particle; answers how many it made. */
    public int method_14199(class_2394 parameters, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < Math.max(1, count); i++) particles.add(parameters);
        // The game answers how many players it sent the particles to, not a count.
        return Math.max(1, count);
    }
    public class_3215 method_14178() { return chunkManager; }
    @Override public class_2802 method_8398() { return chunkManager; }
    public class_3485 method_14183() { return structureTemplateManager; }
    @Override public MinecraftServer method_8503() { return server; }
    public class_3218 method_8410() { return this; }
    /** The server players (a player is added with spawnEntity). */
    @Override public List<class_3222> method_18456() {
        List<class_3222> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e instanceof class_3222 p) list.add(p);
        return list;
    }

    /**
     * Adds a repeat of a pending pos and block tick; the game drops repeats.
     */
    @Override public void method_39279(class_2338 pos, class_2248 block, int delay) { scheduled.add(new ScheduledTick(pos.toImmutable(), block, time + delay)); }
    /** Runs each due tick whose block is still there, in order of scheduling. */
    @Override protected void tickScheduled() {
        List<ScheduledTick> due = new ArrayList<>();
        scheduled.removeIf(t -> t.due() <= time && due.add(t));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_27852(t.block())) state.method_26204().method_9588(state, this, t.pos(), field_9229);
        }
    }
    /** Host: a random tick at pos, as the game gives blocks that tick randomly. */
    public void hostRandomTick(class_2338 pos) {
        class_2680 state = method_8320(pos);
        if (state.hasRandomTicks()) state.method_26204().method_9514(state, this, pos, field_9229);
    }
    /** Host: whether a block tick is pending at pos. */
    public boolean hasScheduledTick(class_2338 pos, class_2248 block) {
        for (ScheduledTick t : scheduled) if (t.pos().equals(pos) && t.block() == block) return true;
        return false;
    }
}
