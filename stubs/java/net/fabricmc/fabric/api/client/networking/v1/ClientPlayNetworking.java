// Stand-in for Fabric API's ClientPlayNetworking: a loopback to the server receivers of the same process.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_2960 id, class_2540 buf) {
        // Calls the server receiver directly on this thread; no packet is sent.
        ServerPlayNetworking.receive(class_310.method_1551().server.player, id, buf);
    }

    /** A packet from the server arriving at the client. */
    public static void receive(class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        // Handler and response sender arrive as null here.
        if (handler != null) handler.receive(class_310.method_1551(), null, buf, null);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
