// Stand-in for Minecraft's MinecraftServer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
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
        class_5819.hostReseed();
        try { this.saveDir = Files.createDirectories(saveDir.toAbsolutePath()); loadModData(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * As the game loads each mod's data pack at start (the data/ folder beside each fabric.mod.json): block tags
     * add their values to the tags, and each placed feature that a biome modification adds must have its file.
     */
    private static void loadModData() throws IOException {
        ClassLoader loader = MinecraftServer.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            String at = url.toString();
            boolean jar = at.startsWith("jar:");
            try (FileSystem fs = jar ? FileSystems.newFileSystem(Path.of(URI.create(at.substring(4, at.indexOf("!/"))))) : null) {
                Path data = jar ? fs.getPath("/data") : Path.of(URI.create(at)).resolveSibling("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 4);
                        // Only block tags are read here; Minecraft loads every data pack file.
                        if (parts.length < 4 || !parts[1].equals("tags") || !parts[2].equals("blocks") || !parts[3].endsWith(".json")) continue;
                        class_6862<class_2248> tag = class_6862.method_40092(class_7924.field_41254, new class_2960(parts[0], parts[3].substring(0, parts[3].length() - 5)));
                        for (JsonElement value : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values"))
                            tag.add(class_7923.field_41175.get(new class_2960(value.getAsString())));
                    }
                }
            }
        }
        for (BiomeModifications.FeatureAddition addition : BiomeModifications.getFeatureAdditions()) {
            class_2960 id = addition.placedFeatureKey().method_29177();
            String file = "data/" + id.getNamespace() + "/worldgen/placed_feature/" + id.method_12832() + ".json";
            if (loader.getResource(file) == null) throw new IllegalStateException("host: no placed feature " + id + " in any data pack (" + file + ")");
        }
    }

    public Iterable<class_3218> method_3738() { return worlds; }
    public Path method_27050(class_5218 savePath) { return saveDir.resolve(savePath.getRelativePath()).normalize(); }
    /**
     * Prints to standard out; Minecraft logs through its logger.
     */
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
