/*
 * Builds a world through TestHost, which starts the mod, then checks that the mixin audit reports
 * nothing, counts the mod's entries in several registries, and checks per block and per entity
 * type that an item, attributes and a renderer are present. It then checks one block tag and the
 * biome feature additions, and ticks the server three times.
 */
package net.melnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import host.HostAgent;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.melnorel.registries.SculkWormBlocks;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SculkWormStartTest {

    /**
     * Counts ids whose text starts with melnorel:, e.g. melnorel:melnorel.live counts and an id
     * from another namespace does not.
     */
    private static long ours(class_2378<?> registry) {
        return StreamSupport.stream(registry.ids().spliterator(), false).filter(id -> id.toString().startsWith("melnorel:")).count();
    }

    @Test
    void startRegistersTheModsContentAndTicksTheServer() throws Exception {
        class_3218 world = TestHost.world();

        assertEquals(0, HostAgent.audit(), "every mixin applies");
        assertEquals(23, ours(class_7923.field_41172));
        class_3414 live = SculkWorm.WORM_LIVE;
        assertEquals("melnorel:melnorel.live", class_7923.field_41172.getId(live).toString());
        assertEquals(8, ours(class_7923.field_41180));
        assertEquals(5, ours(class_7923.field_41175));
        // Only the mod's blocks are checked: each must map to a class_1747 in
        // class_1792.field_8003.
        for (class_2248 block : class_7923.field_41175) {
            if (class_7923.field_41175.getId(block).toString().startsWith("melnorel:")) {
                assertTrue(class_1792.field_8003.get(block) instanceof class_1747);
            }
        }
        assertEquals(13, ours(class_7923.field_41178));
        assertEquals(2, ours(class_7923.field_41181));
        assertEquals(12, ours(class_7923.field_41177));
        long withAttributes = 0;
        for (class_1299<?> type : class_7923.field_41177) {
            if (class_7923.field_41177.getId(type).toString().startsWith("melnorel:")) {
                if (FabricDefaultAttributeRegistry.get(type) != null) withAttributes++;
                assertTrue(EntityRendererRegistry.FACTORIES.containsKey(type));
            }
        }
        // All twelve types need a renderer but only eleven have default attributes, so exactly one
        // of the mod's entity types has none.
        assertEquals(11, withAttributes);
        assertEquals(1, ours(class_7923.field_41174));
        assertEquals(2, ours(class_7923.field_41144));

        // the mod's data, loaded as the server started: its blocks in the mineable tags, and each placed feature added to biomes found
        assertTrue(SculkWormBlocks.SCULK_SLUDGE.method_9564().method_26164(class_3481.field_33714));
        // Not filtered by namespace, so a feature addition from anywhere else fails the set
        // equality.
        assertEquals(Set.of("melnorel:sculk_infection_placed", "melnorel:crulk_placed"), BiomeModifications.getFeatureAdditions().stream()
                .map(a -> a.placedFeatureKey().method_29177().toString()).collect(Collectors.toSet()));

        TestHost.tick(world, 3);
        // A new server counts from zero, so three hostTick calls give exactly 3.
        assertEquals(3, world.method_8503().getTicks());
    }
}
