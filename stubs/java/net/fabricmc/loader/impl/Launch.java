// Stand-in for Fabric Loader's game launch: boots the stand-in session (vanilla content, the mods' main and client
// entrypoints, the integrated server and one player) and runs each line of standard input as that player's chat.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Launch {
    public static class_310 client;
    public static MinecraftServer server;

    public static synchronized void boot() throws ClassNotFoundException {
        if (client != null) return;
        // Vanilla's registries are filled before any mod runs, as Minecraft's Bootstrap does.
        for (String content : List.of("class_1802", "class_1842", "class_1893")) {
            Class.forName("net.minecraft." + content, true, Launch.class.getClassLoader());
        }
        client = new class_310();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        server = new MinecraftServer();
        client.server = server;
        server.start();
        class_1661 inventory = new class_1661();
        client.world = new class_638();
        client.field_1724 = new class_746(client.world, inventory);
        server.player = new class_3222(server, server.world, inventory);
        server.world.spawnEntity(server.player);
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.startsWith("/")) {
                server.commandManager.execute(server.player.getCommandSource(), line);
            } else if (!line.isBlank()) {
                class_310.show("chat: <Player> " + line);
            }
        }
    }
}
