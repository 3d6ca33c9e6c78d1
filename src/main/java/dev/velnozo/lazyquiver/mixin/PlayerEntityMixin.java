/*
 * Replaces the result of class_1657's getArrowType whenever the player has a quiver, regardless of
 * what the vanilla search returned. It picks the quiver's selected slot, or the first filled slot
 * when that is empty. A moved selection is saved, and a change of arrow group is announced with a
 * sound and a method_7353 message. When an arrow is found, the result is a one-count copy. Where
 * the world's field_9236 is unset and Alchemical Infinity does not cover the arrow, the slot is
 * also passed to QuiverTracker.track for ArrowItemMixin or LivingEntityMixin to settle later.
 */
package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.item.QuiverTracker;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * If the player has a quiver, vanilla's arrow search is intercepted to provide arrows from it.
 * When the selected slot is empty, the next filled slot is selected and the player is told about the switch.
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Inject(method = "getArrowType", at = @At("RETURN"), cancellable = true)
    private void lazyquiver$onGetArrowType(class_1799 weapon, CallbackInfoReturnable<class_1799> cir) {
        class_1657 player = (class_1657) (Object) this;
        class_1799 quiver = QuiverItem.findQuiver(player);
        if (quiver.method_7960()) return;

        QuiverInventory inv = new QuiverInventory(quiver);
        int selectedSlot = inv.getSelectedSlot();
        class_1799 selected = inv.method_5438(selectedSlot);
        int originalSlot = selectedSlot;

        if (selected.method_7960()) {
            for (int i = 0; i < inv.method_5439(); i++) {
                selected = inv.method_5438(i);
                if (!selected.method_7960()) {
                    selectedSlot = i;
                    break;
                }
            }
        }

        // A quiver with no arrows leaves the vanilla result in place. The empty message is sent
        // only when the world's field_9236 is unset.
        if (selected.method_7960()) {
            if (!player.method_37908().field_9236) {
                player.method_7353(class_2561.method_43469("item.lazyquiver.empty", quiver.method_7964()), true);
            }
            return;
        }

        // The selection is rewritten only when the fallback search moved it, e.g. an empty
        // selected slot 0 and a filled slot 2 make slot 2 the new selection.
        if (selectedSlot != originalSlot) {
            class_2487 nbt = quiver.method_7969();
            String oldTypeKey = "";
            // 10 is the compound tag type
            if (nbt != null && nbt.method_10573("Quiver", 10)) {
                oldTypeKey = nbt.method_10562("Quiver").method_10558("DisplayedType");
            }
            String newTypeKey = QuiverItem.getGroupingKey(selected);

            inv.setSelectedSlot(selectedSlot);
            inv.save();

            // Only a change of grouping key is announced, so moving between slots of the same
            // group saves silently.
            if (!oldTypeKey.equals(newTypeKey) && !player.method_37908().field_9236) {
                class_2561 newName = selected.method_7964().method_27661().method_27692(class_124.field_1054);
                // Totals the new group across all slots, e.g. 20 in the chosen slot plus 12 in
                // another slot with the same key reports 32. The identity test s != selected keeps
                // the chosen stack from being counted twice.
                int totalCount = selected.method_7947();
                for (int i = 0; i < inv.method_5439(); i++) {
                    class_1799 s = inv.method_5438(i);
                    if (s != selected && !s.method_7960() && QuiverItem.getGroupingKey(s).equals(newTypeKey)) {
                        totalCount += s.method_7947();
                    }
                }

                player.method_17356(class_3417.field_34376, class_3419.field_15248, 1.0f, 1.0f);
                if (oldTypeKey.isEmpty()) {
                    player.method_7353(class_2561.method_43469("item.lazyquiver.switched.first", newName, totalCount), true);
                } else {
                    class_2561 oldName = QuiverItem.getDisplayName(oldTypeKey);
                    player.method_7353(class_2561.method_43469("item.lazyquiver.switched", oldName, newName, totalCount), true);
                }
            }
        }

        // With field_9236 set, a one-count copy is returned without tracking, so nothing is queued
        // for consumption.
        if (player.method_37908().field_9236) {
            class_1799 clientStack = selected.method_7972();
            clientStack.method_7939(1);
            cir.setReturnValue(clientStack);
            return;
        }

        // When the quiver has Alchemical Infinity and the arrow is not field_8107, nothing is
        // tracked, so no later hook removes it from the slot.
        if (class_1890.method_8225(ModEnchantments.ALCHEMICAL_INFINITY, quiver) > 0 && selected.method_7909() != class_1802.field_8107) {
            class_1799 copy = selected.method_7972();
            copy.method_7939(1);
            cir.setReturnValue(copy);
        } else {
            class_1799 result = selected.method_7972();
            result.method_7939(1);
            cir.setReturnValue(result);
            // The tracked quiver and slot are what ArrowItemMixin and LivingEntityMixin later
            // consume or clear. CrossbowItemMixin clears the entry after its own removal.
            QuiverTracker.track(player, quiver, selectedSlot);
        }
    }
}
