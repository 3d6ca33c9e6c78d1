/*
 * Loads quiver definitions and two feature flags from a TOML file under the Fabric config
 * directory into static state that the rest of the mod reads. load creates the directory, turns a
 * legacy JSON file into TOML, writes a default file when none exists, and then parses the file
 * with readToml, while reload only parses it again. migrateJsonToToml, generateDefaultConfig and
 * readToml all assign the quiver list, so whichever of them runs last decides its contents.
 */
package dev.velnozo.lazyquiver.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.velnozo.lazyquiver.Lazyquiver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public class QuiverConfig {
    /**
     * Replaced by a freshly built list on every load, migration, default write or reload, and
     * getQuivers hands out this list itself.
     */
    private static List<QuiverEntry> quivers = new ArrayList<>();
    /**
     * Both flags stay false until a file sets them, and readToml resets them to false when their
     * keys are absent.
     */
    private static boolean enableBaseAutoCollect = false;
    private static boolean enableAutoCollectNotification = false;

    /**
     * One quiver definition: id is an item path without a namespace and slots is its capacity;
     * readToml keeps only entries with slots of 1 or more, but migrated entries are not checked.
     */
    public static class QuiverEntry {
        public String id;
        public int slots;

        public QuiverEntry() {}
        public QuiverEntry(String id, int slots) {
            this.id = id;
            this.slots = slots;
        }
    }

    /**
     * Migration runs before default generation so that quivers from an old JSON file are written
     * out instead of the defaults. On an IO failure or a broken JSON file the flags keep their
     * current values and only the quiver list falls back to the defaults.
     */
    public static void load() {
        Path configDir = FabricLoader.getInstance().getConfigDir().resolve("lazyquiver");
        Path tomlFile = configDir.resolve("quivers.toml");
        Path jsonFile = configDir.resolve("quivers.json");

        try {
            // Must exist before the exists checks and writes below; a failure here goes straight
            // to the fallback list.
            Files.createDirectories(configDir);

            // Migrate old JSON to TOML if present
            if (Files.exists(jsonFile) && !Files.exists(tomlFile)) {
                migrateJsonToToml(jsonFile, tomlFile);
            }

            // Generate default config if none exists
            if (!Files.exists(tomlFile)) {
                // The flag lines are written from whatever the flags currently hold, which on a
                // first run are still the field initializers.
                generateDefaultConfig(tomlFile, getDefaultQuivers());
            }

            // Read config
            readToml(tomlFile);
        } catch (IOException | JsonParseException e) {
            Lazyquiver.LOGGER.error("Failed to load quiver config", e);
            quivers = getDefaultQuivers();
        }
    }

    /**
     * Parses in two passes: every key=value line is first grouped under the most recent [section]
     * header, then only the general and quivers sections are read. Lines before any header land in
     * the empty-named section and are ignored, and # starts a comment only at the beginning of a
     * line, so iron_quiver = 27 # note fails parseInt and is dropped. State is assigned only after
     * the whole file has been read, so an IO error while reading leaves the previous values in
     * place.
     */
    private static void readToml(Path path) throws IOException {
        // Simple line-by-line key=value parser
        Map<String, Map<String, String>> data = new LinkedHashMap<>();
        String section = "";

        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    // The header text is trimmed, so [ quivers ] matches quivers.
                    section = line.substring(1, line.length() - 1).trim();
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String key = line.substring(0, eq).trim();
                // The value is everything after the first '=', so a key can never contain '='.
                String val = line.substring(eq + 1).trim();
                // Strip quotes
                if (val.startsWith("\"") && val.endsWith("\"")) {
                    val = val.substring(1, val.length() - 1);
                }
                // A repeated key in the same section overwrites the earlier value but keeps its
                // first position, so quiver order follows first appearance.
                data.computeIfAbsent(section, k -> new LinkedHashMap<>()).put(key, val);
            }
        }

        // General
        Map<String, String> general = data.getOrDefault("general", new LinkedHashMap<>());
        // parseBoolean treats only true, in any letter case, as true; yes or 1 give false.
        enableBaseAutoCollect = Boolean.parseBoolean(general.getOrDefault("enable_base_auto_collect", "false"));
        enableAutoCollectNotification = Boolean.parseBoolean(general.getOrDefault("enable_autocollect_notification", "false"));

        // Quivers
        quivers = new ArrayList<>();
        Map<String, String> quiverMap = data.getOrDefault("quivers", new LinkedHashMap<>());
        for (Map.Entry<String, String> entry : quiverMap.entrySet()) {
            try {
                // Values must be plain integers: 27 works, while 27.0 or a blank value throws and
                // the entry is dropped without the warning that values below 1 get.
                int slots = Integer.parseInt(entry.getValue());
                if (slots < 1) {
                    Lazyquiver.LOGGER.warn("Ignored config entry '{}' with invalid slot count {}", entry.getKey(), slots);
                    continue;
                }
                quivers.add(new QuiverEntry(entry.getKey(), slots));
            } catch (NumberFormatException e) {
                // skip
            }
        }

        // A missing or entry-less [quivers] section falls back to the six defaults instead of
        // leaving an empty list.
        if (quivers.isEmpty()) {
            quivers = getDefaultQuivers();
        }

        Lazyquiver.LOGGER.info("Loaded config: base_auto_collect={}, notification={}, {} quivers",
                enableBaseAutoCollect, enableAutoCollectNotification, quivers.size());
    }

    /**
     * Re-reads the TOML file only if it exists, with no directory creation, migration or default
     * file, so a missing file leaves all state unchanged.
     */
    public static void reload() {
        Path configDir = FabricLoader.getInstance().getConfigDir().resolve("lazyquiver");
        Path tomlFile = configDir.resolve("quivers.toml");
        try {
            if (Files.exists(tomlFile)) {
                readToml(tomlFile);
            }
        } catch (IOException e) {
            Lazyquiver.LOGGER.error("Failed to reload quiver config", e);
        }
    }

    /**
     * Changes the flag in memory only; the file is not rewritten, so the next readToml call
     * restores the file's value.
     */
    public static void setEnableBaseAutoCollect(boolean value) {
        enableBaseAutoCollect = value;
        Lazyquiver.LOGGER.info("Runtime override: base_auto_collect={}", value);
    }

    /**
     * Reads the legacy JSON, takes its flag and quiver list, writes the TOML, and only then
     * deletes the JSON. If reading or parsing throws, nothing is written or deleted, load falls
     * back to the defaults, and the JSON remains for the next start.
     */
    private static void migrateJsonToToml(Path jsonFile, Path tomlFile) throws IOException {
        try (FileReader reader = new FileReader(jsonFile.toFile())) {
            Gson gson = new GsonBuilder().create();
            JsonData data = gson.fromJson(reader, JsonData.class);

            // Gson yields null for an empty file, in which case the flag and the list keep their
            // current values.
            if (data != null) {
                enableBaseAutoCollect = data.enable_base_auto_collect;
                if (data.quivers != null) {
                    List<QuiverEntry> migrated = new ArrayList<>();
                    for (JsonQuiverEntry entry : data.quivers) {
                        // Drops everything up to the first colon, so lazyquiver:iron_quiver
                        // becomes iron_quiver.
                        String cleanId = entry.id.contains(":") ? entry.id.substring(entry.id.indexOf(':') + 1) : entry.id;
                        migrated.add(new QuiverEntry(cleanId, entry.slots));
                    }
                    quivers = migrated;
                }
            }
        }

        // Write TOML, keeping the migrated quivers if there are any
        generateDefaultConfig(tomlFile, quivers.isEmpty() ? getDefaultQuivers() : quivers);

        // Remove old JSON
        Files.deleteIfExists(jsonFile);
        Lazyquiver.LOGGER.info("Migrated old config to TOML");
    }

    /**
     * Overwrites the file with a commented template, writing the flags from memory and one id =
     * slots line per entry in the shape readToml parses back. Through this call a migrated
     * auto-collect flag reaches the file.
     */
    private static void generateDefaultConfig(Path path, List<QuiverEntry> defaults) throws IOException {
        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {

            writer.write("# LazyQuiver Configuration\n");
            writer.write("# This file controls the behavior of the LazyQuiver mod.\n");
            writer.write("\n");
            writer.write("[general]\n");
            writer.write("# Enable auto-collect on ALL quivers without needing the Auto-Collection enchantment.\n");
            writer.write("# Default: false. Set to true to make every quiver auto-collect arrows.\n");
            writer.write("enable_base_auto_collect = " + enableBaseAutoCollect + "\n");
            writer.write("\n");
            writer.write("# Show a warning to players when auto-collect is not available on this server.\n");
            writer.write("# Default: false. Set to true if you want players to see a message when\n");
            writer.write("# they try to toggle auto-collect but it is disabled.\n");
            writer.write("enable_autocollect_notification = " + enableAutoCollectNotification + "\n");
            writer.write("\n");
            writer.write("[quivers]\n");
            writer.write("# Define quiver types and their slot capacity.\n");
            writer.write("# Format: item_name = slot_count\n");
            writer.write("# (The mod ID is added automatically, just use the item name)\n");
            for (QuiverEntry entry : defaults) {
                writer.write(entry.id + " = " + entry.slots + "\n");
            }
        }

        // Set only after the write completes, so if writing throws, the list stays as it was.
        quivers = new ArrayList<>(defaults);
    }

    /**
     * Returns a new list on each call, with capacities rising in steps of 9 from 9 to 54.
     */
    private static List<QuiverEntry> getDefaultQuivers() {
        List<QuiverEntry> defaults = new ArrayList<>();
        defaults.add(new QuiverEntry("leather_quiver", 9));
        defaults.add(new QuiverEntry("copper_quiver", 18));
        defaults.add(new QuiverEntry("iron_quiver", 27));
        defaults.add(new QuiverEntry("gold_quiver", 36));
        defaults.add(new QuiverEntry("diamond_quiver", 45));
        defaults.add(new QuiverEntry("netherite_quiver", 54));
        return defaults;
    }

    /**
     * Returns the live list, not a copy; readToml swaps in a new list, so a caller holding the old
     * one keeps the old entries.
     */
    public static List<QuiverEntry> getQuivers() {
        return quivers;
    }

    /**
     * Compares only the path of the identifier, so any namespace with the path iron_quiver finds
     * the iron_quiver entry; it scans in list order and returns the first match, or null when none
     * matches.
     */
    public static QuiverEntry getById(class_2960 id) {
        return quivers.stream()
                .filter(q -> q.id.equals(id.method_12832()))
                .findFirst()
                .orElse(null);
    }

    public static boolean isEnableBaseAutoCollect() {
        return enableBaseAutoCollect;
    }

    public static boolean isEnableAutoCollectNotification() {
        return enableAutoCollectNotification;
    }

    // Old JSON format for migration
    private static class JsonData {
        boolean enable_base_auto_collect = false;
        List<JsonQuiverEntry> quivers;
    }

    /**
     * Gson fills these from each element of the quivers array; id may carry a namespace prefix,
     * which migration strips.
     */
    private static class JsonQuiverEntry {
        String id;
        int slots;
    }
}
