/*
 * Drives a booted game through the quiver screen. Each test puts a quiver in the main hand and
 * opens its screen by using that hand. It then clicks screen slots, renders or closes the screen,
 * and checks the player's inventory, the quiver item's stored data and the lines the game
 * recorded. Game.boot runs before every test. shown reads recorded lines back by prefix and
 * returns them with the prefix cut off, so the expected strings here carry none. Screen slot
 * indices list the quiver's slots first and the player's slots after them.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.click;
import static dev.velnozo.lazyquiver.Game.client;
import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.quiver;
import static dev.velnozo.lazyquiver.Game.shown;
import static dev.velnozo.lazyquiver.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.client.screen.QuiverScreen;
import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4587;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class QuiverScreenTest {
    @BeforeEach
    void boot() throws Exception {
        Game.boot();
    }

    /** Uses the quiver held in the main hand; the screen that the client then shows. */
    private static QuiverScreen open() {
        player().useItem(class_1268.MAIN_HAND);
        // The cast throws if using the item opened a screen of another kind. If no screen opened,
        // the null passes the cast and the test fails further on.
        return (QuiverScreen) client().field_1755;
    }

    @Test
    void usingAQuiverOpensItsScreenOnBothSides() {
        Game.hold(quiver("iron_quiver"));
        QuiverScreen screen = open();
        // field_7512 is read after the use, so it is the handler the server side now has.
        // Asserting it differs from the screen's handler shows that each side built its own.
        QuiverScreenHandler server = (QuiverScreenHandler) player().field_7512;
        assertEquals(List.of(27, 27, 3), List.of(server.getSlotCount(), screen.method_17577().getSlotCount(), screen.method_17577().getRows()));
        assertNotSame(server, screen.method_17577());
        assertEquals("Iron Quiver", screen.getTitle().getString());
        assertEquals(List.of("item.bundle.drop_contents"), shown("sound: minecraft:"));
        screen.close();

        Game.hold(class_1799.field_8037);
        // The command runs with an empty main hand, and the next open uses that hand, so the
        // quiver opened is the one titled Custom. 20 slots need ceil(20 / 9) = 3 rows, the last
        // holding 2.
        Game.run("lazyquiver create Custom 20 minecraft:arrow");
        screen = open();
        assertEquals(List.of(20, 20, 3), List.of(((QuiverScreenHandler) player().field_7512).getSlotCount(),
                screen.method_17577().getSlotCount(), screen.method_17577().getRows()));
        assertEquals("Custom", screen.getTitle().getString());
    }

    @Test
    void clicksFillTheQuiverAndClosingSavesIt() {
        class_1799 quiver = quiver("iron_quiver");
        Game.hold(quiver);
        class_1661 inventory = player().method_31548();
        inventory.field_7547.set(9, stack(class_1802.field_8107, 30));
        inventory.field_7547.set(10, stack(class_1802.field_8107, 20));
        inventory.field_7547.set(11, stack(class_1802.STICK, 1));
        QuiverScreen screen = open();
        // With 27 quiver slots, index 27 is inventory slot 9. The plain click lifts its 30 items,
        // and clicking index 0 drops them into quiver slot 0.
        click(screen, 27);
        click(screen, 0);
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        // Shift-clicking index 28 (inventory slot 10, 20 items) merges them into quiver slot 0,
        // giving 30 + 20 = 50. The quiver does not take the stick at index 29, which ends in
        // inventory slot 8.
        click(screen, 28);
        click(screen, 29);
        assertEquals(class_1802.STICK, inventory.field_7547.get(8).method_7909());
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        // Index 62 is the last hotbar slot, inventory slot 8, so this lifts the stick. Quiver slot
        // 1 refuses it, so it stays on the cursor and the slot stays empty.
        click(screen, 62);
        click(screen, 1);
        assertEquals(class_1802.STICK, player().field_7512.getCursorStack().method_7909());
        assertEquals(50, screen.method_17577().field_7761.get(0).method_7677().method_7947());
        assertTrue(screen.method_17577().field_7761.get(1).method_7677().method_7960());
        // Closing writes the contents into the item. The single stick stack counted below shows
        // the cursor's stick is back in the inventory.
        screen.close();

        // The saved form is a Quiver compound whose Items list (tag type 10, compounds) keeps each
        // stack with its Count.
        assertEquals(50, quiver.method_7969().method_10562("Quiver").method_10554("Items", 10).method_10602(0).method_10550("Count"));
        assertEquals(1, inventory.field_7547.stream().filter(s -> s.method_7909() == class_1802.STICK).count());
        screen = open();
        assertEquals(50, screen.method_17577().field_7761.get(0).method_7677().method_7947());
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        // A shift-click on a quiver slot sends all 50 back to the player. They may be split over
        // several stacks, hence the summed count.
        click(screen, 0);
        assertTrue(screen.method_17577().field_7761.get(0).method_7677().method_7960());
        assertEquals(50, inventory.field_7547.stream().filter(s -> s.method_7909() == class_1802.field_8107).mapToInt(class_1799::method_7947).sum());
    }

    @Test
    void altClickOnAQuiverSlotSelectsIt() {
        // Slots 3 and 5 stay empty. Slots 1 and 6 hold the same tipped kind (2 + 1), and slots 0
        // and 4 the same plain kind (3 + 5).
        class_1799 quiver = Game.fill(quiver("iron_quiver"), stack(class_1802.field_8236, 3), Game.tipped("minecraft:strong_healing", 2),
                Game.tipped("minecraft:healing", 4), null, stack(class_1802.field_8236, 5), null, Game.tipped("minecraft:strong_healing", 1));
        Game.hold(quiver);
        player().method_31548().field_7547.set(9, stack(class_1802.field_8107, 7));
        QuiverScreen screen = open();
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, true);
        // Alt-clicking quiver slot 4 stores SelectedSlot 4 in the item without lifting the stack,
        // which keeps its 5.
        click(screen, 4);
        assertEquals(4, quiver.method_7969().method_10562("Quiver").method_10550("SelectedSlot"));
        assertTrue(player().field_7512.getCursorStack().method_7960());
        assertEquals(5, player().field_7512.field_7761.get(4).method_7677().method_7947());
        click(screen, 5);
        click(screen, 1);
        // Selection messages total every slot of the same kind: slot 4 gives 5 + 3 = 8 and slot 1
        // gives 2 + 1 = 3. Slot 5 holds nothing.
        assertEquals(List.of("Selected Spectral Arrow x8", "That quiver slot is empty", "Selected Arrow of Healing x3"), shown("action bar: "));
        assertEquals(List.of("Spectral Arrow", "Arrow of Healing", "Instant Health II"), shown("tooltip: "));
        // The click sound is read at index 1 because the opening sound is recorded first.
        assertEquals("ui.button.click", shown("sound: minecraft:").get(1));
        // Alt is still held, but index 27 is a player slot (inventory slot 9), so the click lifts
        // its 7 items normally.
        click(screen, 27);
        assertEquals(7, player().field_7512.getCursorStack().method_7947());
    }

    @Test
    void aQuiverOfMoreThan81SlotsLeavesThePlayerSlotsToThePlayer() {
        class_1799 quiver = quiver("iron_quiver");
        // With CustomSlots at 90, the 86 fill entries reach slot 85, past the first 81.
        quiver.method_7948().method_10569("CustomSlots", 90);
        class_1799[] stacks = new class_1799[86];
        stacks[85] = stack(class_1802.field_8236, 3);
        Game.hold(Game.fill(quiver, stacks));
        class_1661 inventory = player().method_31548();
        inventory.field_7547.set(13, stack(class_1802.STICK, 1));
        inventory.field_7547.set(1, stack(class_1802.STICK, 2));
        QuiverScreen screen = open();
        ((QuiverScreenHandler) player().field_7512).selectSlot(player(), 85);
        assertEquals(List.of("Selected Spectral Arrow x3"), shown("action bar: "));
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        // With player slots starting at 81, index 81 + 27 + 1 = 109 is hotbar slot 1. Its 2 sticks
        // merge into the stick in inventory slot 13, making 3.
        click(screen, 81 + 27 + 1);
        assertEquals(List.of(true, 3), List.of(inventory.field_7547.get(1).method_7960(), inventory.field_7547.get(13).method_7947()));
        Game.run("lazyquiver autocollect true");
        class_1542 arrows = new class_1542(Game.server().world, stack(class_1802.field_8107, 5));
        Game.server().world.spawnEntity(arrows);
        arrows.method_5694(player());
        // With autocollect on, the 5 items given to the player through method_5694 neither land on
        // nor displace the sticks in slot 13.
        assertEquals(List.of(class_1802.STICK, 3), List.of(inventory.field_7547.get(13).method_7909(), inventory.field_7547.get(13).method_7947()));
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, true);
        // Index 85 = 81 + 4 is inventory slot 13, so even with alt held the click lifts its 3
        // sticks rather than selecting quiver slot 85.
        click(screen, 85);
        assertEquals(3, player().field_7512.getCursorStack().method_7947());
    }

    @Test
    void renderDrawsATallPanelTitleAndSelectionFrame() {
        Game.hold(quiver("diamond_quiver"));
        QuiverScreen screen = open();
        screen.method_25394(new class_4587(), 0, 0, 0);
        assertEquals(List.of("minecraft:textures/gui/container/shulker_box.png"), shown("texture: "));
        // The 18 px strip at v=17 is drawn once for each row beyond the texture's own three. Five
        // rows add two strips, so the panel at 125,18 is 71 + 18 + 18 + 96 = 203 px tall.
        assertEquals(List.of("125,18 from 0,0 size 176x71", "125,89 from 0,17 size 176x18", "125,107 from 0,17 size 176x18",
                "125,125 from 0,71 size 176x96"), shown("blit: "));
        assertTrue(shown("text: ").contains("Diamond Quiver at 171,24"));
        int selected = screen.method_17577().getSelectedSlot();
        // Slot contents start 8 px right of and 18 px below the panel corner and step 18 px. For
        // example, selected slot 10 gives x = 125 + 8 + 18 = 151 and y = 18 + 18 + 18 = 54.
        int x = 125 + 8 + selected % 9 * 18;
        int y = 18 + 18 + selected / 9 * 18;
        List<String> frame = new ArrayList<>();
        // Four 1 px bars (top, bottom, left, right) frame the 16 px slot with an 18 px outline.
        // Each gradient has the same colour at both ends, so each bar is solid.
        for (int[] bar : new int[][]{{x - 1, y - 1, x + 17, y}, {x - 1, y + 16, x + 17, y + 17}, {x - 1, y, x, y + 16}, {x + 16, y, x + 17, y + 16}}) {
            frame.add(String.format("%d,%d to %d,%d #CCFFAA00 #CCFFAA00", bar[0], bar[1], bar[2], bar[3]));
        }
        assertEquals(frame, shown("gradient: ").stream().filter(g -> g.contains("CCFFAA00")).toList());
    }
}
