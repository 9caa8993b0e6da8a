package net.melnorel;

import host.Launcher;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod once, as the launcher does, and builds the host's worlds and players for the tests.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * Checked exceptions are wrapped so tests need no throws clause. world() calls this for every
     * new world, so Launcher.start runs many times in one test run.
     */
    public static void start() {
        try {
            Launcher.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new server with one world, the mod started. */
    public static class_3218 world() {
        start();
        // Each world gets its own server, so world state does not carry between tests. Static
        // state such as GlobalWormTracker still does.
        MinecraftServer server = new MinecraftServer();
        return server.addWorld(new class_3218(server));
    }

    /** A survival player added to the world at the given place. */
    public static class_3222 player(class_3218 world, double x, double y, double z) {
        class_3222 player = new class_3222(world.method_8503(), world, "player");
        // Yaw and pitch 0.
        player.method_5808(x, y, z, 0, 0);
        world.method_8649(player);
        return player;
    }

    /** Ticks the world's server n times (its worlds, and Fabric's server-tick events). */
    public static void tick(class_3218 world, int n) {
        for (int i = 0; i < n; i++) world.method_8503().hostTick();
    }
}
