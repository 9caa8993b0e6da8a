// Stand-in for Fabric API's FabricDataOutput (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/** The folder the providers write into. */
public class FabricDataOutput {
    private final Path path;

    // host-only
    public FabricDataOutput(Path path) { this.path = path; }
    public Path getPath() { return path; }
}
