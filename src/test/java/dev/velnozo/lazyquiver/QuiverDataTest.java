/*
 * Checks how a quiver stack's data is stored and shown. It covers QuiverInventory saving slots,
 * the selection and the AutoCollect flag into the Quiver compound, the tooltip's sections and
 * limits, and the item bar. It also covers the QuiverApi calls that find quivers, give their slot
 * counts, move the selection and take arrows out. Stacks are built with the Game helpers and read
 * back from the stack's data.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.fill;
import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.quiver;
import static dev.velnozo.lazyquiver.Game.stack;
import static dev.velnozo.lazyquiver.Game.tipped;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.item.QuiverType;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuiverDataTest {
    @BeforeEach
    void boot() throws Exception {
        Game.boot();
    }

    @Test
    void contentsAndSettingsSurviveASave() {
        class_1799 quiver = quiver("leather_quiver");
        QuiverInventory inventory = new QuiverInventory(quiver);
        inventory.method_5447(0, stack(class_1802.field_8107, 64));
        inventory.method_5447(7, tipped("minecraft:poison", 3));
        inventory.setSelectedSlot(7);
        // The flag set directly in the data must survive the save below.
        quiver.method_7969().method_10562("Quiver").method_10556("AutoCollect", false);
        inventory.save();

        class_2487 saved = quiver.method_7969().method_10562("Quiver");
        class_2499 items = saved.method_10554("Items", 10);
        // Only filled slots are written, in slot order and each with its Slot number, so the
        // second entry is slot 7.
        assertEquals(7, items.method_10602(1).method_10550("Slot"));
        assertEquals("minecraft:poison", items.method_10602(1).method_10562("tag").method_10558("Potion"));
        assertEquals(7, saved.method_10550("SelectedSlot"));
        // DisplayedType is the selected arrow's grouping key: its translation key, then #, then
        // the potion id.
        assertEquals("item.minecraft.tipped_arrow.effect.poison#minecraft:poison", saved.method_10558("DisplayedType"));
        assertFalse(saved.method_10577("AutoCollect"));
        // A fresh QuiverInventory reads the saved slots back.
        assertEquals(3, new QuiverInventory(quiver).method_5438(7).method_7947());

        // Built with only 5 slots, this inventory doesn't include slot 7, so the save leaves just
        // slot 0's stack.
        new QuiverInventory(quiver, 5).save();
        assertEquals(1, quiver.method_7969().method_10562("Quiver").method_10554("Items", 10).size());
    }

    private static List<String> tooltip(class_1799 quiver) {
        // Tooltip lines as plain text, with colour codes removed.
        return quiver.method_7950(player(), class_1836.BASIC).stream().map(line -> Game.plain(line.getString())).toList();
    }

    @Test
    void tooltipListsTheSelectionTheKindsAndTheFill() {
        class_1799 quiver = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 64), stack(class_1802.field_8236, 5),
                stack(class_1802.field_8107, 10), tipped("minecraft:strong_healing", 3), tipped("minecraft:healing", 2));
        QuiverApi.setSelectedSlot(quiver, 1);
        // Stored kinds merge slots of the same kind in first-seen order, so plain arrows total 64
        // + 10 = 74. The effect section describes the selected spectral arrow. In all, 64 + 5 + 10
        // + 3 + 2 = 84 arrows fill 5 of the 9 slots.
        assertEquals(List.of("Leather Quiver", "Selected Arrow:", "➤ Spectral Arrow x5", "", "Stored Arrows:", "• Arrow x74",
                "• Spectral Arrow x5", "• Arrow of Healing II x3", "• Arrow of Healing x2", "", "Effect:", "Glowing", "",
                "5/9 filled, 4 empty, 84 arrows",
                "", "[B] Cycle arrow types", "Alt + Click to select"), tooltip(quiver));

        QuiverApi.setSelectedSlot(quiver, 3);
        Game.run("lazyquiver autocollect true");
        List<String> lines = tooltip(quiver);
        // Selecting slot 3 switches the effect section to that arrow's effect.
        assertEquals(List.of("Effect:", "Instant Health II", ""), lines.subList(10, 13));
        // With base auto-collect on, a status line takes index 13, ahead of the fill line, and the
        // last hint adds the shift toggle.
        assertEquals("Auto Collection: ON", lines.get(13));
        assertEquals("Alt + Click to select | Shift + Click to toggle auto-collect", lines.get(lines.size() - 1));
    }

    @Test
    void tooltipOfAnEmptyOrCrowdedQuiver() {
        assertTrue(tooltip(quiver("leather_quiver")).contains("The quiver is empty"));
        class_1799 crowded = quiver("iron_quiver");
        QuiverInventory inventory = new QuiverInventory(crowded);
        for (int kind = 0; kind < 11; kind++) inventory.method_5447(kind, tipped("minecraft:kind_" + kind, 1));
        List<String> lines = tooltip(crowded);
        // With eleven different kinds, ten are listed and the eleventh line is an ellipsis.
        assertEquals("• ...", lines.get(lines.indexOf("Stored Arrows:") + 11));
    }

    @Test
    void itemBarShowsHowFullTheQuiverIs() {
        class_1799 quiver = quiver("leather_quiver");
        // An empty quiver draws no bar.
        Game.client().method_1480().method_4025(Game.client().textRenderer, quiver, 0, 0);
        fill(quiver, stack(class_1802.field_8107, 64), stack(class_1802.field_8107, 32));
        Game.client().method_1480().method_4025(Game.client().textRenderer, quiver, 0, 0);
        class_1799[] full = new class_1799[9];
        for (int i = 0; i < 9; i++) full[i] = stack(class_1802.field_8107, 64);
        Game.client().method_1480().method_4025(Game.client().textRenderer, fill(quiver, full), 0, 0);
        // 96 of 576 arrows draws step 3 and a full quiver draws step 13, both in the same colour.
        assertEquals(List.of("step 3 colour #6666FF at 0,0", "step 13 colour #6666FF at 0,0"), Game.shown("bar: "));
    }

    @Test
    void apiFindsReadsAndChangesQuivers() {
        class_1799 inInventory = quiver("gold_quiver");
        class_1799 offHand = quiver("copper_quiver");
        player().method_31548().field_7547.set(20, inInventory);
        // A quiver deep in the inventory is found when no other quiver is present.
        assertSame(inInventory, QuiverApi.findQuiver(player()));
        player().method_31548().offHand.set(0, offHand);
        // The off-hand quiver is then found ahead of the inventory one.
        assertSame(offHand, QuiverApi.findQuiver(player()));
        Game.hold(quiver("iron_quiver"));
        assertTrue(QuiverApi.isQuiver(QuiverApi.findQuiver(player())));
        assertFalse(QuiverApi.isQuiver(stack(class_1802.field_8107, 1)));

        class_1799 custom = quiver("leather_quiver");
        custom.method_7948().method_10569("CustomSlots", 40);
        QuiverItem unconfigured = new QuiverItem(new QuiverType(new class_2960("lazyquiver", "spare_quiver"), 12), new class_1792.class_1793());
        // CustomSlots overrides the type's size, gold_quiver reads 36 from the config, and an item
        // whose type isn't configured uses its type's own 12.
        assertEquals(List.of(40, 36, 12), List.of(QuiverApi.getSlotCount(custom), QuiverApi.getSlotCount(inInventory),
                QuiverApi.getSlotCount(new class_1799(unconfigured))));

        class_1799 quiver = fill(quiver("leather_quiver"), null, null, stack(class_1802.field_8107, 2), stack(class_1802.field_8236, 4));
        QuiverApi.setSelectedSlot(quiver, 9);
        // Slot 9 lies past the last of the 9 slots, and the selection reads back as 0.
        assertEquals(0, QuiverApi.getSelectedSlot(quiver));
        assertEquals(2, QuiverApi.getSelectedArrow(quiver).method_7947());
        // Reading the selected arrow from an empty slot moves the selection to the first filled
        // slot, slot 2.
        assertEquals(2, QuiverApi.getSelectedSlot(quiver));
        class_1799 taken = QuiverApi.extractOne(quiver, 3);
        assertEquals(class_1802.field_8236, taken.method_7909());
        // extractOne takes one spectral arrow from slot 3 and selects that slot. Both stacks
        // remain, and the spectral stack now holds 3.
        assertEquals(List.of(3, 2, 3), List.of(QuiverApi.getSelectedSlot(quiver), QuiverApi.getContents(quiver).size(),
                QuiverApi.getContents(quiver).get(1).method_7947()));
        assertTrue(QuiverApi.hasProjectile(quiver, stack(class_1802.field_8236, 1)));
        // hasProjectile matches the kinds held: spectral arrows yes, a poison tipped arrow no.
        assertFalse(QuiverApi.hasProjectile(quiver, tipped("minecraft:poison", 1)));
    }
}
