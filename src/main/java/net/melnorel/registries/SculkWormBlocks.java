/*
 * Registers the mod's blocks, two block-entity types and their item wrappers, and feeds a tag data
 * provider. Each block field is assigned through registerBlock while the class initialises. That
 * call registers the block, keeps a class_1747 wrapper in BLOCK_ITEMS and queues one (block, tag)
 * pair per tag in SculkWormBlockTagsProvider.BLOCK_TAGS. Java runs static initialisers in textual
 * order, so the block-entity fields must stay below the blocks they read. init() runs afterwards:
 * it registers the stored wrappers into class_7923.field_41178 and hooks the item-group events.
 */
package net.melnorel.registries;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.ToIntFunction;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.melnorel.block.sculk.EchoShellBlock;
import net.melnorel.block.sculk.SculkSlimeBlock;
import net.melnorel.block.sculk.SculkTrapBlock;
import net.melnorel.block.sculk.crulk.CrulkBlock;
import net.melnorel.block.sculk.crulk.CrulkBlockEntity;
import net.melnorel.block.sculk.sludge.SculkSludgeBlock;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.help.Materials;

public class SculkWormBlocks {
    /**
     * Shared namespace, so every block, wrapper and block-entity id here is "melnorel:<name>".
     */
    private static final String namespace = "melnorel";
    /**
     * Filled by addBlock during static initialisation and read by init(); as a HashMap it hands
     * wrappers to init() in hash order, not declaration order, and a repeated name would overwrite
     * the earlier wrapper.
     */
    private static final Map<class_2960, class_1747> BLOCK_ITEMS = new HashMap<>();

    /**
     * Passes two tags, so two pairs are queued for the tag provider; the other four blocks pass
     * one tag each.
     */
    public static final class_2248 SCULK_SLIME = registerBlock(
            "sculk_slime",
            new SculkSlimeBlock(Materials.replaceable()
			    .method_31710(class_3620.field_16007)
			    .method_9629(0.2F, 0.0F)
			    .method_29292()
                    .method_9640()
                    .method_22488()
			    .method_9626(class_2498.field_21214)
			    .method_50012(class_3619.field_15971)),
            class_1814.field_8906,
            class_3481.field_33714,
            class_3481.field_22414);

    public static final class_2248 SCULK_SLUDGE = registerBlock(
            "sculk_sludge",
            new SculkSludgeBlock(Materials.solid()
			    .method_31710(class_3620.field_15976)
			    .method_51368(class_2766.field_18289)
			    .method_29292()
			    .method_9629(5.0F, 1200.0F)
                    .method_22488()
			    .method_9626(class_2498.field_21214)),
            class_1814.field_8906,
            class_3481.field_33714);

    /**
     * createLightLevelFromBloom(10) gives method_9631 a function that yields 10 for a state whose
     * field_37651 value is true and 0 when it is false.
     */
    public static final class_2248 SCULK_TRAP = registerBlock(
            "sculk_trap",
            new SculkTrapBlock(Materials.solid()
			    .method_31710(class_3620.field_16009)
			    .method_51368(class_2766.field_12643)
			    .method_9631(createLightLevelFromBloom(10))
			    .method_9629(2.0F, 0.0F)
			    .method_29292()
			    .method_9626(class_2498.field_22143)),
            class_1814.field_8906,
            class_3481.field_33715);

    public static final class_2248 ECHO_SHELL = registerBlock(
            "echo_shell",
            new EchoShellBlock(Materials.solid()
			    .method_31710(class_3620.field_15986)
			    .method_51368(class_2766.field_18286)
			    .method_9629(2.0F, 0.0F)
			    .method_29292()
			    .method_9640()
			    .method_9626(class_2498.field_22149)),
            class_1814.field_8906,
            class_3481.field_33715);

    /**
     * Same light function as SCULK_TRAP but with 9, so a state with field_37651 set yields 9.
     */
    public static final class_2248 CRULK = registerBlock(
            "crulk",
            new CrulkBlock(Materials.solid()
			    .method_31710(class_3620.field_16009)
			    .method_50012(class_3619.field_15972)
			    .method_9629(67.0F, 7.0F)
			    .method_9631(createLightLevelFromBloom(9))
			    .method_29292()
			    .method_9626(class_2498.field_37643)),
            class_1814.field_8903,
            class_3481.field_33715);

    /**
     * Reads SCULK_SLUDGE, which is assigned only because its declaration comes earlier; moved
     * above it, this would receive null. Unlike the blocks, this field is not final.
     */
    public static class_2591<SculkSludgeBlockEntity> SCULK_SLUDGE_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_43902(namespace, "sculk_sludge_block_entity"),
            class_2591.class_2592.method_20528(SculkSludgeBlockEntity::new, SculkWormBlocks.SCULK_SLUDGE).method_11034(null)
    );

    /**
     * Depends on CRULK having been assigned above, for the same ordering reason as
     * SCULK_SLUDGE_BLOCK_ENTITY.
     */
    public static class_2591<CrulkBlockEntity> CRULK_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_43902(namespace, "crulk_block_entity"),
            class_2591.class_2592.method_20528(CrulkBlockEntity::new, SculkWormBlocks.CRULK).method_11034(null)
    );

    /**
     * Calling this first triggers the class's static initialisation, so BLOCK_ITEMS is already
     * full when the loop runs; a second call would register the same ids again.
     */
    public static void init() {
        for (class_2960 id : BLOCK_ITEMS.keySet()) {
            // The wrapper is registered under the same identifier as its block, because addBlock
            // built the key from the same namespace and name.
            class_2378.method_10230(class_7923.field_41178, id, BLOCK_ITEMS.get(id));
        }
        // The lambdas only run when the event fires. CRULK is placed after SCULK_SLUDGE, which
        // this same listener has just added after field_28101, so the two end up adjacent.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(content -> {
            content.addAfter(class_1802.field_37524, SCULK_SLIME);
            content.addAfter(class_1802.field_28101, SCULK_SLUDGE);
            content.addAfter(class_1802.field_37538, ECHO_SHELL);
            content.addAfter(SCULK_SLUDGE, CRULK);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> {
            content.addAfter(class_1802.field_23141, SCULK_TRAP);
        });
    }

    @SafeVarargs
    private static class_2248 registerBlock(String name, class_2248 block, class_1814 rarity, class_6862<class_2248>... tags) {
        class_2248 rblock = class_2378.method_10230(class_7923.field_41175, class_2960.method_43902(namespace, name), block);
        addBlock(new class_1747(rblock, new class_1792.class_1793().method_7894(rarity)), name);
        if(tags.length > 0) {
            for(class_6862<class_2248> tag : tags) {
                SculkWormBlockTagsProvider.BLOCK_TAGS.add(Pair.of(rblock, tag));
            }
        }
        return rblock;
    }

    /**
     * A null item is skipped, so no key is stored for it. The map key mirrors the block id built
     * in registerBlock.
     */
    private static void addBlock(class_1747 item, String name) {
        if (item != null) {
            item.method_7713(class_1792.field_8003, item);
            BLOCK_ITEMS.put(class_2960.method_43902(namespace, name), item);
        }
    }

    // Light level litLevel while the block's bloom property is set, otherwise dark
    private static ToIntFunction<class_2680> createLightLevelFromBloom(int litLevel) {
        return state -> state.method_11654(class_2741.field_37651) ? litLevel : 0;
    }

    /**
     * All instances share the static BLOCK_TAGS list, so one provider emits every pair queued
     * while SculkWormBlocks initialised.
     */
    public static class SculkWormBlockTagsProvider extends FabricTagProvider.BlockTagProvider {
        /**
         * Written only by registerBlock; it stays empty until SculkWormBlocks has been
         * initialised, so the provider must run after that.
         */
        public static List<Pair<class_2248, class_6862<class_2248>>> BLOCK_TAGS = new ArrayList<>();

        public SculkWormBlockTagsProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, registriesFuture);
        }

        @Override
        protected void method_10514(class_7225.class_7874 lookup) {
            // Each pair adds one block to one tag builder. SCULK_SLIME's two pairs, for example,
            // put it into both field_33714 and field_22414.
            for(Pair<class_2248, class_6862<class_2248>> pair : BLOCK_TAGS) {
                getOrCreateTagBuilder(pair.getSecond()).add(pair.getFirst());
            }
        }
    }
}
