package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.item.QuiverTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public class BowItemMixin {
    /**
     * Runs at each return of onStoppedUsing, so the leftover tracking is dropped only after the
     * method's own handling has finished; the shot arrow was already spent when it was created.
     */
    @Inject(method = "onStoppedUsing", at = @At("RETURN"))
    private void lazyquiver$clearTracking(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        // Other user types also reach this hook but are skipped; only players are passed on.
        if (user instanceof class_1657 player) {
            QuiverTracker.clear(player);
        }
    }
}
