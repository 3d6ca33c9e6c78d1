/*
 * Builds the quiver menu from a QuiverInventory grid of up to 81 slots, followed by the player's
 * 27 main slots and 9 hotbar slots. The shownSlots count marks where quiver slots end, and
 * shift-click routing, the player-slot offsets and slot refresh all depend on it. selectSlot
 * stores and saves a chosen quiver index, then reports the total of matching items. Closing the
 * menu writes the inventory back to the stack, and syncFromNbt reloads it and refreshes the shown
 * slots.
 */
package dev.velnozo.lazyquiver.screen;

import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;

/**
 * Screen handler for the quiver inventory menu.
 */
public class QuiverScreenHandler extends class_1703 {

  private final QuiverInventory quiverInventory;
  /**
   * Rows needed to hold every quiver slot, rounded up, so it can exceed the 9 rows that are drawn.
   */
  private final int rows;
  private final int slotCount;
  /** Handler slots that show quiver slots (at most 81); the player's slots follow them. */
  private final int shownSlots;

  public QuiverScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
    // Backs the inventory with the empty stack and takes the slot count from the buffer's first
    // int, so whoever writes the buffer must write that count first.
    this(syncId, playerInventory, class_1799.field_8037, buf.readInt());
  }

  public QuiverScreenHandler(int syncId, class_1661 playerInventory, class_1799 quiverStack, int slotCount) {
    this(syncId, playerInventory, new QuiverInventory(quiverStack, slotCount), slotCount);
  }

  private QuiverScreenHandler(int syncId, class_1661 playerInventory, QuiverInventory quiverInventory, int slotCount) {
    super(ModScreenHandlers.QUIVER_SCREEN_HANDLER, syncId);
    this.quiverInventory = quiverInventory;
    this.slotCount = slotCount;

    // Ceiling division: 20 slots give 2 + 1 = 3 rows, and 18 slots give 2 + 0 = 2 rows.
    this.rows = (slotCount / 9) + (slotCount % 9 == 0 ? 0 : 1);

    // Quiver slots, rows of 9
    int qi = 0;
    // Capping at 9 rows means 100 slots yield shownSlots = 81, and the remaining 19 get no handler
    // slot.
    int quiverRows = Math.min(rows, 9);
    for (int row = 0; row < quiverRows; row++) {
      for (int col = 0; col < 9; col++) {
        // Leaves the trailing cells of a partial last row without a slot.
        if (qi < slotCount) {
          int x = 8 + col * 18;
          int y = 18 + row * 18; // top offset
          this.method_7621(new QuiverSlot(quiverInventory, qi, x, y));
          qi++;
        }
      }
    }
    this.shownSlots = qi;

    // Player inventory (3 rows)
    int playerInvY = 18 + quiverRows * 18 + 12; // 12px gap
    // Player rows start below the grid plus a gap: 3 quiver rows place them at y = 18 + 54 + 12 =
    // 84, and the hotbar at 84 + 58 = 142.
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 9; col++) {
        // Inventory indices 9 to 35 fill the main rows; indices 0 to 8 are added afterwards as the
        // hotbar, so the hotbar is last in handler order.
        this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
      }
    }

    // Hotbar
    int hotbarY = playerInvY + 58;
    for (int col = 0; col < 9; col++) {
      this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, hotbarY));
    }
  }

  public void selectSlot(class_1657 player, int slotIndex) {
    // A quiver inventory index, read from the inventory since the screen shows only the first 81.
    if (slotIndex < 0 || slotIndex >= this.slotCount) return;
    // The selection is saved before the stack is checked, so choosing an empty slot still
    // persists.
    this.quiverInventory.setSelectedSlot(slotIndex);
    this.quiverInventory.save();
    class_1799 stack = this.quiverInventory.method_5438(slotIndex);
    if (!stack.method_7960()) {
      int totalCount = 0;
      String key = QuiverItem.getGroupingKey(stack);
      // Sums every quiver slot, shown or not, whose grouping key matches the selected stack;
      // stacks of 64 and 10 give 74.
      for (int i = 0; i < this.slotCount; i++) {
        class_1799 s = this.quiverInventory.method_5438(i);
        if (!s.method_7960()) {
          if (QuiverItem.getGroupingKey(s).equals(key)) {
            totalCount += s.method_7947();
          }
        }
      }
      player.method_7353(class_2561.method_43469("item.lazyquiver.selected", stack.method_7964(), totalCount), true);
      player.method_17356(class_3417.field_14581, class_3419.field_15248, 1.0f, 1.0f);
    } else {
      player.method_7353(class_2561.method_43471("item.lazyquiver.selected.empty"), true);
    }
  }

  @Override
  public class_1799 method_7601(class_1657 player, int index) {
    // Returns a copy of the stack as it was before the move, or the empty stack when the merge
    // moved nothing.
    class_1735 slot = this.field_7761.get(index);
    if (!slot.method_7681()) return class_1799.field_8037;
    class_1799 stackInSlot = slot.method_7677();
    class_1799 original = stackInSlot.method_7972();
    
    // If shift-clicked from quiver, move to player inventory
    if (index < this.shownSlots) {
      // Quiver items go to the player slots, filled from the hotbar end backwards because the
      // reverse flag is true.
      if (!this.method_7616(stackInSlot, this.shownSlots, this.field_7761.size(), true)) return class_1799.field_8037;
    } else {
      // shift-click from player inventory: move arrows to quiver
      if (this.isValidProjectile(stackInSlot)) {
        // A projectile that fits nowhere in the quiver returns the empty stack here rather than
        // falling through to the main-rows and hotbar swap below.
        if (!this.method_7616(stackInSlot, 0, this.shownSlots, false)) return class_1799.field_8037;
      } else if (index < this.shownSlots + 27) {
        // main inventory -> hotbar
        if (!this.method_7616(stackInSlot, this.shownSlots + 27, this.field_7761.size(), true)) return class_1799.field_8037;
      } else {
        // hotbar -> main inventory
        if (!this.method_7616(stackInSlot, this.shownSlots, this.shownSlots + 27, false)) return class_1799.field_8037;
      }
    }

    // The merge shrinks the source stack in place, so a fully moved slot is cleared and a partly
    // moved one is marked changed.
    if (stackInSlot.method_7960()) {
      slot.method_7673(class_1799.field_8037);
    } else {
      slot.method_7668();
    }
    return original;
  }

  @Override
  public boolean method_7597(class_1657 player) {
    return true;
  }

  @Override
  public void method_7595(class_1657 player) {
    super.method_7595(player);
    // Flush inventory contents to the quiver item's NBT.
    this.quiverInventory.save();
  }

  public int getSlotCount() { return this.slotCount; }
  public int getShownSlots() { return this.shownSlots; }
  public int getRows() { return this.rows; }

  public int getSelectedSlot() { return this.quiverInventory.getSelectedSlot(); }

  /**
   * Reload inventory from the quiver's NBT and force slot updates.
   */
  public void syncFromNbt() {
    this.quiverInventory.reload();
    // Only the shown slots are refreshed, because quiver slots past 81 have no handler slot.
    for (int i = 0; i < this.shownSlots; i++) {
      this.field_7761.get(i).method_7673(this.quiverInventory.method_5438(i));
    }
    this.method_7623();
  }

  private boolean isValidProjectile(class_1799 stack) {
    return stack.method_31573(class_3489.field_18317);
  }

  /**
   * Applies the same tag test as isValidProjectile, so manual placement and shift-click routing
   * accept the same stacks.
   */
  private static class QuiverSlot extends class_1735 {
    QuiverSlot(class_1263 inventory, int index, int x, int y) {
      super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
      return stack.method_31573(class_3489.field_18317);
    }
  }
}
