/*
 * Checks that writeNewConfig writes the seven default lines when the file is missing and loads
 * those values. On a later call it reads an existing file back instead of rewriting it, clamping
 * an out-of-range rarity. The file is deleted at the start and the defaults are restored at the
 * end, so later tests see defaults.
 */
package net.melnorel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class WormConfigTest {

    @Test
    void writesDefaultsOnceThenReadsTheFileBack() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("sculk_infection_config.json");
        // Deleting first makes writeNewConfig take its no-file path.
        Files.deleteIfExists(file);

        WormConfig.writeNewConfig();
        assertEquals(List.of("worms_grab=true", "watchers_max_crulk=4", "crulk_rarity=27", "watcher_added_rarity=7",
                "infected_zombies_all_miners=false", "sculk_crown_feels_players=false", "pocket_watcher_attacks_players=false"),
                Files.readAllLines(file));
        assertTrue(WormConfig.worms_grab);
        assertEquals(27, WormConfig.crulk_rarity_out_of_100);

        // crulk_rarity 250 loads as 100, so the value is capped at 100, and worms_grab false is
        // read too. The file itself still says 250, so reading does not rewrite it.
        Files.writeString(file, Files.readString(file).replace("crulk_rarity=27", "crulk_rarity=250").replace("worms_grab=true", "worms_grab=false"));
        WormConfig.writeNewConfig();
        assertEquals(100, WormConfig.crulk_rarity_out_of_100);
        assertFalse(WormConfig.worms_grab);
        assertTrue(Files.readString(file).contains("crulk_rarity=250"));
        // the defaults again, for the tests after this one
        Files.delete(file);
        WormConfig.writeNewConfig();
    }
}
