// Stand-in for Fabric API's FabricEntityTypeBuilder (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.*;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final class_1299.EntityFactory<T> factory;
    private class_4048 dimensions = class_4048.method_18384(-1.0F, -1.0F);
    private boolean fireImmune = false;
    private boolean summonable = true;
    private boolean spawnableFarFromPlayer = false;
    private int trackRange = 5;
    private int trackedUpdateRate = 3;

    protected FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.EntityFactory<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.EntityFactory<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    /**
     * Fabric rejects null dimensions with requireNonNull; this stub stores whatever it is given,
     * and build() passes it on.
     */
    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) { this.dimensions = dimensions; return this; }
    public FabricEntityTypeBuilder<T> fireImmune() { this.fireImmune = true; return this; }
    public FabricEntityTypeBuilder<T> disableSummon() { this.summonable = false; return this; }
    public FabricEntityTypeBuilder<T> spawnableFarFromPlayer() { this.spawnableFarFromPlayer = true; return this; }
    public FabricEntityTypeBuilder<T> trackRangeChunks(int range) { this.trackRange = range; return this; }
    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) { this.trackedUpdateRate = rate; return this; }

    public class_1299<T> build() {
        return new class_1299<>(factory, spawnGroup, dimensions, fireImmune, summonable, spawnableFarFromPlayer, trackRange, trackedUpdateRate, null);
    }
}
