/*
 * Shares one booted client and server among the tests of a JVM and gives each test a known
 * starting state. It also offers short helpers to build stacks and quivers, fill quiver slots,
 * hold items, run commands as the player and read back what the client recorded in
 * class_310.SHOWN. boot must run before any other helper, because they all reach the session
 * through Launch.
 */
package dev.velnozo.lazyquiver;

import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.item.ModItems;
import dev.velnozo.lazyquiver.item.QuiverInventory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.Launch;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/** The stand-in session, booted once per test JVM as the start boots it, and a clean player for each test. */
public final class Game {
    /**
     * The path is relative to the working directory, and the older quivers.json sits beside it.
     */
    public static final Path CONFIG = Path.of("config/lazyquiver/quivers.toml");

    /** Boots with a freshly generated default config. */
    public static void boot() throws Exception {
        // The first boot sets Launch.client, so later calls only reset. Deleting the config first
        // makes that boot write the defaults.
        if (Launch.client == null) {
            deleteConfig();
            Launch.boot();
        }
        reset();
    }

    public static void deleteConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
        // Removing the JSON as well means a start never migrates a leftover older config.
        Files.deleteIfExists(CONFIG.resolveSibling("quivers.json"));
    }

    public static class_310 client() { return Launch.client; }
    public static MinecraftServer server() { return Launch.server; }
    public static class_3222 player() { return Launch.server.player; }

    public static void reset() {
        // Closes any screen left open by the previous test before the inventory is cleared.
        if (client().field_1755 instanceof class_465<?> screen) screen.close();
        player().method_31548().method_5448();
        // Slot 0 becomes the selected hotbar slot, which is where hold puts stacks.
        player().method_31548().selectedSlot = 0;
        player().method_31549().field_7477 = false;
        player().method_6021();
        // Removes item entities spawned by touch in earlier tests and keeps only the player.
        server().world.entities.removeIf(entity -> entity != player());
        for (int key : new int[]{GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_LEFT_ALT}) client().setKeyDown(key, false);
        // Rereads the file, which undoes any override made with the autocollect command.
        QuiverConfig.reload();
        // Cleared last, so nothing shown during the reset itself reaches a test.
        class_310.SHOWN.clear();
    }

    public static class_1799 quiver(String id) {
        return new class_1799(ModItems.getQuiver(new class_2960("lazyquiver", id)));
    }

    public static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    public static class_1799 tipped(String potion, int count) {
        class_1799 arrow = stack(class_1802.TIPPED_ARROW, count);
        // Stores the potion id as a Potion string tag, which QuiverDataTest later finds inside the
        // saved item tag.
        arrow.method_7948().method_10582("Potion", potion);
        return arrow;
    }

    /** Puts the stacks into the quiver's slots 0, 1, 2, ... (null leaves a slot empty). */
    public static class_1799 fill(class_1799 quiver, class_1799... stacks) {
        // Writes go through a QuiverInventory on the same stack, and that stack is returned so
        // calls can be nested.
        QuiverInventory inventory = new QuiverInventory(quiver);
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null) inventory.method_5447(i, stacks[i]);
        }
        return quiver;
    }

    public static void hold(class_1799 stack) {
        // With selectedSlot set to 0 by reset, this is the main hand.
        player().method_31548().field_7547.set(0, stack);
    }

    public static int run(String command) {
        // Returns the command's result, which the tests compare with 1.
        return server().commandManager.execute(player().getCommandSource(), command);
    }

    /** What was shown under a kind ("action bar: ", "sound: ", ...), colour codes left out. */
    public static List<String> shown(String kind) {
        // A kind of "" matches every line and keeps each line whole, prefix included.
        return class_310.SHOWN.stream().filter(line -> line.startsWith(kind))
                .map(line -> plain(line.substring(kind.length()))).toList();
    }

    public static String plain(String text) {
        // Drops each § together with the character that follows it.
        return text.replaceAll("§.", "");
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) server().tick();
    }

    /** Moves the mouse over a slot of the open screen (a render) and clicks it. */
    public static void click(class_465<?> screen, int slotIndex) {
        class_1735 slot = screen.method_17577().field_7761.get(slotIndex);
        // Rendering at the slot's centre, 8 pixels into the slot, updates which slot is hovered
        // before button 0 is clicked at the same point.
        screen.method_25394(new class_4587(), screen.x + slot.x + 8, screen.y + slot.y + 8, 0);
        screen.method_25402(screen.x + slot.x + 8, screen.y + slot.y + 8, 0);
    }
}
