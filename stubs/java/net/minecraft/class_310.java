// Stand-in for Minecraft 1.19.2's MinecraftClient (class_310): the client side of the session, with the
// keyboard, the current screen and a record of all that the player would see or hear (printed as it comes).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    public static final List<String> SHOWN = new ArrayList<>();
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765 = new class_239(class_239.class_240.field_1333);
    public class_638 world;
    public MinecraftServer server;
    public final class_327 textRenderer = new class_327();
    private final class_918 itemRenderer = new class_918();
    private final class_374 toastManager = new class_374();
    private final Set<Integer> keysDown = new HashSet<>();
    private final List<Integer> keyPresses = new ArrayList<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public static void show(String what) {
        SHOWN.add(what);
        System.out.println("[shown] " + what);
    }

    public class_918 method_1480() { return itemRenderer; }
    public class_374 method_1566() { return toastManager; }

    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public boolean isKeyDown(int key) { return keysDown.contains(key); }

    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
    }

    /** A key press; it reaches the key bindings on the next tick. */
    public void pressKey(int key) {
        keyPresses.add(key);
    }

    public void tick() {
        keyPresses.forEach(class_304::onKeyPressed);
        keyPresses.clear();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** doAttack: the stand-in has nothing to hit, so with the crosshair on nothing it swings and attacks nothing. */
    public boolean method_1536() {
        if (field_1765.method_17783() == class_239.class_240.field_1333) show("swing: main hand");
        return false;
    }
}
