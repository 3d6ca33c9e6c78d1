/*
 * Checks how bows and crossbows take ammunition from a quiver kept in the inventory or the off
 * hand. shoot uses the main-hand weapon, advances the given ticks, releases it and lists every
 * projectile entity in the server world. count builds a fresh QuiverInventory over the quiver item
 * for each reading of a slot's size. The tests compare the projectiles produced, the quiver slot
 * counts, the selected slot and the loose inventory stacks before and after each shot.
 */
package dev.velnozo.lazyquiver;

import static dev.velnozo.lazyquiver.Game.fill;
import static dev.velnozo.lazyquiver.Game.player;
import static dev.velnozo.lazyquiver.Game.quiver;
import static dev.velnozo.lazyquiver.Game.shown;
import static dev.velnozo.lazyquiver.Game.stack;
import static dev.velnozo.lazyquiver.Game.tipped;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1893;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShootingTest {
    @BeforeEach
    void boot() throws Exception {
        Game.boot();
    }

    /** Draws the held weapon for the given ticks and releases it; the projectiles then in the world. */
    private static List<class_1665> shoot(int ticks) {
        player().useItem(class_1268.MAIN_HAND);
        Game.ticks(ticks);
        player().stopUsingItem();
        return arrowsInWorld();
    }

    private static List<class_1665> arrowsInWorld() {
        // Every class_1665 entity in the server world is returned, including those from earlier
        // shots in the same test, so the list grows shot by shot.
        return Game.server().world.entities.stream().filter(e -> e instanceof class_1665).map(e -> (class_1665) e).toList();
    }

    private static int count(class_1799 quiver, int slot) {
        return new QuiverInventory(quiver).method_5438(slot).method_7947();
    }

    @Test
    void bowShootsTheSelectedArrowFromTheQuiver() {
        class_1799 quiver = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 10));
        Game.hold(stack(class_1802.BOW, 1));
        player().method_31548().field_7547.set(20, quiver);
        player().method_31548().field_7547.set(5, stack(class_1802.field_8236, 4));
        // One tick of drawing releases nothing and spends nothing.
        assertEquals(List.of(), shoot(1));
        assertEquals(10, count(quiver, 0));

        List<class_1665> arrows = shoot(20);
        assertEquals(1, arrows.size());
        assertSame(player(), arrows.get(0).method_24921());
        assertEquals(9, count(quiver, 0));
        // The 4 loose items in inventory slot 5 are untouched, so the shot's ammunition came from
        // the quiver in slot 20.
        assertEquals(4, player().method_31548().field_7547.get(5).method_7947());
    }

    @Test
    void anEmptySelectedSlotFallsBackToTheFirstFilledOne() {
        // Slots 0 and 2 are empty, so the first shot falls through to slot 1's single item and
        // makes 1 the selected slot.
        class_1799 quiver = fill(quiver("leather_quiver"), null, stack(class_1802.field_8107, 1), null, stack(class_1802.field_8236, 3));
        Game.hold(stack(class_1802.BOW, 1));
        player().method_31548().offHand.set(0, quiver);
        shoot(20);
        assertEquals(List.of(1, 0), List.of(QuiverApi.getSelectedSlot(quiver), count(quiver, 1)));
        assertEquals(List.of("Now shooting Arrow x1"), shown("action bar: "));
        shoot(20);
        // Slot 1 is then empty, so the second shot moves on to slot 3. The message names the
        // used-up kind and slot 3's count before the shot (3), and 2 remain after it.
        assertEquals(List.of(3, 2), List.of(QuiverApi.getSelectedSlot(quiver), count(quiver, 3)));
        assertEquals("Out of Arrow, now shooting Spectral Arrow x3", shown("action bar: ").get(1));
        assertEquals(List.of("item.bundle.insert", "item.bundle.insert"), shown("sound: minecraft:"));

        // With an empty quiver in the off hand, the shot falls back to the 2 loose items in
        // inventory slot 7, leaving 1, and reports the quiver as empty.
        class_1799 empty = quiver("copper_quiver");
        player().method_31548().offHand.set(0, empty);
        player().method_31548().field_7547.set(7, stack(class_1802.field_8107, 2));
        shoot(20);
        assertEquals("Copper Quiver is empty", shown("action bar: ").get(2));
        assertEquals(1, player().method_31548().field_7547.get(7).method_7947());
    }

    @Test
    void creativeAndInfinityBowsSpendNoQuiverArrow() {
        class_1799 quiver = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 10));
        player().method_31548().field_7547.set(3, quiver);
        Game.hold(stack(class_1802.BOW, 1));
        player().method_31549().field_7477 = true;
        // The first shot runs with field_7477 set and the second with field_9125 on the weapon.
        // Both arrows stay in the world, giving 2, and slot 0 keeps all 10.
        shoot(20);
        player().method_31549().field_7477 = false;
        player().method_6047().addEnchantment(class_1893.field_9125, 1);
        assertEquals(2, shoot(20).size());
        assertEquals(10, count(quiver, 0));
    }

    @Test
    void crossbowLoadsFromTheQuiverAndShoots() {
        class_1799 quiver = fill(quiver("leather_quiver"), stack(class_1802.field_8107, 10), stack(class_1802.field_8236, 6));
        QuiverApi.setSelectedSlot(quiver, 1);
        class_1799 crossbow = stack(class_1802.CROSSBOW, 1);
        Game.hold(crossbow);
        player().method_31548().offHand.set(0, quiver);
        // 25 ticks only load the crossbow, so no projectile exists yet. The charged entry's id
        // names the spectral arrow from selected slot 1, which drops from 6 to 5.
        assertEquals(List.of(), shoot(25));
        assertEquals("minecraft:spectral_arrow", crossbow.method_7969().method_10554("ChargedProjectiles", 10).method_10602(0).method_10558("id"));
        assertEquals(5, count(quiver, 1));
        // Using the crossbow again fires the loaded projectile without taking anything more from
        // the quiver.
        player().useItem(class_1268.MAIN_HAND);
        assertEquals(1, arrowsInWorld().size());
        assertEquals(List.of(10, 5), List.of(count(quiver, 0), count(quiver, 1)));

        // Even with the enchantment, loading from slot 0 spends one plain item, 10 to 9.
        quiver.addEnchantment(ModEnchantments.ALCHEMICAL_INFINITY, 1);
        QuiverApi.setSelectedSlot(quiver, 0);
        shoot(25);
        assertEquals(List.of(9, 5), List.of(count(quiver, 0), count(quiver, 1)));
    }

    @Test
    void alchemicalInfinityKeepsSpecialArrowsThatNoSurvivorCanPickUp() {
        class_1799 quiver = fill(quiver("leather_quiver"), tipped("minecraft:strong_healing", 4), stack(class_1802.field_8236, 4), stack(class_1802.field_8107, 4));
        quiver.addEnchantment(ModEnchantments.ALCHEMICAL_INFINITY, 1);
        Game.hold(stack(class_1802.BOW, 1));
        player().method_31548().field_7547.set(1, quiver);
        // The shot from tipped slot 0 must be a class_1667 whose method_7460 equals
        // STRONG_HEALING's colour.
        class_1667 tipped = assertInstanceOf(class_1667.class, shoot(20).get(0));
        assertEquals(class_1842.STRONG_HEALING.getColor(), tipped.method_7460());
        QuiverApi.setSelectedSlot(quiver, 1);
        shoot(20);
        QuiverApi.setSelectedSlot(quiver, 2);
        shoot(20);
        // With the enchantment, the tipped and spectral slots keep 4 while plain slot 2 loses one.
        assertEquals(List.of(4, 4, 3), List.of(count(quiver, 0), count(quiver, 1), count(quiver, 2)));

        Game.ticks(1);
        // After a tick each arrow is offered to the player. The two special ones stay in the
        // world, and only the plain one is collected, as the single matching inventory stack
        // shows.
        arrowsInWorld().forEach(arrow -> arrow.method_5694(player()));
        assertEquals(2, arrowsInWorld().size());
        assertTrue(arrowsInWorld().stream().noneMatch(arrow -> arrow instanceof class_1667 a && a.method_7460() == -1));
        assertEquals(1, player().method_31548().field_7547.stream().filter(s -> s.method_7909() == class_1802.field_8107).count());

        new QuiverInventory(quiver).method_5448();
        player().method_31548().offHand.set(0, tipped("minecraft:healing", 1));
        // After method_5448 the next shot takes the off-hand tipped stack. That arrow can be
        // picked up, leaving one TIPPED_ARROW stack in the inventory.
        shoot(20);
        Game.ticks(1);
        arrowsInWorld().forEach(arrow -> arrow.method_5694(player()));
        assertEquals(1, player().method_31548().field_7547.stream().filter(s -> s.method_7909() == class_1802.TIPPED_ARROW).count());
    }
}
