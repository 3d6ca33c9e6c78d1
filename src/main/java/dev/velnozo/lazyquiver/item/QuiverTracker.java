/*
 * Records, per player UUID, which quiver and slot a pending BowUsage will draw from, and takes one
 * arrow when consumeAndRemove is called. track must come first, because consumeAndRemove does
 * nothing without an entry. consumeAndRemove and clear both drop the entry. The map is static and
 * shared by all players, and a second track for the same player replaces the first.
 */
package dev.velnozo.lazyquiver.item;

import dev.velnozo.lazyquiver.enchantment.ModEnchantments;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;

public class QuiverTracker {

    private record BowUsage(class_1799 quiver, int slot) {}

    private static final Map<UUID, BowUsage> active = new HashMap<>();

    public static void track(class_1657 player, class_1799 quiver, int slot) {
        active.put(player.method_5667(), new BowUsage(quiver, slot));
    }

    public static void consumeAndRemove(class_1657 player) {
        BowUsage usage = active.remove(player.method_5667());
        if (usage == null) return;

        QuiverInventory inv = new QuiverInventory(usage.quiver);
        int slot = usage.slot;
        class_1799 arrow = inv.method_5438(slot);

        // If the recorded slot has emptied, the first non-empty slot is used instead; unlike
        // extractOne, this leaves the selection unchanged.
        if (arrow.method_7960()) {
            for (int i = 0; i < inv.method_5439(); i++) {
                arrow = inv.method_5438(i);
                if (!arrow.method_7960()) {
                    slot = i;
                    break;
                }
            }
        }

        if (arrow.method_7960()) return;

        // Alchemical infinity keeps special arrows; plain arrows are still consumed
        if (class_1890.method_8225(ModEnchantments.ALCHEMICAL_INFINITY, usage.quiver) > 0
                && arrow.method_7909() != class_1802.field_8107) {
            return;
        }

        inv.method_5434(slot, 1);
    }

    public static void clear(class_1657 player) {
        active.remove(player.method_5667());
    }
}
