// Stand-in for Minecraft 1.19.2's PlayerAbilities (class_1656).
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
