/*
 * Intercepts left clicks on container screens and, when Alt is held over one of a quiver screen's
 * shown slots, sends that slot's index to the server as a select-slot packet and consumes the
 * click. Any other button, screen or slot returns early and leaves normal click handling
 * unchanged.
 */
package dev.velnozo.lazyquiver.client.mixin;

import dev.velnozo.lazyquiver.Lazyquiver;
import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_2540;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public class HandledScreenMixin {

    /**
     * Shadows the screen's hovered slot; it is null when the cursor is over no slot.
     */
    @Shadow @Nullable protected class_1735 field_2787;

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only a left click with Alt held selects a slot. Every other click keeps its usual
        // behaviour.
        if (button != 0) return;
        if (!class_437.method_25443()) return;

        if (field_2787 == null) return;

        // Casting through Object lets the mixin reach the target screen's own methods.
        class_465<?> screen = (class_465<?>) (Object) this;
        if (!(screen.method_17577() instanceof QuiverScreenHandler qsh)) return;

        int slotIndex = field_2787.field_7874;
        // Only indices below getShownSlots() (the quiver's slots) are sent. Higher slot indices
        // fall through to normal handling.
        if (slotIndex < 0 || slotIndex >= qsh.getShownSlots()) return;

        class_2540 buf = new class_2540(Unpooled.buffer());
        // The payload is the slot index alone, written as one int.
        buf.writeInt(slotIndex);
        ClientPlayNetworking.send(Lazyquiver.SELECT_SLOT_PACKET, buf);

        // Setting a return value at HEAD cancels the original method, so the click never reaches
        // vanilla slot handling.
        cir.setReturnValue(true);
    }
}
