// Stand-in for Minecraft's ChunkRegion (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/** A square of chunks around a centre chunk, seen through its server world; block writes outside it are refused. */
public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_1923 center;
    private final int radius;

    public class_3233(class_3218 world, class_1923 center, int radius) { this.world = world; this.center = center; this.radius = radius; }

    /** Inside the region; otherwise the refusal is reported through Util.error. */
    @Override public boolean method_37368(class_2338 pos) {
        int cx = pos.method_10263() >> 4, cz = pos.method_10260() >> 4;
        if (Math.abs(cx - center.field_9181) <= radius && Math.abs(cz - center.field_9180) <= radius) return true;
        class_156.method_33559("Detected setBlock in a far chunk [" + cx + ", " + cz + "], pos: " + pos + ", centre: [" + center.field_9181 + ", " + center.field_9180 + "]");
        return false;
    }
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_37368(pos) && world.method_8652(pos, state, flags); }
    @Override public boolean method_22352(class_2338 pos, boolean drop) { return method_37368(pos) && world.method_22352(pos, drop); }

    /**
     * Reads anywhere in the server world, while Minecraft's chunk region reads only its own chunks
     * and throws for a chunk outside them.
     */
    @Override public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }
    @Override public class_2586 method_8321(class_2338 pos) { return world.method_8321(pos); }
    @Override public class_3568 method_22336() { return world.method_22336(); }
    @Override public boolean method_8608() { return false; }
    @Override public class_6880<class_1959> method_23753(class_2338 pos) { return world.method_23753(pos); }
    @Override public class_2791 method_22350(class_2338 pos) { return world.method_22350(pos); }
    @Override public class_2802 method_8398() { return world.method_8398(); }
    @Override public void method_33596(class_1297 entity, class_5712 event, class_2338 pos) { }
    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
    @Override public void method_39279(class_2338 pos, class_2248 block, int delay) { world.method_39279(pos, block, delay); }
    /**
     * Drops the fluid tick, which Minecraft's chunk region queues.
     */
    @Override public void method_39281(class_2338 pos, class_3611 fluid, int delay) { }
    @Override public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { }
    @Override public class_1267 method_8407() { return world.method_8407(); }
    @Override public MinecraftServer method_8503() { return world.method_8503(); }
    @Override public class_5819 method_8409() { return world.method_8409(); }
    @Override public class_3218 method_8410() { return world; }
    @Override public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) { return world.method_8604(x, y, z, maxDistance, predicate); }
    @Override public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) { return world.method_18459(x, y, z, maxDistance, ignoreCreative); }
    @Override public class_1657 method_18460(class_1297 entity, double maxDistance) { return world.method_18460(entity, maxDistance); }
    /**
     * Sees the live world's entities, as does the player list below, while Minecraft's chunk
     * region returns an empty list for both.
     */
    @Override public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { return world.method_8333(except, box, predicate); }
    @Override public <T extends class_1309> T method_21726(Class<? extends T> type, class_4051 targetPredicate, class_1309 entity, double x, double y, double z, class_238 box) { return world.method_21726(type, targetPredicate, entity, x, y, z, box); }
    @Override public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return world.method_18467(type, box); }
    @Override public List<? extends class_1657> method_18456() { return world.method_18456(); }
    /**
     * Adds the entity to the live world at once, while Minecraft's chunk region puts it into the
     * chunk being generated.
     */
    @Override public boolean method_8649(class_1297 entity) { return world.method_8649(entity); }
}
