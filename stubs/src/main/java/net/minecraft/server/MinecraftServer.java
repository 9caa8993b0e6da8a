// Stand-in for Minecraft's MinecraftServer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/** Host-built server: its worlds in order, a real save directory, and a tick that fires the Fabric server-tick events. */
public class MinecraftServer implements class_2165 {
    private final List<class_3218> worlds = new ArrayList<>();
    private final Path saveDir;
    private int ticks;
    /** Host: messages sent to the server console. */
    public final List<class_2561> messages = new ArrayList<>();

    /** Saves under the directory named by the system property "melnorel.saveDir", else ./world. */
    public MinecraftServer() { this(Path.of(System.getProperty("melnorel.saveDir", "world"))); }
    public MinecraftServer(Path saveDir) {
        try { this.saveDir = Files.createDirectories(saveDir.toAbsolutePath()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Iterable<class_3218> method_3738() { return worlds; }
    public Path method_27050(class_5218 savePath) { return saveDir.resolve(savePath.getRelativePath()).normalize(); }
    @Override public void method_43496(class_2561 message) { messages.add(message); System.out.println("[server] " + message.getString()); }

    /** Host: adds a world (kept in order) and hands it back. */
    public class_3218 addWorld(class_3218 world) { worlds.add(world); return world; }
    /** Host: one server tick: START event, each world's tick, END event. */
    public void hostTick() {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 w : new ArrayList<>(worlds)) w.hostTick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
    /** Host: ticks run so far. */
    public int getTicks() { return ticks; }
}
