// Stand-in for Minecraft's ServerPlayerEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public class_3218 getServerWorld() { return (class_3218) method_37908(); }
}
