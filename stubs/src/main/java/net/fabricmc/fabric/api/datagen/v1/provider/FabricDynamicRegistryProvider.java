// Stand-in for Fabric API's FabricDynamicRegistryProvider (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.*;

/**
 * Collects the entries configure adds and writes each one as data/<ns>/<registry
 * path>/<path>.json, with JSON built by hand here rather than by the game's codecs.
 */
public abstract class FabricDynamicRegistryProvider implements class_2405 {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricDynamicRegistryProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(class_7225.class_7874 registries, Entries entries);

    public static final class Entries {
        private final Map<class_5321<?>, Object> entries = new LinkedHashMap<>();

        /** Adds every entry of the registry. */
        public <T> void addAll(class_7225.class_7226<T> registry) { entries.putAll(registry.entries()); }

        // host-only
        public Map<class_5321<?>, Object> getEntries() { return entries; }
    }

    /** Host: runs configure and writes data/<ns>/<registry path>/<path>.json per entry. */
    public List<Path> run(Path out) throws IOException {
        Entries entries = new Entries();
        configure(registriesFuture.join(), entries);
        List<Path> written = new ArrayList<>();
        for (Map.Entry<class_5321<?>, Object> e : entries.getEntries().entrySet()) {
            class_2960 id = e.getKey().method_29177();
            Path file = out.resolve("data").resolve(id.getNamespace()).resolve(e.getKey().getRegistry().method_12832()).resolve(id.method_12832() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, toJson(e.getValue()) + "\n");
            written.add(file);
        }
        return written;
    }

    /** The fields of the entries this mod writes, as the game's codecs name them. */
    static String toJson(Object value) {
        if (value instanceof class_2975<?, ?> cf) {
            // A configured feature's config is always written as an empty object here, where the
            // game's codec writes its fields; any value type not matched below is written as {}.
            return "{\"type\":" + str(class_7923.field_41144.getId(cf.feature())) + ",\"config\":{}}";
        }
        if (value instanceof class_6796 pf) {
            StringJoiner mods = new StringJoiner(",", "[", "]");
            for (class_6797 m : pf.placementModifiers()) mods.add(m.toJson());
            return "{\"feature\":" + str(pf.feature().method_40230().map(class_5321::method_29177).orElse(null)) + ",\"placement\":" + mods + "}";
        }
        if (value instanceof class_1959 b) {
            class_4763 fx = b.getEffects();
            StringJoiner effects = new StringJoiner(",", "{", "}");
            effects.add("\"fog_color\":" + fx.fogColor).add("\"sky_color\":" + fx.skyColor)
                    .add("\"water_color\":" + fx.waterColor).add("\"water_fog_color\":" + fx.waterFogColor);
            if (fx.foliageColor != null) effects.add("\"foliage_color\":" + fx.foliageColor);
            if (fx.grassColor != null) effects.add("\"grass_color\":" + fx.grassColor);
            if (fx.particleConfig != null) effects.add("\"particle\":{\"probability\":" + fx.particleConfig.getProbability() + "}");
            return "{\"has_precipitation\":" + b.hasPrecipitation() + ",\"temperature\":" + b.getTemperature()
                    + ",\"downfall\":" + b.getDownfall() + ",\"effects\":" + effects + "}";
        }
        return "{}";
    }

    static String str(Object o) { return o == null ? "null" : "\"" + o.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
