/*
 * Wraps class_1542's onPlayerCollision. The HEAD hook decides whether auto collection applies and
 * snapshots the stack count and a one-count copy of the item into per-entity fields. The TAIL hook
 * works out from these how many items the player received and moves up to that many matching items
 * from the player's inventory into the quiver. The fields are set only at HEAD and consumed at
 * TAIL, so the pair relies on running in that order for one collision.
 */
package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Enables auto collection of picked-up arrows into the quiver.
 */
@Mixin(class_1542.class)
public class ItemEntityMixin {
	/**
	 * Set only when every HEAD check passes. TAIL returns at once while it is false and resets it,
	 * so a blocked pickup never moves items.
	 */
	@Unique
	private boolean lazyquiver$autoCollect = false;
	@Unique
	private int lazyquiver$prePickupCount = 0;
	@Unique
	private class_1799 lazyquiver$trackedType = class_1799.field_8037;

	@Inject(method = "onPlayerCollision", at = @At("HEAD"))
	private void lazyquiver$prePickup(class_1657 player, CallbackInfo ci) {
		class_1542 entity = (class_1542) (Object) this;
		if (entity.method_37908().field_9236) return;

		class_1799 stack = entity.method_6983();
		// Only stacks in tag field_18317 qualify; anything else leaves the flag false.
		if (!stack.method_31573(class_3489.field_18317)) return;

		class_1799 quiver = QuiverItem.findQuiver(player);
		if (quiver.method_7960()) return;
		// Collection needs either the base auto-collect config option or at least one level of
		// AUTO_COLLECTION on the quiver.
		if (!QuiverConfig.isEnableBaseAutoCollect() && class_1890.method_8225(ModEnchantments.AUTO_COLLECTION, quiver) == 0) return;

		class_2487 nbt = quiver.method_7969();
		// 10 is the compound tag type
		if (nbt != null && nbt.method_10573("Quiver", 10)) {
			class_2487 quiverNbt = nbt.method_10562("Quiver");
			// An AutoCollect key set to false in the Quiver compound turns collection off, while a
			// missing key leaves it on.
			if (quiverNbt.method_10545("AutoCollect") && !quiverNbt.method_10577("AutoCollect")) return;
		}

		lazyquiver$autoCollect = true;
		lazyquiver$prePickupCount = stack.method_7947();
		// A one-count copy used later to find stacks matching the picked-up item, compared by
		// canCombine.
		lazyquiver$trackedType = stack.method_7972();
		lazyquiver$trackedType.method_7939(1);
	}

	@Inject(method = "onPlayerCollision", at = @At("TAIL"))
	private void lazyquiver$postPickup(class_1657 player, CallbackInfo ci) {
		if (!lazyquiver$autoCollect) return;
		lazyquiver$autoCollect = false;

		class_1542 entity = (class_1542) (Object) this;
		// When method_5805 is false, the whole snapshot counts as picked up. Otherwise the count
		// is the snapshot minus what the entity still holds, e.g. 16 before and 10 left gives 6.
		int pickedUp = !entity.method_5805()
				? lazyquiver$prePickupCount
				: lazyquiver$prePickupCount - entity.method_6983().method_7947();
		if (pickedUp <= 0) return;

		class_1799 quiverStack = QuiverItem.findQuiver(player);
		if (quiverStack.method_7960()) return;

		QuiverInventory inv = new QuiverInventory(quiverStack);
		class_1661 playerInv = player.method_31548();
		int remaining = pickedUp;

		// Scans the player's inventory from slot 0, skipping quiver items and stacks that do not
		// match the tracked type, until the picked-up count is used up.
		for (int i = 0; i < playerInv.method_5439() && remaining > 0; i++) {
			class_1799 invStack = playerInv.method_5438(i);
			if (invStack.method_7960()) continue;
			if (!class_1799.method_31577(invStack, lazyquiver$trackedType)) continue;
			if (invStack.method_7909() instanceof QuiverItem) continue;

			int toTake = Math.min(remaining, invStack.method_7947());
			int toInsert = toTake;

			// The first empty quiver slot takes the whole remainder at once. A matching slot is
			// topped up to its method_7914 limit, e.g. inserting 6 into a slot of 60 with limit 64
			// adds 4 and carries 2 onward.
			for (int j = 0; j < inv.method_5439() && toInsert > 0; j++) {
				class_1799 slot = inv.method_5438(j);
				if (slot.method_7960()) {
					class_1799 newSlot = invStack.method_7972();
					newSlot.method_7939(toInsert);
					inv.method_5447(j, newSlot);
					toInsert = 0;
				} else if (class_1799.method_31577(slot, invStack)) {
					int space = slot.method_7914() - slot.method_7947();
					int add = Math.min(toInsert, space);
					slot.method_7933(add);
					toInsert -= add;
				}
			}

			// Only what fit in the quiver is removed from the player, so overflow stays in their
			// inventory. A slot emptied this way is set to field_8037.
			int inserted = toTake - toInsert;
			remaining -= inserted;
			if (inserted > 0) {
				invStack.method_7934(inserted);
				if (invStack.method_7960()) {
					playerInv.method_5447(i, class_1799.field_8037);
				}
			}
		}

		// Saving, the sound and the screen resync happen only if at least one item moved.
		// syncFromNbt keeps an open QuiverScreenHandler in step with the saved stack.
		if (remaining < pickedUp) {
			inv.save();
			player.method_5783(class_3417.field_15197, 0.2f, 1.0f);
			if (player.field_7512 instanceof QuiverScreenHandler qsh) {
				qsh.syncFromNbt();
			}
		}

		// Reached only on the collection path. Early returns leave the old copy, which is harmless
		// because TAIL reads it only after HEAD has set it again.
		lazyquiver$trackedType = class_1799.field_8037;
	}
}
