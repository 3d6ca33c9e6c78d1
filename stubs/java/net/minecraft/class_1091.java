// Stand-in for Minecraft 1.19.2's ModelIdentifier (class_1091).
package net.minecraft;

public record class_1091(class_2960 id, String variant) {
    @Override public String toString() { return id + "#" + variant; }
}
