package dev.velnozo.lazyquiver.client.mixin;

import dev.velnozo.lazyquiver.Lazyquiver;
import dev.velnozo.lazyquiver.item.QuiverItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts attack key press to toggle quiver auto-collect.
 * Triggers only when nothing is targeted, shift is held and a quiver is in the main hand.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Inject(method = "doAttack", at = @At("HEAD"), cancellable = true)
    private void lazyquiver$onDoAttack(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = (class_310) (Object) this;
        if (client.field_1765 == null) return;
        // Only a miss, with nothing targeted, passes. Any other target leaves the attack untouched.
        if (client.field_1765.method_17783() != class_239.class_240.field_1333) return;
        // Each check returns without cancelling, so failing any condition keeps the normal attack.
        if (!class_437.method_25442()) return;
        if (client.field_1724 == null) return;
        if (!(client.field_1724.method_6047().method_7909() instanceof QuiverItem)) return;

        // The packet carries no value, only the request. The new state is not decided here.
        ClientPlayNetworking.send(Lazyquiver.TOGGLE_AUTO_COLLECT_PACKET, PacketByteBufs.create());
        // Returning true cancels the original method, so its attack logic does not run alongside
        // the toggle.
        cir.setReturnValue(true);
    }
}
