// Stand-in for Minecraft 1.19.2's ItemGroup (class_1761): the combat tab.
package net.minecraft;

public class class_1761 {
    public static final class_1761 field_7916 = new class_1761();
}
