// Stand-in for Fabric API's FabricDataGenerator (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7877;

public final class FabricDataGenerator {
    private final Path outputDir;
    private final CompletableFuture<class_7225.class_7874> registries = new CompletableFuture<>();
    private final List<class_2405> providers = new ArrayList<>();
    private DataGeneratorEntrypoint entrypoint;

    // host-only
    public FabricDataGenerator(Path outputDir) { this.outputDir = outputDir; }
    public FabricDataGenerator(Path outputDir, DataGeneratorEntrypoint entrypoint) { this(outputDir); this.entrypoint = entrypoint; }

    public Pack createPack() { return new Pack(); }

    /** Host: remembers the entrypoint (whose onInitializeDataGenerator has run) and runs into the output folder. */
    public List<Path> hostRun(DataGeneratorEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
        return run(outputDir);
    }

    /**
     * Host: runs the entrypoint's buildRegistry bootstraps into registries, then each added provider's own
     * method, writing one JSON file per tag and per dynamic registry entry under {@code out}. Returns the files.
     */
    public List<Path> run(Path out) {
        class_7877 builder = new class_7877();
        if (entrypoint != null) entrypoint.buildRegistry(builder);
        registries.complete(builder.build());
        List<Path> written = new ArrayList<>();
        try {
            for (class_2405 p : providers) {
                // Only dynamic registry and tag providers write files; any other provider is added
                // but never run, unlike Fabric API, which runs every provider.
                if (p instanceof FabricDynamicRegistryProvider d) written.addAll(d.run(out));
                else if (p instanceof FabricTagProvider<?> t) written.addAll(t.run(out));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return written;
    }

    // host-only
    public List<class_2405> getProviders() { return providers; }

    public final class Pack {
        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(new FabricDataOutput(outputDir), registries);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
