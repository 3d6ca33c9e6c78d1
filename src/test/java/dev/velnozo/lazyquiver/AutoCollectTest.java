/*
 * Checks arrow pickup into quivers and the auto-collection toggle. Item entities are spawned and
 * pushed into the player, and each test compares what lands in the quiver's slots, the player's
 * inventory and the open quiver screen. Collection is switched on either by the base switch that
 * the lazyquiver autocollect command sets or by the AUTO_COLLECTION enchantment. A quiver's own
 * AutoCollect flag of false, or an item that isn't an arrow, leaves vanilla pickup in place.
 * Shift-left-click toggling and the enchanting table's offers are covered too.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.client;
import static dev.velnozo.lazyquiver.Game.fill;
import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.quiver;
import static dev.velnozo.lazyquiver.Game.shown;
import static dev.velnozo.lazyquiver.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.client.screen.QuiverScreen;
import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2487;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AutoCollectTest {
    @BeforeEach
    void boot() throws Exception {
        Game.boot();
    }

    /** The player touches an item entity of that many of the item; what it still holds afterwards. */
    private static int touch(class_1792 item, int count) {
        class_1542 entity = new class_1542(Game.server().world, stack(item, count));
        Game.server().world.spawnEntity(entity);
        // A dead entity means the whole stack was taken, so 0 is reported instead of reading the
        // leftover stack.
        entity.method_5694(player());
        return entity.method_5805() ? entity.method_6983().method_7947() : 0;
    }

    private static int inInventory(class_1792 item) {
        // Counts only the field_7547 list, so arrows held inside a quiver don't count.
        return player().method_31548().field_7547.stream().filter(s -> s.method_7909() == item).mapToInt(class_1799::method_7947).sum();
    }

    @Test
    void pickedUpArrowsGoIntoTheQuiver() {
        class_1799 quiver = fill(quiver("iron_quiver"), stack(class_1802.field_8236, 5), stack(class_1802.field_8107, 60));
        Game.hold(quiver);
        player().useItem(class_1268.MAIN_HAND);
        // The screen opened by using the quiver stays open, so its slot view can be checked after
        // the pickup.
        QuiverScreen screen = (QuiverScreen) client().field_1755;
        Game.run("lazyquiver autocollect true");
        // Slot 1 holds 60, so 4 of the 16 arrows top it up to 64 and the remaining 12 go into slot
        // 2, leaving none in the inventory.
        assertEquals(0, touch(class_1802.field_8107, 16));
        QuiverInventory contents = new QuiverInventory(quiver);
        assertEquals(List.of(64, 12), List.of(contents.method_5438(1).method_7947(), contents.method_5438(2).method_7947()));
        assertEquals(0, inInventory(class_1802.field_8107));
        assertTrue(shown("sound: ").contains("minecraft:entity.item.pickup"));
        // The open screen's slot 2 shows the same 12, so the screen reflects the quiver that the
        // pickup changed.
        assertEquals(12, screen.method_17577().field_7761.get(2).method_7677().method_7947());
        screen.close();

        class_1799 small = quiver("leather_quiver");
        // CustomSlots 1 cuts the leather quiver down to a single slot.
        small.method_7948().method_10569("CustomSlots", 1);
        fill(small, stack(class_1802.field_8107, 57));
        Game.hold(small);
        small.addEnchantment(ModEnchantments.AUTO_COLLECTION, 1);
        // With the base switch off, only the enchantment added above turns collection on.
        Game.run("lazyquiver autocollect false");
        touch(class_1802.field_8107, 16);
        // 57 plus 7 fills the only slot to 64, and the other 9 of the 16 arrows overflow into the
        // player's inventory.
        assertEquals(List.of(64, 9), List.of(QuiverApi.getContents(small).get(0).method_7947(), inInventory(class_1802.field_8107)));
    }

    @Test
    void onlyVanillaPickupWithoutAutoCollection() {
        class_1799 quiver = quiver("iron_quiver");
        Game.hold(quiver);
        // There is no enchantment and the base switch is still off, so all 16 arrows go to the
        // inventory.
        touch(class_1802.field_8107, 16);
        Game.run("lazyquiver autocollect true");
        // Sticks aren't arrows, so they are picked up normally even with the base switch on.
        touch(class_1802.STICK, 3);
        quiver.method_7948().method_10566("Quiver", new class_2487());
        // A false AutoCollect flag in the quiver's own data overrides the base switch, so these 4
        // arrows also reach the inventory, giving 16 + 4 = 20.
        quiver.method_7969().method_10562("Quiver").method_10556("AutoCollect", false);
        touch(class_1802.field_8107, 4);
        assertEquals(List.of(20, 3), List.of(inInventory(class_1802.field_8107), inInventory(class_1802.STICK)));
        assertTrue(QuiverApi.getContents(quiver).isEmpty());
    }

    @Test
    void shiftLeftClickOnNothingTogglesTheHeldQuiver() throws Exception {
        class_1799 quiver = quiver("iron_quiver");
        Game.hold(quiver);
        // Without shift held, the click isn't taken.
        assertFalse(client().method_1536());
        Game.run("lazyquiver autocollect true");
        client().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        assertTrue(client().method_1536());
        assertTrue(client().method_1536());
        // Two shifted clicks toggle the quiver off and then on, and each plays a lever click
        // sound.
        assertEquals(List.of("Auto Collection: OFF", "Auto Collection: ON"), shown("action bar: "));
        assertEquals(List.of("main hand"), shown("swing: "));
        assertEquals(2, shown("sound: minecraft:block.lever.click").size());

        Game.run("lazyquiver autocollect false");
        // With the base switch off and no enchantment, the click is still taken, but the
        // notification setting is false, so nothing is shown.
        assertTrue(client().method_1536());
        String config = Files.readString(Game.CONFIG);
        Files.writeString(Game.CONFIG, config.replace("enable_autocollect_notification = false", "enable_autocollect_notification = true"));
        Game.run("lazyquiver reload config");
        // With the notification turned on and the config reloaded, the same click only reports
        // that auto-collection is unavailable. The quiver's flag stays true from the second
        // toggle.
        assertTrue(client().method_1536());
        // Writes the original file back; the next test's reset reloads it.
        Files.writeString(Game.CONFIG, config);
        assertEquals(List.of("Auto Collection: OFF", "Auto Collection: ON", "Auto-collection not available on this server"), shown("action bar: "));
        assertTrue(quiver.method_7969().method_10562("Quiver").method_10577("AutoCollect"));
    }

    @Test
    void enchantingTableOffersBothEnchantmentsForQuiversOnly() {
        class_1799 quiver = quiver("iron_quiver");
        // At power 30 both quiver enchantments are offered at level 1; at power 10 neither is
        // offered.
        assertEquals(List.of(new class_1889(ModEnchantments.ALCHEMICAL_INFINITY, 1), new class_1889(ModEnchantments.AUTO_COLLECTION, 1)),
                class_1890.method_8229(30, quiver, false));
        assertEquals(List.of(), class_1890.method_8229(10, quiver, false));
        // Vanilla's own rule (the enchantment's target) lets a bow take every BREAKABLE enchantment; the mixin adds none.
        assertEquals(List.of(new class_1889(class_1893.field_9125, 1), new class_1889(ModEnchantments.ALCHEMICAL_INFINITY, 1),
                new class_1889(ModEnchantments.AUTO_COLLECTION, 1)), class_1890.method_8229(30, stack(class_1802.BOW, 1), false));
        for (var enchantment : List.of(ModEnchantments.ALCHEMICAL_INFINITY, ModEnchantments.AUTO_COLLECTION)) {
            // method_8192 accepts only the quiver, even though the table above offers both
            // enchantments on a bow.
            assertEquals(List.of(true, false, false), List.of(enchantment.method_8192(quiver),
                    enchantment.method_8192(stack(class_1802.BOW, 1)), enchantment.method_8192(stack(class_1802.field_8107, 1))));
        }
    }
}
