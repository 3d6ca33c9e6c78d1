package dev.velnozo.lazyquiver.mixin;

import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * On its first tick, an arrow other than a plain one shot by a player whose quiver has Alchemical Infinity
 * and still holds arrows gets its pickup permission changed.
 */
@Mixin(class_1665.class)
public class PersistentProjectileEntityMixin {
    @Shadow
    protected class_1665.class_1666 field_7572;

    /**
     * Set on the first tick so the check runs once per arrow, whatever its outcome.
     */
    @Unique
    private boolean lazyquiver$checkedInfinity = false;

    private static boolean lazyquiver$isNormalArrow(class_1665 arrow) {
        // Only arrow entities without a potion colour (-1) count as normal; everything else
        // is handled as special.
        return arrow instanceof class_1667 arrowEntity && arrowEntity.method_7460() == -1;
    }

    /**
     * Matches the ammo lookup, which does not remove non-plain arrows from an Alchemical Infinity
     * quiver. The quiver is checked on the arrow's first tick, not at the moment of the shot.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void lazyquiver$onTick(CallbackInfo ci) {
        if (lazyquiver$checkedInfinity) return;
        lazyquiver$checkedInfinity = true;

        class_1665 arrow = (class_1665) (Object) this;
        if (arrow.method_37908().field_9236) return;
        if (lazyquiver$isNormalArrow(arrow)) return;
        if (!(arrow.method_24921() instanceof class_1657 player)) return;

        class_1799 quiver = QuiverItem.findQuiver(player);
        // An empty quiver supplied nothing, so the arrow came from the inventory and was spent.
        if (quiver.method_7960() || new QuiverInventory(quiver).method_5442()) return;
        if (class_1890.method_8225(ModEnchantments.ALCHEMICAL_INFINITY, quiver) > 0) {
            this.field_7572 = class_1665.class_1666.field_7594;
        }
    }
}
