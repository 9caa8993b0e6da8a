/*
 * Runs every fabric-datagen entrypoint named in fabric.mod.json into a temporary folder, then
 * checks the exact set of files written, the contents of the two configured and placed features
 * and of the three block tags. Finally it checks that the resources shipped with the mod hold the
 * same files with identical text. A datagen change therefore needs the shipped output regenerated,
 * or the last checks fail.
 */
package net.melnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SculkWormDataGenTest {

    /**
     * Throws if the file's top level is not a JSON object.
     */
    private static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static String tagFile(class_6862<?> tag) {
        // For a tag with id ns:p this gives data/ns/tags/blocks/p.json.
        return "data/" + tag.id().getNamespace() + "/tags/blocks/" + tag.id().method_12832() + ".json";
    }

    @Test
    void datagenWritesTheFeaturesAndBlockTags(@TempDir Path out) throws Exception {
        TestHost.start();
        // the launcher's --datagen run: the fabric-datagen entrypoint of fabric.mod.json over a generator
        JsonObject mod;
        // A missing fabric.mod.json gives a null stream and fails here.
        try (Reader r = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Each entrypoint gets its own generator, but all write into the same out folder, so their
        // files are checked together.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("fabric-datagen")) {
            // The class must have a no-argument constructor and implement DataGeneratorEntrypoint,
            // or this line throws.
            DataGeneratorEntrypoint entrypoint = (DataGeneratorEntrypoint) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
            FabricDataGenerator generator = new FabricDataGenerator(out);
            entrypoint.onInitializeDataGenerator(generator);
            generator.hostRun(entrypoint);
        }

        Set<String> files;
        try (Stream<Path> walk = Files.walk(out)) {
            // Backslashes are turned into slashes so the expected paths match on any platform.
            files = walk.filter(Files::isRegularFile).map(p -> out.relativize(p).toString().replace('\\', '/')).collect(Collectors.toSet());
        }
        String cf = "data/melnorel/worldgen/configured_feature/", pf = "data/melnorel/worldgen/placed_feature/";
        Map<String, Set<String>> tags = Map.of(
                tagFile(class_3481.field_33714), Set.of("melnorel:sculk_slime", "melnorel:sculk_sludge"),
                tagFile(class_3481.field_22414), Set.of("melnorel:sculk_slime"),
                tagFile(class_3481.field_33715), Set.of("melnorel:sculk_trap", "melnorel:echo_shell", "melnorel:crulk"));
        Set<String> expected = new HashSet<>(tags.keySet());
        expected.addAll(List.of(cf + "sculk_infection_config.json", cf + "crulk_config.json", pf + "sculk_infection_placed.json", pf + "crulk_placed.json"));
        // Exactly seven files, three tag files and four feature files; any extra or missing file
        // fails.
        assertEquals(expected, files);

        for (String name : List.of("sculk_infection", "crulk")) {
            JsonObject configured = json(out.resolve(cf + name + "_config.json"));
            assertEquals("melnorel:" + name, configured.get("type").getAsString());
            assertEquals(new JsonObject(), configured.get("config"));
            assertEquals("melnorel:" + name + "_config", json(out.resolve(pf + name + "_placed.json")).get("feature").getAsString());
        }
        // Compared as parsed JSON, so spacing and key order inside objects do not matter, but the
        // order of placement steps does.
        assertEquals(JsonParser.parseString("[{\"type\":\"minecraft:biome\"},{\"type\":\"minecraft:in_square\"},{\"type\":\"minecraft:rarity_filter\",\"chance\":33}]"),
                json(out.resolve(pf + "sculk_infection_placed.json")).get("placement"));
        assertEquals(JsonParser.parseString("[{\"type\":\"minecraft:in_square\"},{\"type\":\"minecraft:rarity_filter\",\"chance\":42}]"),
                json(out.resolve(pf + "crulk_placed.json")).get("placement"));

        Map<String, Set<String>> written = new HashMap<>();
        for (String file : tags.keySet()) {
            Set<String> values = new HashSet<>();
            // Values go into a set, so their order and duplicates are not checked; each value must
            // be a JSON string.
            json(out.resolve(file)).getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            written.put(file, values);
        }
        assertEquals(tags, written);

        // the mod ships what a fresh run writes (src/main/generated, a resource folder of the mod)
        Path shipped = Path.of(getClass().getClassLoader().getResource("data").toURI()).getParent();
        try (Stream<Path> walk = Files.walk(shipped.resolve("data"))) {
            assertEquals(files, walk.filter(Files::isRegularFile).map(p -> shipped.relativize(p).toString().replace('\\', '/')).collect(Collectors.toSet()));
        }
        // Text equality per file, with the path as the failure message.
        for (String file : files) assertEquals(Files.readString(out.resolve(file)), Files.readString(shipped.resolve(file)), file);
    }
}
