/*
 * Client-side entry point. It registers the quiver screen, a "filled" model predicate for each
 * quiver variant, a cycle key (default B), a receiver for CYCLE_TOAST_PACKET, and the tooltip
 * component factory. The key sends an empty CYCLE_ARROW_PACKET; the server decides what to select
 * and replies with the toast packet this class displays.
 */
package dev.velnozo.lazyquiver.client;

import dev.velnozo.lazyquiver.Lazyquiver;
import dev.velnozo.lazyquiver.client.screen.QuiverScreen;
import dev.velnozo.lazyquiver.client.tooltip.QuiverTooltipComponent;
import dev.velnozo.lazyquiver.item.ModItems;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.item.QuiverTooltipData;
import dev.velnozo.lazyquiver.screen.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_370;
import net.minecraft.class_3929;
import net.minecraft.class_5272;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LazyquiverClient implements ClientModInitializer {
    // Keybinding for cycling arrows
    private static class_304 cycleArrowKeyBinding;

    @Override
    public void onInitializeClient() {
        // Register screen
        class_3929.method_17542(ModScreenHandlers.QUIVER_SCREEN_HANDLER, QuiverScreen::new);

        // Register model predicates for the "filled" property on all quiver variants
        for (QuiverItem quiver : ModItems.QUIVER_ITEMS.values()) {
            // The "filled" value comes from QuiverItem.getAmountFilled, so quiver models can
            // change with how full the stack is.
            class_5272.method_27879(quiver, new class_2960("filled"),
                    (stack, world, entity, seed) -> QuiverItem.getAmountFilled(stack));
        }

        // Register keybinding
        cycleArrowKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.lazyquiver.cycle_arrow",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                "key.category.lazyquiver"));

        // Handle key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Polled at the end of each client tick. No packet is sent while there is no player.
            if (cycleArrowKeyBinding.method_1436() && client.field_1724 != null) {
                // The packet carries no data, because the server finds the quiver and the next
                // group by itself.
                ClientPlayNetworking.send(
                        Lazyquiver.CYCLE_ARROW_PACKET,
                        PacketByteBufs.create());
            }
        });

        // Register toast packet receiver
        ClientPlayNetworking.registerGlobalReceiver(
                Lazyquiver.CYCLE_TOAST_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Read in the order the server wrote them, Text first and then the int, before
                    // the task is handed to client.execute.
                    class_2561 arrowName = buf.method_10808();
                    int count = buf.readInt();
                    // The toast is shown on the client thread via client.execute, not on the
                    // thread that received the packet.
                    client.execute(() -> {
                        // The toast appears only while a screen is open. Otherwise the server's
                        // action-bar message is the only feedback.
                        if (client.field_1755 != null) {
                            class_370.method_1990(
                                    client.method_1566(),
                                    class_370.class_371.field_2218,
                                    class_2561.method_43470("§e").method_10852(arrowName),
                                    class_2561.method_43470("§7x" + count));
                        }
                    });
                });

        // Register custom tooltip component
        TooltipComponentCallback.EVENT.register(data -> {
            // Only QuiverTooltipData gets a component here; null is returned for any other tooltip
            // data.
            if (data instanceof QuiverTooltipData qtd) {
                return new QuiverTooltipComponent(qtd);
            }
            return null;
        });

        Lazyquiver.LOGGER.info("LazyQuiver client initialized");
    }
}
