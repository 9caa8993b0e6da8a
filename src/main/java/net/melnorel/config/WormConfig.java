/*
 * Keeps the mod's settings in a text file of name=value lines under the loader's config directory
 * and mirrors them in public static fields. writeNewConfig is the entry point: it writes defaults
 * only when it has just created the file, then initConfig rereads every key through readBoolean
 * and readInt and overwrites the fields. Until writeNewConfig runs, the fields hold their
 * initializer values.
 */
package net.melnorel.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3532;

public class WormConfig {

    /**
     * Despite the .json ending, the file is written and parsed as plain name=value lines, one
     * setting per line.
     */
    private static final String path = FabricLoader.getInstance().getConfigDir().toString() + "/sculk_infection_config.json";

    public static void writeNewConfig() {
        try {
            // createConfig is true only when this call made the file, so an existing file's values
            // are never overwritten; the append flag therefore writes into a freshly created,
            // empty file.
            if(createConfig()) {
                BufferedWriter writer = new BufferedWriter(new FileWriter(path, true));
                writeNewBoolean(writer, true, "worms_grab");
                writeNewInt(writer, 4, "watchers_max_crulk");
                writeNewInt(writer, 27, "crulk_rarity");
                writeNewInt(writer, 7, "watcher_added_rarity");
                writeNewBoolean(writer, false, "infected_zombies_all_miners");
                writeNewBoolean(writer, false, "sculk_crown_feels_players");
                writeNewBoolean(writer, false, "pocket_watcher_attacks_players");
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not defaults were just written, and also after a write failure, so the
        // fields end up holding whatever the file yields.
        initConfig();
    }

    private static boolean createConfig() {
        try {
            File f = new File(path);
            // createNewFile answers false for a file that already exists; that case and an
            // IOException both return false, which skips writing defaults.
            if(f.createNewFile()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    private static void writeNewBoolean(BufferedWriter writer, boolean bool, String name) throws IOException {
        StringBuilder build = new StringBuilder(name+"=");

        build.append(bool);
        writer.write(build.toString());
        writer.newLine();
    }

    @SuppressWarnings("SameParameterValue")
    private static void writeNewInt(BufferedWriter writer, int defaultInt, String name) throws IOException{
        StringBuilder build = new StringBuilder(name+"=");

        build.append(defaultInt);
        writer.write(build.toString());
        writer.newLine();
    }

    @SuppressWarnings("SameParameterValue")
    private static boolean readBoolean(String name) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            ArrayList<String> strings = new ArrayList<>();
            reader.lines().forEach(cont -> strings.add(cont));
            for(String line:strings) {
                // Matches by substring: any line containing both the name and "true" gives true. A
                // missing file, a missing key or any other value gives false, even for worms_grab,
                // whose default is true.
                if(line.contains(name) && line.contains("true")) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static int readInt(String name)  {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            ArrayList<String> strings = new ArrayList<>();
            reader.lines().forEach(cont -> strings.add(cont));
            for(String line:strings) {
                // The first line whose text contains the name wins, whatever else the line holds.
                if(line.contains(name)) {
                    // extractDigits keeps only digit characters, so "crulk_rarity=27" gives 27,
                    // while "=-5" reads as 5 because the minus sign is dropped. A line with no
                    // digits makes parseInt throw, caught below.
                    String realLine = extractDigits(line);
                    reader.close();
                    return Integer.parseInt(realLine);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned for a missing key, an unreadable file or an unparsable number.
        return -1;
    }

    private static String extractDigits(String string) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (Character.isDigit(c)) builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Initializer values match the defaults writeNewConfig writes.
     */
    public static boolean worms_grab = true;
    public static int watchers_max_crulk = 4;
    public static int crulk_rarity_out_of_100 = 27;
    public static int watcher_rarity_out_of_100 = 7;
    public static boolean miners_only = false;
    public static boolean sculk_crown_feels_players = false;
    public static boolean pocket_watcher_attacks_players = false;

    private static void initConfig() {
        worms_grab = readBoolean("worms_grab");
        watchers_max_crulk = readInt("watchers_max_crulk");
        crulk_rarity_out_of_100 = readInt("crulk_rarity");
        // Both rarity values go through method_15340 with bounds 0 and 100 straight after reading,
        // so a -1 from a missing key reaches it too.
        crulk_rarity_out_of_100 = class_3532.method_15340(crulk_rarity_out_of_100, 0, 100);
        watcher_rarity_out_of_100 = readInt("watcher_added_rarity");
        watcher_rarity_out_of_100 = class_3532.method_15340(watcher_rarity_out_of_100, 0, 100);
        // miners_only comes from the infected_zombies_all_miners key, not from a key of its own
        // name.
        miners_only = readBoolean("infected_zombies_all_miners");
        pocket_watcher_attacks_players = readBoolean("pocket_watcher_attacks_players");
        sculk_crown_feels_players = readBoolean("sculk_crown_feels_players");
    }
}
