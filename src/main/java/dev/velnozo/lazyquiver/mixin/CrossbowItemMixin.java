/*
 * Two hooks on the static loadProjectile of class_1764 use the same slot rule: the quiver's
 * selected slot, or else the first filled slot. At HEAD, an empty projectile argument is replaced
 * with a one-count copy of that arrow so the load can go ahead. At RETURN, after a successful load
 * that is neither simulated nor creative, one item is taken from that slot. Each hook rebuilds
 * QuiverInventory from the stack, so no state passes between them.
 */
package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.item.QuiverTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets crossbows load from the quiver: supplies a copy of the quiver's arrow and removes one from the quiver once loaded.
 */
@Mixin(class_1764.class)
public class CrossbowItemMixin {

    /**
     * ordinal = 1 with argsOnly selects the second class_1799 parameter, the projectile, so only
     * that argument can be replaced. A non-empty projectile is returned untouched and the quiver
     * is not consulted.
     */
    @ModifyVariable(method = "loadProjectile", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    private static class_1799 lazyquiver$provideQuiverArrow(class_1799 projectile, class_1309 shooter, class_1799 crossbow, class_1799 proj, boolean simulated, boolean creative) {
        if (!projectile.method_7960()) return projectile;
        if (!(shooter instanceof class_1657 player)) return projectile;

        class_1799 quiver = QuiverItem.findQuiver(player);
        if (quiver.method_7960()) return projectile;

        QuiverInventory inv = new QuiverInventory(quiver);
        int slot = inv.getSelectedSlot();
        class_1799 arrow = inv.method_5438(slot);
        if (arrow.method_7960()) {
            for (int i = 0; i < inv.method_5439(); i++) {
                arrow = inv.method_5438(i);
                if (!arrow.method_7960()) break;
            }
        }
        if (arrow.method_7960()) return projectile;

        // Trimming the copy to one leaves the quiver slot itself unchanged here, because removal
        // waits for the RETURN hook.
        class_1799 copy = arrow.method_7972();
        copy.method_7939(1);
        return copy;
    }


    @Inject(method = "loadProjectile", at = @At("RETURN"))
    private static void lazyquiver$consumeQuiverArrow(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative, CallbackInfoReturnable<Boolean> cir) {
        if (shooter.method_5770().field_9236) return;
        // getReturnValueZ reads loadProjectile's boolean result. A false result means nothing was
        // loaded, so the quiver keeps its arrow.
        if (!cir.getReturnValueZ()) return;
        if (simulated || creative) return;
        if (!(shooter instanceof class_1657 player)) return;

        class_1799 quiver = QuiverItem.findQuiver(player);
        if (quiver.method_7960()) return;

        QuiverInventory inv = new QuiverInventory(quiver);
        int slot = inv.getSelectedSlot();
        // Repeats the HEAD search but also records the slot it finds, so the removal below hits
        // the same stack that was copied.
        class_1799 arrow = inv.method_5438(slot);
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
        // Alchemical Infinity keeps every arrow except the plain kind. The
        // quiver's arrow is tested, since the loaded projectile stack is spent by now.
        if (class_1890.method_8225(ModEnchantments.ALCHEMICAL_INFINITY, quiver) > 0 && arrow.method_7909() != class_1802.field_8107) return;

        // Takes a count of 1 from the chosen slot. QuiverTracker.clear then drops any arrow
        // tracked for this player, so the bow hooks cannot act on a stale entry.
        inv.method_5434(slot, 1);
        QuiverTracker.clear(player);
    }
}
