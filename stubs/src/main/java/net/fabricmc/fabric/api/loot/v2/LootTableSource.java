// Stand-in for Fabric API's LootTableSource (1.20.1): where a loot table came from.
package net.fabricmc.fabric.api.loot.v2;

public enum LootTableSource {
    VANILLA, REPLACED, DATA_PACK, MOD;

    public boolean isBuiltin() { return this == VANILLA || this == MOD; }
}
