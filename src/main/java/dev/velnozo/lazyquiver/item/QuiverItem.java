/*
 * Defines a quiver item whose arrows are kept in the stack's NBT under a Quiver tag and are read
 * and written through QuiverInventory. method_7836 opens a QuiverScreenHandler sized by
 * getSlotCount. The tooltip groups stored arrows by getGroupingKey and names them with
 * getDisplayName. Static helpers let other code find a quiver on a player, read or change its
 * SelectedSlot, and pull one arrow out with extractOne, which falls back to the first filled slot.
 * getAmountFilled turns the raw item counts into a fraction from 0 to 1 for the item bar.
 */
package dev.velnozo.lazyquiver.item;

import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1842;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5632;

import org.jetbrains.annotations.Nullable;

/**
 * Slot count for a stack is read from its own NBT first, then from config, then from this
 * quiverType. The fill fraction below also drives the item bar.
 */
public class QuiverItem extends class_1792 {
    /**
     * Fallback slot count, used by getSlotCount only when the stack has no CustomSlots and the
     * config has no entry for this type's id.
     */
    private final QuiverType quiverType;

    public QuiverItem(QuiverType quiverType, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.quiverType = quiverType;
    }

    public QuiverType getQuiverType() {
        return quiverType;
    }

    /**
     * Returns the stack at once when world.field_9236 is set. Otherwise slotCount is computed once
     * and captured, so the size written in writeScreenOpeningData and the size given to
     * QuiverScreenHandler in createMenu always match. The menu title is the stack's own
     * method_7964 value.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        int slotCount = getSlotCount(stack);

        user.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                buf.writeInt(slotCount);
            }

            @Override
            public class_2561 method_5476() {
                return stack.method_7964();
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                return new QuiverScreenHandler(syncId, inv, stack, slotCount);
            }
        });

        user.method_17356(class_3417.field_34375, class_3419.field_15248, 1.0F, 3.0F);

        return class_1271.method_22428(stack);
    }

    /**
     * Builds the tooltip in this order: selected arrow, up to ten stored groups, the selected
     * arrow's effect, an empty notice, auto-collection state, a fill summary and key hints. Counts
     * are summed per grouping key, so the selected line shows the whole group's total: with 20 and
     * 30 plain arrows in two slots and either one selected, it reads x50.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        QuiverInventory inv = new QuiverInventory(stack);
        List<class_1799> stacks = inv.getNonEmptyStacks();
        int selected = getSelectedSlot(stack);
        class_1799 selectedStack = inv.method_5438(selected);

        // LinkedHashMap keeps groups in the order their first stack appears in getNonEmptyStacks,
        // and that is the order in which they are listed below.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (class_1799 s : stacks) {
            String key = getGroupingKey(s);
            counts.merge(key, s.method_7947(), Integer::sum);
        }

        if (!selectedStack.method_7960()) {
            String selectedKey = getGroupingKey(selectedStack);
            int selectedCount = counts.getOrDefault(selectedKey, 0);
            tooltip.add(class_2561.method_43470("§7Selected Arrow:"));
            tooltip.add(class_2561.method_43470("§6➤ ")
                    .method_10852(getDisplayName(selectedKey))
                    .method_10852(class_2561.method_43470(" §fx" + selectedCount)));
            tooltip.add(class_2561.method_43470(""));
        }

        if (!counts.isEmpty()) {
            tooltip.add(class_2561.method_43470("§7Stored Arrows:"));
            int shown = 0;
            // After ten groups one ellipsis line is added and the rest are skipped, so eleven
            // groups show ten entries plus the ellipsis.
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                if (shown >= 10) {
                    tooltip.add(class_2561.method_43470("§7• §f..."));
                    break;
                }
                tooltip.add(class_2561.method_43470("§7• ")
                        .method_10852(getDisplayName(entry.getKey()).method_27661().method_27694(s -> s.method_10977(class_124.field_1062)))
                        .method_10852(class_2561.method_43470(" §fx" + entry.getValue())));
                shown++;
            }
        }

        if (!selectedStack.method_7960()) {
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§7Effect:"));
            // One item type gets a fixed None and another a fixed Glowing; any other item borrows
            // the effect lines from its own tooltip.
            class_1792 type = selectedStack.method_7909();
            if (type == class_1802.field_8107) {
                tooltip.add(class_2561.method_43470("§8None"));
            } else if (type == class_1802.field_8236) {
                tooltip.add(class_2561.method_43470("§8Glowing"));
            } else {
                // Any exception while building that tooltip is swallowed, which leaves the Effect
                // heading with no lines under it.
                try {
                    List<class_2561> st = selectedStack.method_7950(null, context);
                    // The first line is the item name; only the effect lines are copied
                    for (int i = 1; i < st.size(); i++) {
                        tooltip.add(class_2561.method_43470("§8").method_10852(st.get(i)));
                    }
                } catch (Exception ignored) {}
            }
        }

        if (selectedStack.method_7960() && counts.isEmpty()) {
            tooltip.add(class_2561.method_43471("item.lazyquiver.tooltip.empty"));
        }

        // Auto-collection lines appear if the config enables it for every quiver or this stack has
        // the AUTO_COLLECTION enchantment.
        boolean hasAutoCollect = QuiverConfig.isEnableBaseAutoCollect() ||
                class_1890.method_8225(ModEnchantments.AUTO_COLLECTION, stack) > 0;

        if (hasAutoCollect) {
            class_2487 nbt = stack.method_7969();
            // A stack that has never stored AutoCollect is shown as ON.
            boolean autoCollect = true;
            if (nbt != null && nbt.method_10573("Quiver", 10)) {
                class_2487 quiverNbt = nbt.method_10562("Quiver");
                if (quiverNbt.method_10545("AutoCollect")) {
                    autoCollect = quiverNbt.method_10577("AutoCollect");
                }
            }

            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§7Auto Collection: " + (autoCollect ? "§aON" : "§cOFF")));
        }

        // filled counts non-empty slots, not arrows. For example, 9 slots holding 20, 30 and 5
        // arrows give 3/9 filled, 6 empty, 55 arrows.
        int filled = stacks.size();
        int remaining = inv.method_5439() - filled;
        int totalArrows = counts.values().stream().mapToInt(Integer::intValue).sum();

        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("§f" + filled + "§7/§f" + inv.method_5439() + " §7filled, §f"
                + remaining + " §7empty, §f" + totalArrows + " §7arrows"));

        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("§8[B] Cycle arrow types"));
        if (hasAutoCollect) {
            tooltip.add(class_2561.method_43470("§8Alt + Click to select | Shift + Click to toggle auto-collect"));
        } else {
            tooltip.add(class_2561.method_43470("§8Alt + Click to select"));
        }
    }

    /**
     * Builds the QuiverTooltipData. Empty slots are dropped, and the selected slot index is
     * remapped to its position in the compacted list: slots [empty, A, empty, B] with slot 3
     * selected give [A, B] and index 1. If the selected slot is empty, the index stays -1.
     */
    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        QuiverInventory inv = new QuiverInventory(stack);
        List<class_1799> filled = new ArrayList<>();

        int selected = inv.getSelectedSlot();
        int selectedInFilled = -1;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 slot = inv.method_5438(i);
            if (!slot.method_7960()) {
                if (i == selected) {
                    selectedInFilled = filled.size();
                }
                filled.add(slot);
            }
        }

        return Optional.of(new QuiverTooltipData(filled, filled.size(), selectedInFilled));
    }

    // Arrows of the same item but different potions are grouped separately
    public static String getGroupingKey(class_1799 stack) {
        // The key has the form "<translation key>#<Potion string>". Arrows with no Potion
        // string get the bare first part.
        String key = stack.method_7922();
        class_2487 nbt = stack.method_7969();

        if (nbt != null && nbt.method_10573("Potion", 8)) {
            key += "#" + nbt.method_10558("Potion");
        }

        return key;
    }

    public static class_2561 getDisplayName(String groupingKey) {
        // Splitting with a limit of 2 keeps any later # inside the potion part, so a#b#c yields a
        // and b#c.
        String[] parts = groupingKey.split("#", 2);
        
        // A tipped arrow's parts[0] is "item.minecraft.tipped_arrow.effect.<base name>". Unparsable
        // ids or unknown potions fall through and translate parts[0], with no potency suffix.
        if (parts.length > 1 && parts[0].startsWith("item.minecraft.tipped_arrow")) {
            class_2960 potionId = class_2960.method_12829(parts[1]);
            if (potionId != null) {
                class_1842 potion = class_2378.field_11143.method_10223(potionId);
                if (potion != null) {
                    class_2561 name = class_2561.method_43471(potion.method_8051("item.minecraft.tipped_arrow.effect."));
                    // The highest amplifier across the effects sets the suffix. A value of
                    // 1 appends " II", and 0 appends nothing.
                    int maxAmp = 0;
                    for (var effect : potion.method_8049()) {
                        if (effect.method_5578() > maxAmp) {
                            maxAmp = effect.method_5578();
                        }
                    }
                    if (maxAmp > 0) {
                        name = name.method_27661().method_27693(" " + toRoman(maxAmp + 1));
                    }
                    return name;
                }
            }
        }
        
        return class_2561.method_43471(parts[0]);
    }

    /**
     * Numerals cover 1 to 10; anything else is printed in decimal, so an amplifier of 10 (n = 11)
     * shows as 11.
     */
    private static String toRoman(int n) {
        return switch (n) {
            case 1 -> "I"; case 2 -> "II"; case 3 -> "III"; case 4 -> "IV"; case 5 -> "V";
            case 6 -> "VI"; case 7 -> "VII"; case 8 -> "VIII"; case 9 -> "IX"; case 10 -> "X";
            default -> Integer.toString(n);
        };
    }

    /**
     * Precedence is CustomSlots on the stack, then the config entry matching the item's quiverType
     * id, then quiverType.slots(). Each value is raised to at least 1, so a stored 0 or -3 gives
     * 1. A stack whose item is not a QuiverItem gets 9.
     */
    public static int getSlotCount(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("CustomSlots")) {
            return Math.max(1, nbt.method_10550("CustomSlots"));
        }
        if (stack.method_7909() instanceof QuiverItem quiverItem) {
            QuiverConfig.QuiverEntry entry = QuiverConfig.getById(quiverItem.quiverType.id());
            if (entry != null) {
                return Math.max(1, entry.slots);
            }
            return Math.max(1, quiverItem.quiverType.slots());
        }
        return 9;
    }

    /**
     * Returns the stored SelectedSlot without checking it against the slot count, and 0 when there
     * is no Quiver tag. Only setSelectedSlot bounds the value, and it does so on write.
     */
    public static int getSelectedSlot(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        if (nbt.method_10573("Quiver", 10)) {
            return nbt.method_10562("Quiver").method_10550("SelectedSlot");
        }
        return 0;
    }

    /**
     * Out-of-range slots are ignored without error: with slotCount 9, slot 9 or -1 leaves the
     * stored selection unchanged. The Quiver tag is created if it is missing, so the first valid
     * call on a fresh stack adds it.
     */
    public static void setSelectedSlot(class_1799 stack, int slot, int slotCount) {
        if (slot < 0 || slot >= slotCount) return;
        class_2487 nbt = stack.method_7948();
        if (!nbt.method_10573("Quiver", 10)) {
            nbt.method_10566("Quiver", new class_2487());
        }
        nbt.method_10562("Quiver").method_10569("SelectedSlot", slot);
    }

    /**
     * If targetSlot is empty, the lowest-index non-empty slot is used instead and becomes the
     * selection. Returns an empty stack when every slot is empty.
     */
    public static class_1799 extractOne(class_1799 quiverStack, int targetSlot) {
        QuiverInventory inv = new QuiverInventory(quiverStack);
        class_1799 slotStack = inv.method_5438(targetSlot);

        if (slotStack.method_7960()) {
            for (int i = 0; i < inv.method_5439(); i++) {
                slotStack = inv.method_5438(i);
                if (!slotStack.method_7960()) {
                    targetSlot = i;
                    break;
                }
            }
        }

        if (slotStack.method_7960()) return class_1799.field_8037;

        // Selection is rewritten only when the slot actually used differs, so a fallback from an
        // empty target moves the selection to the slot the arrow was drawn from.
        int slotCount = getSlotCount(quiverStack);

        if (targetSlot != getSelectedSlot(quiverStack)) {
            setSelectedSlot(quiverStack, targetSlot, slotCount);
        }

        // Only one item is taken per call, however many the slot holds.
        class_1799 extracted = inv.method_5434(targetSlot, 1);
        inv.save();
        return extracted;
    }

    /**
     * Checks the main hand, then the off hand, then the main inventory in index order. The first
     * quiver found wins.
     */
    public static class_1799 findQuiver(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7909() instanceof QuiverItem) return mainHand;
        class_1799 offHand = player.method_6079();
        if (offHand.method_7909() instanceof QuiverItem) return offHand;
        // After the hands, only the list in field_7547 is scanned; the empty stack is returned
        // when no quiver is found.
        for (int i = 0; i < player.method_31548().field_7547.size(); i++) {
            class_1799 stack = player.method_31548().field_7547.get(i);
            if (stack.method_7909() instanceof QuiverItem) return stack;
        }
        return class_1799.field_8037;
    }

    /**
     * Reads counts straight from the Items list in the Quiver tag rather than through
     * QuiverInventory, and treats every slot as holding 64 arrows. For example, 32 arrows in a
     * 2-slot quiver give 32 / 128 = 0.25. The result is capped at 1 and is 0 when there is no
     * Quiver tag.
     */
    public static float getAmountFilled(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10573("Quiver", 10)) return 0.0f;
        
        class_2499 items = nbt.method_10562("Quiver").method_10554("Items", 10);
        int totalArrows = 0;
        for (int i = 0; i < items.size(); i++) {
            totalArrows += items.method_10602(i).method_10550("Count");
        }

        int slotCount = getSlotCount(stack);
        int maxCapacity = slotCount * 64;

        return maxCapacity > 0 ? Math.min((float) totalArrows / maxCapacity, 1.0f) : 0.0f;
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        return getAmountFilled(stack) > 0.0f;
    }

    /**
     * Returns one plus twelve times the fill fraction, truncated and capped at 13: 0.25 gives 4, a
     * full quiver gives 13 and an empty one gives 1, though method_31567 reports false at zero
     * fill.
     */
    @Override
    public int method_31569(class_1799 stack) {
        return Math.min(1 + (int) (12.0f * getAmountFilled(stack)), 13);
    }

    /**
     * Returns the same value for every stack, computed from fixed arguments.
     */
    @Override
    public int method_31571(class_1799 stack) {
        return class_3532.method_15353(0.4f, 0.4f, 1.0f);
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return true;
    }

    @Override
    public int method_7837() {
        return 1;
    }
}
