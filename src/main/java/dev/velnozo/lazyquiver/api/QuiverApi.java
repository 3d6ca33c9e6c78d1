package dev.velnozo.lazyquiver.api;

import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Public API for LazyQuiver mod.
 * Other mods can use this to interact with quiver items.
 */
public class QuiverApi {

    /** Find a quiver carried by the player */
    public static class_1799 findQuiver(class_1657 player) {
        return QuiverItem.findQuiver(player);
    }

    /** Check if an ItemStack is a quiver */
    public static boolean isQuiver(class_1799 stack) {
        return stack.method_7909() instanceof QuiverItem;
    }

    /** Get the number of slots */
    public static int getSlotCount(class_1799 quiverStack) {
        return QuiverItem.getSlotCount(quiverStack);
    }

    /** Get the currently selected slot */
    public static int getSelectedSlot(class_1799 quiverStack) {
        return QuiverItem.getSelectedSlot(quiverStack);
    }

    /** Set the selected slot */
    public static void setSelectedSlot(class_1799 quiverStack, int slot) {
        // The slot count is passed along so the selected slot can be bounded by this quiver's
        // size.
        QuiverItem.setSelectedSlot(quiverStack, slot, getSlotCount(quiverStack));
    }

    /** Get the item stack in the currently selected slot */
    public static class_1799 getSelectedArrow(class_1799 quiverStack) {
        // Each call builds a new QuiverInventory from the stack, so it sees the stack's current
        // contents.
        QuiverInventory inv = new QuiverInventory(quiverStack);
        return inv.getSelectedStack();
    }

    /** Extract one item from a quiver slot */
    public static class_1799 extractOne(class_1799 quiverStack, int slot) {
        return QuiverItem.extractOne(quiverStack, slot);
    }

    /** Get the non-empty contents of a quiver as a list */
    public static List<class_1799> getContents(class_1799 quiverStack) {
        QuiverInventory inv = new QuiverInventory(quiverStack);
        return inv.getNonEmptyStacks();
    }

    /** Check if a projectile is loaded into a quiver */
    public static boolean hasProjectile(class_1799 quiverStack, class_1799 projectile) {
        QuiverInventory inv = new QuiverInventory(quiverStack);
        // Empty slots are skipped, and the scan returns on the first match. An empty quiver
        // returns false.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 slot = inv.method_5438(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, projectile)) {
                return true;
            }
        }
        return false;
    }
}
