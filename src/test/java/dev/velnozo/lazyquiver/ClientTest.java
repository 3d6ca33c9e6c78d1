/*
 * Drives client-side behaviour through key presses and rendering. It covers the B key cycling the
 * arrow kind of a quiver in hand, the hover grid drawn over an open screen, the model picked for
 * quivers created with a custom texture, and the filled model predicate. Results are read from the
 * class_310.SHOWN log through Game.shown, so each check compares the exact text, sounds, fills and
 * items that were recorded.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.client;
import static dev.velnozo.lazyquiver.Game.fill;
import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.quiver;
import static dev.velnozo.lazyquiver.Game.shown;
import static dev.velnozo.lazyquiver.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.item.ModItems;
import dev.velnozo.lazyquiver.item.QuiverItem;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_5272;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    @BeforeEach
    void boot() throws Exception {
        Game.boot();
    }

    private static void pressB() {
        client().pressKey(GLFW.GLFW_KEY_B);
        client().tick();
    }

    @Test
    void bCyclesToTheNextArrowKindWithAToastOverAScreen() {
        class_1799 quiver = fill(quiver("iron_quiver"), stack(class_1802.field_8107, 10), stack(class_1802.field_8236, 5),
                stack(class_1802.field_8107, 3), Game.tipped("minecraft:strong_healing", 2));
        Game.hold(quiver);
        pressB();
        // From slot 0, which holds plain arrows, B moves to slot 1, the next different kind.
        assertEquals(1, QuiverApi.getSelectedSlot(quiver));
        player().useItem(class_1268.MAIN_HAND);
        // These presses happen with the quiver screen open. The first skips slot 2, which holds
        // the same kind as slot 0, and selects the healing arrows in slot 3; the next wraps round
        // to slot 0.
        pressB();
        pressB();
        assertEquals(0, QuiverApi.getSelectedSlot(quiver));
        // Plain arrows are totalled across slots 0 and 2: 10 + 3 = 13.
        assertEquals(List.of("Switched to Spectral Arrow x5", "Switched to Arrow of Healing II x2", "Switched to Arrow x13"), shown("action bar: "));
        // Only the two presses made over the open screen also raise a toast.
        assertEquals(List.of("Arrow of Healing II | x2", "Arrow | x13"), shown("toast: "));
        assertEquals(3, shown("sound: minecraft:item.armor.equip_leather").size());
        ((class_465<?>) client().field_1755).close();

        class_310.SHOWN.clear();
        class_1799 oneKind = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 4), stack(class_1802.field_8107, 4));
        QuiverApi.setSelectedSlot(oneKind, 1);
        Game.hold(class_1799.field_8037);
        player().method_31548().offHand.set(0, oneKind);
        // The two presses on an off-hand quiver holding one kind give a single switch message, 4 +
        // 4 = 8 arrows, and leave slot 0 selected.
        pressB();
        pressB();
        player().method_31548().offHand.set(0, quiver("copper_quiver"));
        // An empty quiver in the off hand shows nothing. Neither does the iron quiver in slot 5,
        // which is in neither hand.
        pressB();
        player().method_31548().offHand.set(0, class_1799.field_8037);
        player().method_31548().field_7547.set(5, quiver);
        pressB();
        assertEquals(List.of("action bar: Switched to Arrow x8", "sound: minecraft:item.armor.equip_leather"), Game.shown(""));
        assertEquals(0, QuiverApi.getSelectedSlot(oneKind));
    }

    @Test
    void tooltipGridDrawsACellPerFilledSlot() {
        class_1799 quiver = fill(quiver("iron_quiver"), stack(class_1802.field_8107, 64), null, stack(class_1802.field_8236, 5),
                null, null, Game.tipped("minecraft:poison", 3), null, stack(class_1802.field_8107, 10));
        QuiverApi.setSelectedSlot(quiver, 2);
        Game.hold(quiver);
        player().useItem(class_1268.MAIN_HAND);
        class_465<?> screen = (class_465<?>) client().field_1755;
        // The mouse at 141,186 hovers the quiver in inventory slot 0, since replacing that stack
        // below changes the tooltip. The cells start one pixel right of and below the mouse.
        screen.method_25394(new class_4587(), 141, 186, 0);
        // Four filled slots of 18 pixels plus 2 give 74 wide, and one row of 18 plus 2 gives 20
        // high; empty slots get no cell.
        assertEquals(List.of("74x20"), shown("tooltip component: "));
        assertEquals(List.of("142,187 to 158,203 #44FFFFFF", "160,187 to 176,203 #CCFFAA00", "178,187 to 194,203 #44FFFFFF",
                "196,187 to 212,203 #44FFFFFF"), shown("fill: "));
        assertTrue(shown("item: ").contains("minecraft:tipped_arrow#inventory at 178,187"));
        assertTrue(shown("count: ").containsAll(List.of("64 at 142,187", "5 at 160,187", "3 at 178,187", "10 at 196,187")));

        class_310.SHOWN.clear();
        player().method_31548().field_7547.set(0, quiver("copper_quiver"));
        screen.method_25394(new class_4587(), 141, 186, 0);
        // The empty copper quiver gets a zero-size component and no cells.
        assertEquals(List.of("0x0"), shown("tooltip component: "));
        assertEquals(List.of(), shown("fill: "));
    }

    @Test
    void customTextureQuiverRendersWithThatItemsModel() {
        Game.run("lazyquiver create Longbow 27 minecraft:spectral_arrow");
        // minecraft:no_such_item names no registered item, so Plain falls back to the leather
        // quiver's model.
        Game.run("lazyquiver create Plain 27 minecraft:no_such_item");
        List<String> models = player().method_31548().field_7547.subList(0, 2).stream()
                .map(stack -> client().method_1480().method_4019(stack, null, null, 0).toString()).toList();
        assertEquals(List.of("minecraft:spectral_arrow#inventory", "lazyquiver:leather_quiver#inventory"), models);
    }

    @Test
    void filledPredicateIsTheQuiversFill() {
        for (QuiverItem item : ModItems.QUIVER_ITEMS.values()) {
            // Every registered quiver item reports 0 when empty.
            assertEquals(0.0f, class_5272.get(item, new class_2960("filled")).unclampedCall(new class_1799(item), null, null, 0));
        }
        class_1799 quiver = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 64), stack(class_1802.field_8107, 32));
        // The leather quiver's 9 slots of 64 hold 576 arrows, and 64 + 32 = 96 gives 96/576.
        assertEquals(96 / 576.0f, class_5272.get(quiver.method_7909(), new class_2960("filled")).unclampedCall(quiver, null, null, 0));
    }
}
