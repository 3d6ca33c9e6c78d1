// Stand-in for Minecraft 1.19.2's integrated MinecraftServer: the server world, the commands and the player.
package net.minecraft.server;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    public final class_2170 commandManager = new class_2170();
    public class_3222 player;

    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
    }

    /** The server console: no player, permission level 4. */
    public class_2168 getCommandSource() {
        return new class_2168(null, 4);
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        world.tick();
    }
}
