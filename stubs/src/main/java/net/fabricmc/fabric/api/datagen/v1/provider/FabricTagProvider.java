// Stand-in for Fabric API's FabricTagProvider (1.20.1, intermediary names): only what this mod uses.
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
 * Collects the tag builders that method_10514 fills and writes each tag as
 * data/<ns>/tags/<registry path>s/<path>.json, listing its element ids.
 */
public abstract class FabricTagProvider<T> implements class_2405 {
    private final FabricDataOutput output;
    private final class_5321<? extends class_2378<T>> registryKey;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;
    private final Map<class_6862<T>, FabricTagBuilder> builders = new LinkedHashMap<>();

    public FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registryKey = registryKey;
        this.registriesFuture = registriesFuture;
    }

    /** Fills the tag builders. */
    protected abstract void method_10514(class_7225.class_7874 lookup);

    protected FabricTagBuilder getOrCreateTagBuilder(class_6862<T> tag) {
        return builders.computeIfAbsent(tag, t -> new FabricTagBuilder());
    }

    /** The id of an element (subclasses look it up in their registry). */
    protected abstract class_2960 reverseLookup(T element);

    public String method_10321() { return "Tags for " + registryKey.method_29177(); }

    public final class FabricTagBuilder {
        private final List<class_2960> values = new ArrayList<>();

        public FabricTagBuilder add(T element) { values.add(reverseLookup(element)); return this; }

        // host-only
        public List<class_2960> getValues() { return values; }
    }

    /** Host: runs method_10514 and writes data/<ns>/tags/<kind>s/<path>.json per tag with the ids in it. */
    public List<Path> run(Path out) throws IOException {
        builders.clear();
        method_10514(registriesFuture.join());
        List<Path> written = new ArrayList<>();
        for (Map.Entry<class_6862<T>, FabricTagBuilder> e : builders.entrySet()) {
            class_2960 id = e.getKey().id();
            Path file = out.resolve("data").resolve(id.getNamespace()).resolve("tags")
                    .resolve(registryKey.method_29177().method_12832() + "s").resolve(id.method_12832() + ".json");
            StringJoiner values = new StringJoiner(",", "[", "]");
            for (class_2960 v : e.getValue().getValues()) values.add(FabricDynamicRegistryProvider.str(v));
            Files.createDirectories(file.getParent());
            // replace is always false here, whereas Fabric API's tag builder can set it to true
            // through setReplace.
            Files.writeString(file, "{\"replace\":false,\"values\":" + values + "}\n");
            written.add(file);
        }
        return written;
    }

    public abstract static class BlockTagProvider extends FabricTagProvider<class_2248> {
        public BlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41254, registriesFuture);
        }

        @Override
        protected class_2960 reverseLookup(class_2248 block) { return class_7923.field_41175.getId(block); }
    }
}
