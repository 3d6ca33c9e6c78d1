// Stand-in for Minecraft 1.19.2's ScreenHandler (class_1703): slots, the cursor stack, pickup and quick-move clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final class_3917<?> type;
    public final int syncId;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_1799 getCursorStack() { return cursorStack; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** transferSlot */
    public abstract class_1799 method_7601(class_1657 player, int index);

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** close: the cursor stack goes back to the inventory. */
    public void method_7595(class_1657 player) {
        // Always offers the stack to the inventory, whereas vanilla drops it when the player is
        // dead or disconnected.
        if (!cursorStack.method_7960()) player.method_31548().method_7398(cursorStack);
        cursorStack = class_1799.field_8037;
    }

    /** sendContentUpdates: the client's handler of the same screen gets copies of the changed stacks. */
    public void method_7623() {
        class_1657 clientPlayer = class_310.method_1551().field_1724;
        class_1703 client = clientPlayer == null ? null : clientPlayer.field_7512;
        if (client == null || client == this || client.syncId != syncId) return;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.areEqual(stack, client.field_7761.get(i).method_7677())) client.field_7761.get(i).method_7673(stack.method_7972());
        }
    }

    /**
     * Only a full left-click pickup or a quick move, whereas vanilla also handles right clicks,
     * swaps, throws, drags and the slot's take check.
     */
    public void onSlotClick(int index, boolean quickMove, class_1657 player) {
        class_1735 slot = field_7761.get(index);
        if (quickMove) {
            class_1799 moved = method_7601(player, index);
            while (!moved.method_7960() && moved.method_7909() == slot.method_7677().method_7909()) moved = method_7601(player, index);
            return;
        }
        class_1799 held = slot.method_7677();
        if (cursorStack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
            cursorStack = held;
        } else if (class_1799.method_31577(cursorStack, held)) {
            class_1799.merge(cursorStack, held);
            slot.method_7668();
        } else if (slot.method_7680(cursorStack)) {
            slot.method_7673(cursorStack);
            cursorStack = held;
        }
    }

    /** insertItem: merges into equal stacks of the range, then puts the rest into the first empty slot that accepts it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            class_1799 held = slot.method_7677();
            if (!held.method_7960() && class_1799.method_31577(stack, held) && class_1799.merge(stack, held) > 0) {
                slot.method_7668();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            // Ignores the slot's own max count, which vanilla respects.
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_7673(stack.split(stack.method_7914()));
                return true;
            }
        }
        return moved;
    }
}
