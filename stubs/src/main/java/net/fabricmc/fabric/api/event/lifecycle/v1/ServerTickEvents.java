// Stand-in for Fabric API's ServerTickEvents (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = new Event<>(hs -> server -> { for (StartTick h : hs) h.onStartTick(server); });
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(hs -> server -> { for (EndTick h : hs) h.onEndTick(server); });

    private ServerTickEvents() {}

    @FunctionalInterface
    public interface StartTick { void onStartTick(MinecraftServer server); }

    @FunctionalInterface
    public interface EndTick { void onEndTick(MinecraftServer server); }
}
