// Stand-in for Fabric Loader's ClientModInitializer (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
