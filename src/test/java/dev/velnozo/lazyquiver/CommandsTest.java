/*
 * Checks the lazyquiver commands and config loading. It covers reload config rereading the edited
 * file, the autocollect override, create giving the player a named quiver with its own slots and
 * texture, that command's argument checks and suggestions, and how QuiverConfig.load handles
 * malformed values. Tests may rewrite the config file, so after every test the default text read
 * after boot is written back and reloaded. That keeps the file and the loaded settings in step for
 * the next test.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.run;
import static dev.velnozo.lazyquiver.Game.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.config.QuiverConfig;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * The config text as generated by the first boot; restoreConfig writes it back.
     */
    private String defaultConfig;

    @BeforeEach
    void boot() throws Exception {
        Game.boot();
        defaultConfig = Files.readString(Game.CONFIG);
    }

    @AfterEach
    void restoreConfig() throws Exception {
        Files.writeString(Game.CONFIG, defaultConfig);
        // Writing the file alone wouldn't undo settings already loaded, so the config is reloaded
        // as well.
        QuiverConfig.reload();
    }

    @Test
    void reloadConfigFollowsTheEditedFile() throws Exception {
        Files.writeString(Game.CONFIG, defaultConfig.replace("iron_quiver = 27", "iron_quiver = 30")
                .replace("enable_base_auto_collect = false", "enable_base_auto_collect = true")
                .replace("enable_autocollect_notification = false", "enable_autocollect_notification = true"));
        // The command reports 1 on success.
        assertEquals(1, run("lazyquiver reload config"));
        assertEquals(List.of("Config reloaded from file"), shown("feedback: "));
        // The iron quiver's slot count follows the edited file, with 27 changed to 30.
        assertEquals(30, QuiverApi.getSlotCount(Game.quiver("iron_quiver")));
        assertTrue(QuiverConfig.isEnableBaseAutoCollect());
        assertTrue(QuiverConfig.isEnableAutoCollectNotification());
    }

    @Test
    void autocollectOverrideLastsUntilTheNextReload() {
        run("lazyquiver autocollect true");
        assertTrue(QuiverConfig.isEnableBaseAutoCollect());
        run("lazyquiver autocollect false");
        assertEquals(List.of("Auto-collection without enchantment: ON", "Auto-collection without enchantment: OFF"), shown("feedback: "));
        // The override changes only the loaded settings; the reload rereads the file's false
        // value.
        run("lazyquiver autocollect true");
        run("lazyquiver reload config");
        assertFalse(QuiverConfig.isEnableBaseAutoCollect());
    }

    @Test
    void createGivesTheRunningPlayerANamedQuiver() {
        assertEquals(1, run("lazyquiver create \"Long Bow Quiver\" 20 minecraft:spectral_arrow"));
        class_1799 quiver = QuiverApi.findQuiver(player());
        // create makes a leather_quiver stack and stores the name, slot count and texture in its
        // data.
        assertEquals(Game.quiver("leather_quiver").method_7909(), quiver.method_7909());
        assertEquals("Long Bow Quiver", quiver.method_7964().getString());
        assertEquals(20, quiver.method_7969().method_10550("CustomSlots"));
        assertEquals("minecraft:spectral_arrow", quiver.method_7969().method_10558("CustomTexture"));
        assertEquals(20, QuiverApi.getSlotCount(quiver));
        assertEquals(List.of("Created \"Long Bow Quiver\" (20 slots, texture: minecraft:spectral_arrow)"), shown("feedback: "));
    }

    @Test
    void createRefusesBadSourcesAndArguments() {
        // The server's own command source isn't a player, so this call is refused.
        Game.server().commandManager.execute(Game.server().getCommandSource(), "lazyquiver create Console 9 minecraft:arrow");
        // "Not An Id" fails to parse as an item identifier, while 0 and 82 fall outside the slot
        // range of 1 to 81.
        run("lazyquiver create Bad 9 Not An Id");
        run("lazyquiver create Bad 0 minecraft:arrow");
        run("lazyquiver create Bad 82 minecraft:arrow");
        // A source built with permission level 1 doesn't see the command at all, hence the unknown
        // command error.
        Game.server().commandManager.execute(new class_2168(player(), 1), "lazyquiver create Low 9 minecraft:arrow");
        assertEquals(List.of("This command must be run by a player", "Invalid item identifier: \"Not An Id\"",
                "Integer must not be less than 1, found 0", "Integer must not be more than 81, found 82",
                "Unknown command: lazyquiver"), shown("error: "));
        // None of the attempts hands out a quiver.
        assertTrue(player().method_31548().method_5442());
    }

    @Test
    void createSuggestsRowsThenItemIds() {
        // Slot suggestions are the multiples of 9 from 9 to 81.
        assertEquals(Stream.iterate(9, i -> i <= 81, i -> i + 9).map(String::valueOf).toList(), suggest("lazyquiver create Foo "));
        // The texture argument suggests every id in the class_2378.field_11142 registry; sorting
        // both sides makes the check ignore suggestion order.
        assertEquals(class_2378.field_11142.method_10235().stream().map(class_2960::toString).sorted().toList(),
                suggest("lazyquiver create Foo 27 ").stream().sorted().toList());
    }

    private static List<String> suggest(String input) {
        // Parses the partial input as the player and collects the suggestion texts offered at its
        // end.
        CommandDispatcher<class_2168> dispatcher = Game.server().commandManager.dispatcher;
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, player().getCommandSource())).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void configReadSkipsBadCountsAndFallsBackToTheDefaults() throws Exception {
        // "yes" isn't read as a boolean, so base auto-collect keeps its default of false, while
        // "TRUE" is read as true. The quiver counts 0 and many are dropped, while 5 and 70 are
        // kept in file order.
        Files.writeString(Game.CONFIG, "[general]\nenable_base_auto_collect = yes\nenable_autocollect_notification = TRUE\n"
                + "[quivers]\nshort_quiver = 5\nbroken_quiver = 0\nword_quiver = many\nlong_quiver = 70\n");
        QuiverConfig.load();
        assertEquals(List.of("short_quiver=5", "long_quiver=70"), QuiverConfig.getQuivers().stream().map(q -> q.id + "=" + q.slots).toList());
        assertFalse(QuiverConfig.isEnableBaseAutoCollect());
        assertTrue(QuiverConfig.isEnableAutoCollectNotification());
        // When no quiver entry survives, the six default quivers are used, with leather_quiver
        // first.
        Files.writeString(Game.CONFIG, "[quivers]\nbroken_quiver = -3\n");
        QuiverConfig.load();
        assertEquals(6, QuiverConfig.getQuivers().size());
        assertEquals("leather_quiver", QuiverConfig.getQuivers().get(0).id);
    }
}
