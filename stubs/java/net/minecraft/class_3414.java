// Stand-in for Minecraft 1.19.2's SoundEvent (class_3414).
package net.minecraft;

public record class_3414(class_2960 id) {
    @Override public String toString() { return id.toString(); }
}
