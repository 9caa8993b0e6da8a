// Stand-in for Fabric Loader's FabricLoader (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.loader.api;

import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** config/ under the working directory, or the folder the system property fabric.configDir names; created if missing. */
    public Path getConfigDir() {
        Path dir = Paths.get(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
