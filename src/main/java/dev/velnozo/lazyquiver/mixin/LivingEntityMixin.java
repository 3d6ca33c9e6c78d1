package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.item.QuiverTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Settles quiver arrow tracking when a player stops using an item: bows and crossbows clear it,
 * other ranged weapons consume the tracked arrow, anything else clears it.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {

    /**
     * Runs before the active item is cleared, while it can still be read.
     */
    @Inject(method = "clearActiveItem", at = @At("HEAD"))
    private void lazyquiver$onClearActiveItem(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity.method_37908().field_9236) return;
        if (!(entity instanceof class_1657 player)) return;

        class_1799 activeStack = entity.method_6030();
        if (activeStack.method_7960()) return;
        // Bows and crossbows settle their arrow on arrow creation or on load, so any leftover
        // tracking is only dropped here.
        if (activeStack.method_7909() instanceof class_1753 || activeStack.method_7909() instanceof class_1764) {
            QuiverTracker.clear(player);
            return;
        }
        // Other ranged weapons pass through neither hook, so their tracked arrow is spent when
        // use ends.
        if (activeStack.method_7909() instanceof class_1811) {
            QuiverTracker.consumeAndRemove(player);
        } else {
            QuiverTracker.clear(player);
        }
    }
}
