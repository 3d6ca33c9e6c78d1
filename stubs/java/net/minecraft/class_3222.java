// Stand-in for Minecraft 1.19.2's ServerPlayerEntity (class_3222): opens screens on the client through the loopback.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, class_1661 inventory) {
        super(world, inventory);
        this.server = server;
        inventory.player = this;
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, 4);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != null) closeHandledScreen();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        // A null menu is not handled here; Minecraft returns an empty OptionalInt for it.
        field_7512 = handler;
        class_2540 buf = PacketByteBufs.create();
        if (factory instanceof ExtendedScreenHandlerFactory extended) extended.writeScreenOpeningData(this, buf);
        class_3929.open(handler.type, class_310.method_1551(), screenHandlerSyncId, factory.method_5476(), buf);
        handler.method_7623();
        return OptionalInt.of(screenHandlerSyncId);
    }
}
