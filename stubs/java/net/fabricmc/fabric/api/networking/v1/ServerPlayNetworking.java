// Stand-in for Fabric API's ServerPlayNetworking: a loopback to the client receivers of the same process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        // Ignores player; calls the client receiver directly on this thread, sending no packet.
        ClientPlayNetworking.receive(id, buf);
    }

    /** A packet from the client arriving at the server. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        // Network handler and response sender arrive null.
        if (handler != null) handler.receive(player.server, player, null, buf, null);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
