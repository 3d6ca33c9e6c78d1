// Stand-in for Minecraft 1.19.2's Entity (class_1297).
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    protected final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public class_1937 method_5770() { return world; }
    public boolean method_5805() { return !removed; }

    /** tick */
    public void method_5773() {}

    /** onPlayerCollision */
    public void method_5694(class_1657 player) {}

    public void discard() {
        removed = true;
        world.entities.remove(this);
    }

    /**
     * Only prints the sound, whereas vanilla plays it in the world.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.show("sound: " + sound);
    }
}
