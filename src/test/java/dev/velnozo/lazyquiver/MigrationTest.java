/*
 * Starts the game with only an older quivers.json present and checks that the first start converts
 * it into the TOML config, deletes the JSON and registers only the quivers it listed. create,
 * which needs leather_quiver, then fails. A broken JSON with no TOML leaves load on the six
 * defaults.
 */
package dev.velnozo.lazyquiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.item.QuiverItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.Launch;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A start whose config folder holds only an old quivers.json (this test class has a JVM of its own). */
class MigrationTest {
    @AfterAll
    static void cleanUp() throws Exception {
        // Removes the migrated config once all tests have run.
        Game.deleteConfig();
    }

    @Test
    void startMigratesTheJsonConfigAndRegistersItsQuivers() throws Exception {
        Path json = Game.CONFIG.resolveSibling("quivers.json");
        Game.deleteConfig();
        Files.createDirectories(json.getParent());
        // One id has the lazyquiver namespace and one is bare; both end up registered under
        // lazyquiver.
        Files.writeString(json, "{\"enable_base_auto_collect\": true, \"quivers\": [{\"id\": \"lazyquiver:hunting_quiver\", \"slots\": 12},"
                + " {\"id\": \"war_quiver\", \"slots\": 30}]}");
        Launch.boot();
        Game.reset();

        assertFalse(Files.exists(json));
        String toml = Files.readString(Game.CONFIG);
        assertTrue(toml.contains("enable_base_auto_collect = true\n"));
        // The TOML lists bare names in the JSON's order.
        assertTrue(toml.contains("hunting_quiver = 12\nwar_quiver = 30\n"));
        List<class_2960> quivers = class_2378.field_11142.method_10235().stream()
                .filter(id -> class_2378.field_11142.method_10223(id) instanceof QuiverItem).toList();
        assertEquals(List.of(new class_2960("lazyquiver", "hunting_quiver"), new class_2960("lazyquiver", "war_quiver")), quivers);
        assertEquals(30, QuiverApi.getSlotCount(new class_1799(class_2378.field_11142.method_10223(quivers.get(1)))));

        Game.run("lazyquiver create Longbow 27 minecraft:arrow");
        // leather_quiver isn't registered in this start, so create has no base item to copy.
        assertEquals(List.of("Base quiver item not found"), Game.shown("error: "));

        Files.delete(Game.CONFIG);
        // The truncated JSON can't be parsed, so load falls back to the six default quivers.
        Files.writeString(json, "{\"quivers\": [");
        QuiverConfig.load();
        assertEquals(6, QuiverConfig.getQuivers().size());
    }
}
