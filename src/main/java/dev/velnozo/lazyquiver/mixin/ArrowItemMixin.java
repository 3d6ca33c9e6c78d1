/*
 * Runs at the start of class_1744's createArrow, before the arrow exists. It consumes the quiver
 * arrow that QuiverTracker recorded for the player in PlayerEntityMixin's getArrowType hook, but
 * only when the checks below pass. Any failed check leaves the tracked entry for LivingEntityMixin
 * to settle.
 */
package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.item.QuiverTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1744;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Consumes the tracked quiver arrow when a non-creative player's bow (without Infinity) creates an arrow.
 */
@Mixin(class_1744.class)
public class ArrowItemMixin {
    @Inject(method = "createArrow", at = @At("HEAD"))
    private void lazyquiver$consumeOnArrowCreate(class_1937 world, class_1799 stack, class_1309 shooter, CallbackInfoReturnable<class_1665> cir) {
        if (!(shooter instanceof class_1657 player)) return;
        if (player.method_37908().field_9236) return;

        if (player.method_31549().field_7477) return;
        class_1799 weapon = player.method_6030();
        // The weapon is read from the shooter's method_6030 stack, not from the createArrow
        // arguments. An empty stack or any item that is not a class_1753 returns without
        // consuming.
        if (weapon.method_7960() || !(weapon.method_7909() instanceof class_1753)) return;
        // Any level of field_9125 above zero on the weapon skips consumption, so the quiver keeps
        // its arrow.
        if (class_1890.method_8225(class_1893.field_9125, weapon) > 0) return;

        QuiverTracker.consumeAndRemove(player);
    }
}
