/*
 * Presents a quiver stack's contents as a fixed-size inventory backed by the stack's own tag data.
 * The constructor reads the Quiver compound into a slot list, and every change through the
 * inventory methods, as well as method_5431, calls save, which rewrites that compound from the
 * list. The selected slot lives in the tag rather than in this object, so several inventories over
 * one stack share the selection, while their slot lists only agree again after reload.
 */
package dev.velnozo.lazyquiver.item;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class QuiverInventory implements class_1263 {
    private final class_2371<class_1799> items;
    private final class_1799 quiverStack;
    private final int slotCount;

    public QuiverInventory(class_1799 quiverStack, int slots) {
        this.quiverStack = quiverStack;
        // A zero or negative slot count still yields a one-slot inventory.
        this.slotCount = Math.max(1, slots);
        this.items = class_2371.method_10213(slotCount, class_1799.field_8037);
        // Must follow the assignments above, because load bounds-checks against slotCount and
        // writes into items.
        load();
    }

    public QuiverInventory(class_1799 quiverStack) {
        this(quiverStack, QuiverItem.getSlotCount(quiverStack));
    }

    /**
     * Drops the in-memory slots and reads the tag again, so changes another object wrote to the
     * stack show up here; an empty quiver stack leaves the list untouched.
     */
    public void reload() {
        if (quiverStack.method_7960()) return;
        items.clear();
        load();
    }

    private void load() {
        if (quiverStack.method_7960()) return;

        class_2487 nbt = quiverStack.method_7969();
        if (nbt == null || !nbt.method_10573("Quiver", 10)) return;

        class_2487 quiverNbt = nbt.method_10562("Quiver");
        class_2499 itemsList = quiverNbt.method_10554("Items", 10);

        for (int i = 0; i < itemsList.size(); i++) {
            class_2487 slotNbt = itemsList.method_10602(i);
            int slot = slotNbt.method_10550("Slot");
            // Entries beyond capacity are skipped: in a 9-slot quiver, saved slots 9 to 26 are not
            // loaded, and the next save writes Items without them.
            if (slot >= 0 && slot < slotCount) {
                items.set(slot, class_1799.method_7915(slotNbt));
            }
        }

        // Backfill DisplayedType from the selected stack when it is missing
        if (!quiverNbt.method_10573("DisplayedType", 8)) {
            // getSelectedSlot clamps an out-of-range stored value to 0, so this index is always
            // valid for items.
            int sel = getSelectedSlot();
            class_1799 selStack = items.get(sel);
            if (!selStack.method_7960()) {
                quiverNbt.method_10582("DisplayedType", QuiverItem.getGroupingKey(selStack));
            }
        }
    }

    /**
     * Builds a fresh Quiver compound and puts it on the stack in place of the old one, so only
     * SelectedSlot, DisplayedType and AutoCollect carry over beside the rewritten Items, and any
     * other key in the compound is lost.
     */
    public void save() {
        if (quiverStack.method_7960()) return;

        class_2487 nbt = quiverStack.method_7948();
        class_2487 quiverNbt = new class_2487();

        // Preserve settings
        if (nbt.method_10573("Quiver", 10)) {
            class_2487 old = nbt.method_10562("Quiver");
            if (old.method_10573("SelectedSlot", 99)) {
                quiverNbt.method_10569("SelectedSlot", old.method_10550("SelectedSlot"));
            }
            if (old.method_10573("DisplayedType", 8)) {
                quiverNbt.method_10582("DisplayedType", old.method_10558("DisplayedType"));
            }
            if (old.method_10545("AutoCollect")) {
                quiverNbt.method_10556("AutoCollect", old.method_10577("AutoCollect"));
            }
        }

        // Update DisplayedType from the selected stack
        int sel = getSelectedSlot();
        class_1799 selStack = items.get(sel);
        // An empty selected slot keeps the DisplayedType copied above, so the shown type changes
        // only once a non-empty stack is selected.
        if (!selStack.method_7960()) {
            quiverNbt.method_10582("DisplayedType", QuiverItem.getGroupingKey(selStack));
        }

        class_2499 itemsList = new class_2499();
        for (int i = 0; i < slotCount; i++) {
            class_1799 stack = items.get(i);
            // Empty slots are not written, and load leaves slots missing from the list empty, so a
            // sparse list reads back the same.
            if (!stack.method_7960()) {
                class_2487 slotNbt = new class_2487();
                slotNbt.method_10569("Slot", i);
                stack.method_7953(slotNbt);
                itemsList.add(slotNbt);
            }
        }
        quiverNbt.method_10566("Items", itemsList);

        nbt.method_10566("Quiver", quiverNbt);
    }

    @Override public int method_5439() { return slotCount; }
    @Override public boolean method_5442() {
        return items.stream().allMatch(class_1799::method_7960);
    }
    @Override public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < slotCount ? items.get(slot) : class_1799.field_8037;
    }
    @Override public class_1799 method_5434(int slot, int amount) {
        // Saves only when something was actually removed, so a request on an empty slot leaves the
        // tag as it is.
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) save();
        return result;
    }
    @Override public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        if (!result.method_7960()) save();
        return result;
    }
    /**
     * Unlike getStack there is no bounds check here, so slot must lie within 0..slotCount-1.
     */
    @Override public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // Saves even when stack is empty, which is how a slot gets cleared in the tag.
        save();
    }
    @Override public void method_5431() { save(); }
    /**
     * Any player may use it, with no distance or ownership check.
     */
    @Override public boolean method_5443(class_1657 player) { return true; }
    /**
     * Clears every slot and saves an empty Items list, while the selection and the other preserved
     * keys remain.
     */
    @Override public void method_5448() {
        items.clear();
        save();
    }

    // --- Selected slot ---

    public int getSelectedSlot() {
        // A missing tag, a missing Quiver compound or an out-of-range value all give 0: in a
        // 9-slot quiver a stored 12 reads as 0.
        if (quiverStack.method_7960()) return 0;
        class_2487 nbt = quiverStack.method_7969();
        if (nbt != null && nbt.method_10573("Quiver", 10)) {
            int sel = nbt.method_10562("Quiver").method_10550("SelectedSlot");
            return sel >= 0 && sel < slotCount ? sel : 0;
        }
        return 0;
    }

    /**
     * Writes straight into the stack's tag without calling save, ignores indices outside
     * 0..slotCount-1, and creates the Quiver compound if it is missing.
     */
    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= slotCount) return;
        class_2487 nbt = quiverStack.method_7948();
        if (!nbt.method_10573("Quiver", 10)) {
            nbt.method_10566("Quiver", new class_2487());
        }
        nbt.method_10562("Quiver").method_10569("SelectedSlot", slot);
    }

    public class_1799 getSelectedStack() {
        // Falls back to the first non-empty slot and stores it as the new selection: with slot 2
        // selected and empty, slot 0 empty and arrows in slot 1, the selection moves to 1. With
        // every slot empty, the selection is kept and the empty stack field_8037 is returned.
        int slot = getSelectedSlot();
        if (!items.get(slot).method_7960()) return items.get(slot);
        for (int i = 0; i < slotCount; i++) {
            if (!items.get(i).method_7960()) {
                setSelectedSlot(i);
                return items.get(i);
            }
        }
        return class_1799.field_8037;
    }

    public List<class_1799> getNonEmptyStacks() {
        // A new list, in slot order, holding the same stack objects the inventory holds rather
        // than copies.
        return items.stream()
            .filter(s -> !s.method_7960())
            .collect(Collectors.toList());
    }
}
