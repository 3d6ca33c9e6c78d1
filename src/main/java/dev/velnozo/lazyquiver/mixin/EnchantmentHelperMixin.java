package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Expose Alchemical Infinity and Auto Collection for quiver enchanting by adding them to the list of possible enchantments.
 */
@Mixin(class_1890.class)
public class EnchantmentHelperMixin {
	/**
	 * Appends the quiver enchantments after vanilla built its list, so vanilla's entries and order
	 * stay unchanged.
	 */
	@Inject(method = "getPossibleEntries", at = @At("RETURN"), cancellable = true)
	private static void lazyquiver$onGetPossibleEntries(int power, class_1799 stack, boolean treasureAllowed, CallbackInfoReturnable<List<class_1889>> cir) {
		if (!(stack.method_7909() instanceof QuiverItem)) return;

		List<class_1889> entries = new ArrayList<>(cir.getReturnValue());
		for (class_1887 enchantment : new class_1887[]{ModEnchantments.ALCHEMICAL_INFINITY, ModEnchantments.AUTO_COLLECTION}) {
			// Treasure enchantments need the caller's permission, and only enchantments available for
			// random selection are offered.
			if (enchantment.method_8193() && !treasureAllowed) continue;
			if (!enchantment.method_25950()) continue;
			// Walks from max level down and keeps only the highest level whose power range
			// contains power; if levels 1 and 2 both fit, level 2 is added.
			for (int j = enchantment.method_8183(); j >= enchantment.method_8187(); --j) {
				if (power < enchantment.method_8182(j) || power > enchantment.method_20742(j)) continue;
				entries.add(new class_1889(enchantment, j));
				break;
			}
		}
		cir.setReturnValue(entries);
	}
}
