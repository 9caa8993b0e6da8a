// Host (stands in for Fabric Loader's launcher and the game's start-up): runs the entrypoints, a stand-in server, and lists what the mod registered.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Runs a mod in one process: reads every fabric.mod.json on the class path, calls main then client
 * entrypoints, optionally runs fabric-datagen ones into a folder, ticks a server, prints the mod's
 * registry entries, and exits with 1 when the agent's audit exceeds zero.
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        int ticks = 20;
        Path datagen = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--ticks")) ticks = Integer.parseInt(args[++i]);
            else if (args[i].equals("--datagen")) datagen = Paths.get(args[++i]);
            else throw new IllegalArgumentException("usage: host.Launcher [--ticks N] [--datagen DIR]");
        }
        if (!HostAgent.started()) System.err.println("host: WARNING: the agent is not running (start with -javaagent:<stubs jar>), so no mixins are applied");

        List<JsonObject> mods = readMods();
        List<String> namespaces = start();
        if (datagen != null) {
            for (String name : entrypoints(mods, "fabric-datagen")) {
                DataGeneratorEntrypoint entrypoint = (DataGeneratorEntrypoint) create(name);
                FabricDataGenerator generator = new FabricDataGenerator(datagen);
                entrypoint.onInitializeDataGenerator(generator);
                generator.hostRun(entrypoint);
            }
            System.out.println("host: datagen written to " + datagen.toAbsolutePath().normalize());
        }

        MinecraftServer server = new MinecraftServer();
        server.addWorld(new class_3218(server));
        for (int i = 0; i < ticks; i++) server.hostTick();
        System.out.println("host: server ticked " + ticks + " times");

        for (String ns : namespaces) printRegistered(ns);
        if (HostAgent.started() && HostAgent.audit() > 0) System.exit(1);
        System.out.println("host: every mixin target loaded" + (HostAgent.started() ? " and took its mixins" : " (no agent: mixins not checked)"));
    }

    private static List<String> started;

    /** Runs the main, then the client entrypoints, once a run (tests share it); hands back the mods' ids. */
    public static synchronized List<String> start() throws Exception {
        if (started != null) return started;
        List<JsonObject> mods = readMods();
        List<String> namespaces = new ArrayList<>();
        for (JsonObject mod : mods) namespaces.add(mod.get("id").getAsString());
        for (String name : entrypoints(mods, "main")) ((ModInitializer) create(name)).onInitialize();
        // Unlike Fabric Loader, which calls client entrypoints only on the physical client, they
        // run here in the same process as the server.
        for (String name : entrypoints(mods, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
        return started = namespaces;
    }

    /** Each fabric.mod.json at the class path's root. */
    static List<JsonObject> readMods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json")))
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { mods.add(JsonParser.parseReader(r).getAsJsonObject()); }
        if (mods.isEmpty()) throw new IllegalStateException("host: no fabric.mod.json on the class path");
        return mods;
    }

    /** Class names listed under entrypoints.<kind> (plain or {"value": ...}). */
    static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject eps = mod.getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(kind)) continue;
            // Only value is read from an object entry, so any adapter it names is ignored; create
            // then needs a plain class name with a no-arg constructor, not the Class::member form
            // Fabric Loader also takes.
            for (JsonElement e : eps.getAsJsonArray(kind)) out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        return out;
    }

    static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Counts and ids under the namespace, per registry of class_7923 (Registries). */
    static void printRegistered(String ns) throws IllegalAccessException {
        System.out.println("host: registered under '" + ns + "':");
        int total = 0;
        for (Field f : class_7923.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !(f.get(null) instanceof class_2378<?> registry)) continue;
            List<String> ids = new ArrayList<>();
            for (class_2960 id : registry.ids()) if (id.toString().startsWith(ns + ":")) ids.add(id.toString());
            if (ids.isEmpty()) continue;
            total += ids.size();
            System.out.println("  " + f.getName() + ": " + ids.size());
            for (String id : ids) System.out.println("    " + id);
        }
        System.out.println("host: " + total + " entries in all");
    }
}
